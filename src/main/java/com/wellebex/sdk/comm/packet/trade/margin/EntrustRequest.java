package com.wellebex.sdk.comm.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 704 的委托包；回包读委托号
 */
public final class EntrustRequest extends BaseRequest {

    public EntrustRequest(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(704);
    }

    public EntrustRequest() {
        super(112, 704);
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

    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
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

    public final void setPrice(String price) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", price);
        }
    }

    public final void setDate(String date) {
        if (dataSet != null) {
            dataSet.addColumn("date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("date", date);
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

    public final void setMarketType(String marketType) {
        if (dataSet != null) {
            dataSet.addColumn("market_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("market_type", marketType);
        }
    }

    public final void setPriceType(String priceType) {
        if (dataSet != null) {
            dataSet.addColumn("price_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("price_type", priceType);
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

    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", amount);
        }
    }

    public final void setAccountId(String accountId) {
        if (dataSet != null) {
            dataSet.addColumn("account_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account_id", accountId);
        }
    }

    public final void setQueryType(String queryType) {
        if (dataSet != null) {
            dataSet.addColumn("query_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_type", queryType);
        }
    }

    public final String getOrderNo() {
        return dataSet != null ? dataSet.getString("entrust_no") : "";
    }
}
