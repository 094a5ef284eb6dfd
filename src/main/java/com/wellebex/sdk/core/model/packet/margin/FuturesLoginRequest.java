/*
 * Reads login reply fields from a received buffer; the constructor sets module 111 and function
 * 200 after super has taken it. Each getter asks dataSet for one column by name and returns an
 * empty string rather than null when there is no dataSet.
 */
package com.wellebex.sdk.core.model.packet.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货（模块 111）功能号 200 的登录回包，读会话号与上次登录信息
 */
public final class FuturesLoginRequest extends BaseRequest {

    public FuturesLoginRequest(byte[] buffer) {
        super(buffer);
        setModuleId(111);
        setFunctionId(200);
    }

    public final String getCorpValidFlag() {
        return dataSet != null ? dataSet.getString("corp_valid_flag") : "";
    }

    public final String getUserReserveMesg() {
        return dataSet != null ? dataSet.getString("user_reserve_mesg") : "";
    }

    public final String getLastOpStation() {
        return dataSet != null ? dataSet.getString("last_op_station") : "";
    }

    public final String getLastMacAddr() {
        return dataSet != null ? dataSet.getString("last_mac_addr") : "";
    }

    public final String getLastLoginRegion() {
        return dataSet != null ? dataSet.getString("last_login_region") : "";
    }
}
