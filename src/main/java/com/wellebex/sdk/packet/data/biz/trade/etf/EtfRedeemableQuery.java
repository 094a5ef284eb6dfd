/*
 * Builds the function 300 ETF redeemable-quantity query. Five setters write string fields into a
 * single dataset row, each adding its column and appending the row only if none exists yet.
 * setRequestNo instead calls setModuleId and touches no column.
 */
package com.wellebex.sdk.packet.data.biz.trade.etf;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 300 的 ETF 可赎回数量查询包；setRequestNo 设系统号（模块）
 */
public final class EtfRedeemableQuery extends BaseRequest {

    public EtfRedeemableQuery() {
        super(300);
    }

    /**
     * Overrides the base setter so exchange_type lands in this request's dataset row.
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

    public final void setEntrustProp(String entrustProp) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", entrustProp);
        }
    }

    /**
     * query_type is stored as given, and no value is checked here.
     */
    public final void setQueryType(String queryType) {
        if (dataSet != null) {
            dataSet.addColumn("query_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_type", queryType);
        }
    }

    /**
     * Does not depend on the dataset, so unlike the other setters it still calls through when
     * there is no dataset.
     */
    public final void setRequestNo(int moduleId) {
        setModuleId(moduleId);
    }
}
