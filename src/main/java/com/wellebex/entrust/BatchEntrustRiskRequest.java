/*
 * Wraps a function 28307 reply, setting the id after the base constructor. It reads the
 * client_risklevel and client_risklevel_name columns as strings, or as empty strings when there is
 * no dataSet.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28307 的风险测评结果回包
 */
public final class BatchEntrustRiskRequest extends BaseRequest {

    public BatchEntrustRiskRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(28307);
    }

    public final String getClientRisklevel() {
        return dataSet != null ? dataSet.getString("client_risklevel") : "";
    }

    public final String getClientRisklevelName() {
        return dataSet != null ? dataSet.getString("client_risklevel_name") : "";
    }
}
