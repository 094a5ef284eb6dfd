/*
 * Function 9019 request. setExchangeType stores exchange_type in the inherited data set, adding a
 * row when it is empty. The overridden getters read client_id and fund_account, each returning an
 * empty string when no data set exists.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按交易类别查询客户信息
 */
public final class ClientExchangeRequest extends BaseRequest {

    /**
     * 构造函数
     */
    public ClientExchangeRequest() {
        super(9019);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        // Without a data set the exchange type is not recorded.
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", exchange_type);
        }
    }






    /**
     * 获取客户代码
     * @return 客户代码
     */
    @Override
    public final String getClientId() {
        return dataSet != null ? dataSet.getString("client_id") : "";
    }

    /**
     * 获取资金账号
     * @return 资金账号
     */
    @Override
    public final String getFundAccount() {
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }

}
