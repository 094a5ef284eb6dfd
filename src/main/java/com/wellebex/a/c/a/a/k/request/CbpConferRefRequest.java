/*
 * Builds a request with code 9051 from seven fields (cbpconfer_id, entrust amount, exchange type,
 * ref rate and term, stock account and code) and reads entrust_no back. It can be built empty for
 * sending, or from received bytes, in which case setFunctionId applies the same code after the
 * base class takes the bytes. Every setter follows the same add-column, ensure-row, set-string
 * steps on the inherited dataSet. When dataSet is null the setters do nothing and the getter
 * returns "".
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 带费率与期限的委托
 */
public final class CbpConferRefRequest extends BaseRequest {

    /**
     * 由回包数据构造
     *
     * @param data 回包数据
     */
    public CbpConferRefRequest(byte[] data) {
        super(data);
        // Called after super(data), so the value 9051 is applied last and matches the one the
        // no-arg constructor passes to super.
        setFunctionId(9051);
    }

    /**
     * 用于请求的构造函数
     */
    public CbpConferRefRequest() {
        super(9051);
    }

    /**
     * 设置 cbpconfer_id
     */
    public final void setCbpconferId(String cbpconfer_id) {
        if (dataSet != null) {
            dataSet.addColumn("cbpconfer_id");
            // Only the first setter on an empty data set appends a row. For example, calling
            // setStockCode and then setRefRate appends once, and the second call finds a count of
            // one and skips the append.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("cbpconfer_id", cbpconfer_id);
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
     * 设置 费率
     */
    public final void setRefRate(String ref_rate) {
        if (dataSet != null) {
            dataSet.addColumn("ref_rate");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("ref_rate", ref_rate);
        }
    }

    /**
     * 设置 期限
     */
    public final void setRefTerm(String ref_term) {
        if (dataSet != null) {
            dataSet.addColumn("ref_term");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("ref_term", ref_term);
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
     * 设置 股票代码
     */
    public final void setStockCode(String stock_code) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_code", stock_code);
        }
    }

    /**
     * 获取 委托编号
     *
     * @return entrust_no
     */
    public final String getEntrustNo() {
        // Returns "" instead of null when dataSet is null, otherwise whatever getValue yields for
        // entrust_no.
        if (dataSet != null) {
            return dataSet.getValue("entrust_no");
        }
        return "";
    }
}
