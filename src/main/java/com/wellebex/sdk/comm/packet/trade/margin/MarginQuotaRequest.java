package com.wellebex.sdk.comm.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 703 的可融券数量查询包
 */
public final class MarginQuotaRequest extends BaseRequest {

    public MarginQuotaRequest(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(703);
    }

    public MarginQuotaRequest() {
        super(112, 703);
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

    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }

    public final void setQuantity(String quantity) {
        if (dataSet != null) {
            dataSet.addColumn("quantity");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("quantity", quantity);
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

    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", amount);
        }
    }

    public final String getAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }
}
