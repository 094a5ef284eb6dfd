/*
 * Wraps a received function 356 reply and reads four of its columns, each getter yielding "" when
 * there is no dataSet. getString takes no row index, so the values come from whichever row the
 * dataSet is on.
 */
package com.wellebex.trade.request.ipo;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 356 的新股缴款、放弃认购回包
 */
public final class IpoRequest extends BaseRequest {

    public IpoRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(356);
    }

    public final String getIpoLuckyAmount() {
        return dataSet != null ? dataSet.getString("ipo_lucky_amount") : "";
    }

    public final String getIpoAccancelAmount() {
        return dataSet != null ? dataSet.getString("ipo_accancel_amount") : "";
    }

    public final String getLuckyBalance() {
        return dataSet != null ? dataSet.getString("lucky_balance") : "";
    }

    public final String getOccurBalance() {
        return dataSet != null ? dataSet.getString("occur_balance") : "";
    }
}
