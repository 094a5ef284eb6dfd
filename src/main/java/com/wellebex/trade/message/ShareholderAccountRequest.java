/*
 * Reads shareholder accounts from a function 407 reply, one account per row. The getters expose
 * the account, exchange type, seat, main flag, two agreement statuses and holder rights. The class
 * declares no setters of its own.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.QueryFormRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 股东账户查询（功能号 407）：应答每行一个股东账户。
 */
public final class ShareholderAccountRequest extends QueryFormRequest {

    public ShareholderAccountRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(407);
    }

    public ShareholderAccountRequest() {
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

    public final String getHolderRights() {
        return dataSet != null ? dataSet.getString("holder_rights") : "";
    }

    /**
     * Returns the dataSet field itself, not a copy, so a caller that moves through or changes it
     * affects what the getters here read. The value may be null.
     */
    public final DatasetImpl getData() {
        return dataSet;
    }

    /**
     * Returns the same reference as getData.
     */
    public final DatasetImpl getRecords() {
        return dataSet;
    }
}
