/*
 * Builds a request with code 9054 from seven fields (compact_id, entrust amount, exchange type,
 * init date, oppcsfc_compact_id, preend flag and stock account) and reads entrust_no back. It can
 * be made empty for sending or built from received bytes, with setFunctionId applying the same
 * code in the second case. All setters write into the inherited data set and create a row on
 * demand. None of them checks its value before handing it to setString.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 合约提前归还委托
 */
public final class CompactPreendRequest extends BaseRequest {

    /**
     * 由回包数据构造
     *
     * @param data 回包数据
     */
    public CompactPreendRequest(byte[] data) {
        super(data);
        // Runs after super(data), so the instance ends with the same code 9054 that the no-arg
        // constructor uses.
        setFunctionId(9054);
    }

    /**
     * 用于请求的构造函数
     */
    public CompactPreendRequest() {
        super(9054);
    }

    /**
     * 设置 合约编号
     */
    public final void setCompactId(String compact_id) {
        if (dataSet != null) {
            dataSet.addColumn("compact_id");
            // Appends a row only when the data set is empty. Calling setCompactId and then
            // setPreendFlag appends one row, and the second call skips the append.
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
     * 设置 oppcsfc_compact_id
     */
    public final void setOppcsfcCompactId(String oppcsfc_compact_id) {
        // Uses a column separate from compact_id, so both ids can travel in the same request.
        if (dataSet != null) {
            dataSet.addColumn("oppcsfc_compact_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("oppcsfc_compact_id", oppcsfc_compact_id);
        }
    }

    /**
     * 设置 提前归还标志
     */
    public final void setPreendFlag(String preend_flag) {
        if (dataSet != null) {
            dataSet.addColumn("preend_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("preend_flag", preend_flag);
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
        // Returns "" when dataSet is null, else the entrust_no value from getValue.
        if (dataSet != null) {
            return dataSet.getValue("entrust_no");
        }
        return "";
    }
}
