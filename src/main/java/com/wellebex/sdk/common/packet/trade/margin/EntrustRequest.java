/*
 * Builds or wraps the module 112, function 302 margin entrust. Besides the two setters already
 * noted, several others fill differently named columns: setAmount writes entrust_amount, setPrice
 * writes entrust_price, setDirection writes entrust_bs and setAccount writes stock_account.
 * setPriceMode and setOrderType match their columns. All setters write into one shared row that
 * the first setter appends.
 */
package com.wellebex.sdk.common.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 融资融券（模块 112）功能号 302 的普通委托包；回包读委托号。setStockCode 写板块（交易类别），setCode 写证券代码
 */
public final class EntrustRequest extends BaseRequest {

    public EntrustRequest(byte[] buffer) {
        super(buffer);
        // Module 112 and function 302 are assigned after super(buffer), giving the same ids as the
        // no-argument constructor.
        setModuleId(112);
        setFunctionId(302);
    }

    public EntrustRequest() {
        super(112, 302);
    }

    /**
     * Writes its argument to exchange_type, the same column other packets fill through
     * setExchangeType.
     */
    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // A row is appended only on an empty set, so, for example, setPrice followed by
            // setAmount fills two columns of one row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", stockCode);
        }
    }

    /**
     * Because this writes stock_code and setStockCode writes exchange_type, the two never
     * overwrite each other.
     */
    public final void setCode(String code) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", code);
        }
    }

    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", amount);
        }
    }

    public final void setPrice(String price) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", price);
        }
    }

    /**
     * entrust_bs receives the direction string unchanged; no mapping from buy or sell happens
     * here.
     */
    public final void setDirection(String direction) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", direction);
        }
    }

    public final void setAccount(String account) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", account);
        }
    }

    public final void setPriceMode(String priceMode) {
        if (dataSet != null) {
            dataSet.addColumn("price_mode");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("price_mode", priceMode);
        }
    }

    public final void setOrderType(String orderType) {
        if (dataSet != null) {
            dataSet.addColumn("order_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("order_type", orderType);
        }
    }
}
