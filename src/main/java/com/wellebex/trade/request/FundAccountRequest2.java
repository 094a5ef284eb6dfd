/*
 * Fund-account query on function 9836, parent 103. It has the same exchange_type setter and
 * fund_account getter as the 9838 query; only the function number differs.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/*
 * 资金帐号查询，功能号9836
 */
public final class FundAccountRequest2 extends BaseRequest {

    public FundAccountRequest2() {
        super(9836);
    }

    /**
     * Skips the write when there is no dataset.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    /*
     * 资金帐户
     */
    @Override
    public final String getFundAccount() {
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }
}
