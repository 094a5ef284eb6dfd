package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 客户信息，功能号 7726
 */
public final class ClientInfoRequest extends BaseRequest {

    public ClientInfoRequest() {
        // Function 103 with sub-function 7726.
        super(7726);
    }

    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowIndex() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    /**
     * 客户号
     */
    @Override
    public final String getClientId() {
        // Same column and empty-string fallback as in BaseRequest; overriding only makes it final.
        return dataSet != null ? dataSet.getString("client_id") : "";
    }

    /*
     * 资金帐户
     */
    @Override
    public final String getFundAccount() {
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }

}
