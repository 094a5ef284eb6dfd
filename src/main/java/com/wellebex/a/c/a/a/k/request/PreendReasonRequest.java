/*
 * Builds a request with code 9053 from compact_id, entrust amount, exchange type, init date,
 * preend_date, preend_reason and stock account, and reads entrust_no back. Where the 9054 request
 * has oppcsfc_compact_id and a preend flag, this one has a preend date and reason. It can be made
 * empty for sending or built from received bytes. In the second case setFunctionId applies the
 * same code after the base class reads the bytes.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 合约提前归还委托（带归还日期与原因）
 */
public final class PreendReasonRequest extends BaseRequest {

    /**
     * 由回包数据构造
     *
     * @param data 回包数据
     */
    public PreendReasonRequest(byte[] data) {
        super(data);
        // Called after super(data), so 9053 is applied last, matching the no-arg constructor.
        setFunctionId(9053);
    }

    /**
     * 用于请求的构造函数
     */
    public PreendReasonRequest() {
        super(9053);
    }

    /**
     * 设置 合约编号
     */
    public final void setCompactId(String compact_id) {
        if (dataSet != null) {
            dataSet.addColumn("compact_id");
            // Only the first setter on an empty data set appends a row. Each later setter finds a
            // non-zero count and adds its column without a new row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("compact_id", compact_id);
        }
    }

    /**
     * 设置 委托数量
     */
    public final void setEntrustAmount(String entrust_amount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_amount", entrust_amount);
        }
    }

    /**
     * 设置 交易所类型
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
     * 设置 初始交易日
     */
    public final void setInitDate(String init_date) {
        if (dataSet != null) {
            dataSet.addColumn("init_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("init_date", init_date);
        }
    }

    /**
     * 设置 提前归还日期
     */
    public final void setPreendDate(String preend_date) {
        if (dataSet != null) {
            dataSet.addColumn("preend_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("preend_date", preend_date);
        }
    }

    /**
     * 设置 提前归还原因
     */
    public final void setPreendReason(String preend_reason) {
        if (dataSet != null) {
            dataSet.addColumn("preend_reason");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            // The reason is passed on unchanged; its length and content are up to the caller.
            dataSet.setString("preend_reason", preend_reason);
        }
    }

    /**
     * 设置 股东帐户
     */
    public final void setStockAccount(String stock_account) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_account", stock_account);
        }
    }

    /**
     * 获取 委托编号
     *
     * @return entrust_no
     */
    public final String getEntrustNo() {
        // Returns "" instead of null when there is no data set.
        if (dataSet != null) {
            return dataSet.getValue("entrust_no");
        }
        return "";
    }
}
