/*
 * Builds a request on function 28431, parent 103, by writing component, ETF, account, code, date,
 * amount and entrust-number fields into the dataset. Each setter skips the write when there is no
 * dataset and appends a row only while the dataset is empty, so the fields sit side by side in the
 * current row whatever order they are set in. There is only a no-argument constructor, so this
 * packet is built here, not parsed.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * ETF成分股委托
 */
public final class ComponentEntrustRequest extends BaseRequest {
    public ComponentEntrustRequest() {
        // BaseRequest(int child) supplies parent 103, giving the packet 103 / 28431.
        super(28431);
    }

    /*
     * 组成证券代码
     */
    public final void setComponentCode(String componentCode) {
        if (dataSet != null) {
            dataSet.addColumn("component_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("component_code", componentCode);
        }
    }

    /*
     * 委托数量
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            // appendRow runs only while the dataset has no row; otherwise the current row is updated,
            // whichever setter runs first.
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
     * Replaces the deprecated base setter with the same column steps as the other setters here.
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
     * Returns an empty string, not null as in BaseRequest, when there is no dataset.
     */
    @Override
    public final String getErrorInfo() {

        return dataSet != null ? dataSet.getString("error_info") : "";
    }
}
