/*
 * Reads option accounts from a module 18, function 28511 reply, giving the exchange type, option
 * account, main flag and seat for each row. Every getter returns an empty string instead of
 * reading when the dataset is null.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期权账户与席位查询（模块 18，功能号 28511）。
 */
public final class OptionSeatQuery extends BaseRequest {

    public OptionSeatQuery(byte[] bytes) {
        super(bytes);
        setModuleId(18);
        setFunctionId(28511);
    }

    public OptionSeatQuery() {
        super(18, 28511);
    }

    public final String getExchangeType() {
        return dataSet != null ? dataSet.getString("exchange_type") : "";
    }

    public final String getOptionAccount() {
        return dataSet != null ? dataSet.getString("option_account") : "";
    }

    public final String getMainFlag() {
        return dataSet != null ? dataSet.getString("main_flag") : "";
    }

    public final String getSeatNo() {
        return dataSet != null ? dataSet.getString("seat_no") : "";
    }
}
