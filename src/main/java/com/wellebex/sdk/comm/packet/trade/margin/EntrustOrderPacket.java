/*
 * Builds and reads module 112, function 702 packets: the no-argument constructor starts an
 * outgoing request and the buffer constructor wraps a reply. Each setter adds its column and
 * writes into one shared dataset row, which whichever setter runs first creates. Every setter does
 * nothing if dataSet is null. The getters read the reply row and give an empty string when there
 * is no dataset.
 */
package com.wellebex.sdk.comm.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 702 的最大可委托数量查询包。
 * 融资买入、买券还券页按录入框的取值方法传值：setStockCode 为股东代码，setMarket 为证券代码，setPriceType 为委托价格，
 * setPrice 为委托方式，各写入对应字段；回包的 getBusinessType 读错误号，getPrice 读可委托数量
 */
public final class EntrustOrderPacket extends BaseRequest {

    /**
     * The buffer constructor passes no ids, so module and function are set after parsing.
     */
    public EntrustOrderPacket(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(702);
    }

    public EntrustOrderPacket() {
        super(112, 702);
    }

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
     * The value lands in the stock_account column, while setMarket supplies stock_code.
     */
    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockCode);
        }
    }

    public final void setMarket(String market) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", market);
        }
    }

    /**
     * setPrice fills entrust_prop and setPriceType fills entrust_price.
     */
    public final void setPrice(String price) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", price);
        }
    }

    public final void setPriceType(String priceType) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", priceType);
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

    /**
     * Reads the error_no column, not business_type, so it reflects the reply rather than anything
     * setBusinessType wrote.
     */
    public final String getBusinessType() {
        return dataSet != null ? dataSet.getString("error_no") : "";
    }

    /**
     * Reads enable_amount, or returns an empty string if the packet has no dataset.
     */
    public final String getPrice() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }
}
