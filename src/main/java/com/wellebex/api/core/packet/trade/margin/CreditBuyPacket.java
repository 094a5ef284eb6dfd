/*
 * Query for the amount that can be bought on credit, module 112, function 702. The no-argument
 * constructor starts an empty request; the byte-array constructor wraps a received buffer and
 * stamps the same ids on it. Each setter adds its column to the inherited dataSet, appends one row
 * if there is none and writes its string, so setters may run in any order and all fill one row.
 * The getters read enable_amount and error_info, or return an empty string without a dataSet.
 */
package com.wellebex.api.core.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 702 的可买数量查询包；getMessage 读回包的提示文字
 */
public final class CreditBuyPacket extends BaseRequest {

    public CreditBuyPacket(byte[] buffer) {
        super(buffer);
        // The ids are set after super(buffer), so they hold 112 and 702 whatever the base
        // constructor set.
        setModuleId(112);
        setFunctionId(702);
    }

    public CreditBuyPacket() {
        super(112, 702);
    }

    /**
     * Overrides BaseRequest's setter with the same column, row and write steps as the other
     * setters here.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // Only the first setter to run appends a row; later ones find one row and write into
            // it.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }

    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
        }
    }

    public final void setEntrustPrice(String entrustPrice) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", entrustPrice);
        }
    }

    public final void setEntrustProp(String entrustProp) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", entrustProp);
        }
    }

    public final void setEntrustBs(String entrustBs) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", entrustBs);
        }
    }

    public final void setBusinessType(String businessType) {
        if (dataSet != null) {
            dataSet.addColumn("business_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("business_type", businessType);
        }
    }

    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }

    public final String getMessage() {
        return dataSet != null ? dataSet.getString("error_info") : "";
    }
}
