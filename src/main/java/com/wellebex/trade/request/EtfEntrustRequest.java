/*
 * ETF order request on function 28430, parent 103, that writes amount, date, ETF code type,
 * exchange, stock account, stock code and entrust number into the current dataset row. There is no
 * byte-array constructor, so the packet is only built here. getErrorInfo returns an empty string
 * instead of null when there is no dataset.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * ETF委托
 */
public final class EtfEntrustRequest extends BaseRequest {
    public EtfEntrustRequest() {
        // BaseRequest(int child) fixes the parent at 103.
        super(28430);
    }

    /*
     * 委托数量
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            // As in the other setters, a row is appended only while the dataset has none; otherwise
            // the current row is updated.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    /*
     * 委托日期
     */
    public final void setEntrustDate(String entrustDate) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_date", entrustDate);
        }
    }

    /*
     * ETF代码类别
     */
    public final void setEtfcodeType(String etfcodeType) {
        if (dataSet != null) {
            dataSet.addColumn("etfcode_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("etfcode_type", etfcodeType);
        }
    }

    /**
     * Overrides the deprecated insertString-based base setter with the same add-column,
     * append-if-empty, update steps as the setters above.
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

    /**
     * 股东帐户
     */
    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }

    /**
     * 证券代码
     */
    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
        }
    }

    /**
     * Writes entrust_no into the same current row as the other fields; a second call adds no row,
     * because one already exists.
     */
    public final void setEntrustNo(String entrustNo) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_no", entrustNo);
        }
    }

    /**
     * Returns an empty string, not null, when there is no dataset.
     */
    @Override
    public final String getErrorInfo() {

        return dataSet != null ? dataSet.getString("error_info") : "";
    }
}
