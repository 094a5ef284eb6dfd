/*
 * Sends function 407 through the query-form base and reads each reply row's shareholder account,
 * exchange type, seat, main flag and agreement statuses as text. Both constructors set only the
 * function id, not a module id. All getters return an empty string when no dataset exists.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.QueryFormRequest;

/**
 * 股东账户查询（功能号 407），融资融券与现金宝使用。
 */
public final class PositionResponse extends QueryFormRequest {

    public PositionResponse(byte[] bytes) {
        super(bytes);
        setFunctionId(407);
    }

    public PositionResponse() {
        super(407);
    }

    public final String getStockAccount() {
        return dataSet != null ? dataSet.getString("stock_account") : "";
    }

    public final String getExchangeType() {
        return dataSet != null ? dataSet.getString("exchange_type") : "";
    }

    public final String getSeatNo() {
        return dataSet != null ? dataSet.getString("seat_no") : "";
    }

    public final String getMainFlag() {
        return dataSet != null ? dataSet.getString("main_flag") : "";
    }

    public final String getDelistAgreementStatus() {
        return dataSet != null ? dataSet.getString("delist_agreement_status") : "";
    }

    public final String getRiskAgreementStatus() {
        return dataSet != null ? dataSet.getString("risk_agreement_status") : "";
    }
}
