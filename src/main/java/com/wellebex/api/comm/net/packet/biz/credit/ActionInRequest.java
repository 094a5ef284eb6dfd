/*
 * Builds a function 9018 request. setActionIn and setExchangeType write their values into one
 * shared row of the inherited data set, and getClientId and getFundAccount read columns back. The
 * setters skip their write, and the getters return an empty string, when the data set is null.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 带 action_in 标志的信用客户请求
 */
public final class ActionInRequest extends BaseRequest {

    /**
     * 构造函数
     */
    public ActionInRequest() {
        super(9018);
    }

    /**
     * 设置 action_in 标志
     * @param action_in 标志值
     */
    public final void setActionIn(String action_in) {
        // With a null data set the flag is discarded without error.
        if (dataSet != null) {
            dataSet.addColumn("action_in");
            // Whichever setter runs first on an empty data set adds the row, and the other setter
            // reuses it.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("action_in", action_in);
        }
    }

    /**
     * 设置交易市场
     * @param exchange_type 交易类别
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", exchange_type);
        }
    }






    /**
     * 获取客户代号
     * @return 客户代号
     */
    @Override
    public final String getClientId() {
        return dataSet != null ? dataSet.getString("client_id") : "";
    }

    /**
     * 获取资金帐号
     * @return 资金帐号
     */
    @Override
    public final String getFundAccount() {
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }

}
