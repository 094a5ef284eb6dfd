/*
 * Builds a module 104, function 217 code query from code, type and count fields held in one row,
 * and reads the reply as a table of securities. Reply rows are walked through the inherited
 * cursor: hasNext delegates to moveToNext, and the field getters read whatever row is current.
 * Several getters are aliases that return the same few columns under other names, such as getName,
 * getSymbol and the three type getters.
 */
package com.wellebex.packet.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 代码查询（功能号 217，模块 104）：按代码、类别查证券，应答每行一只证券。
 */
public final class StockQueryRequest extends BaseRequest {

    public StockQueryRequest(byte[] bytes) {
        super(bytes);
        setModuleId(104);
        setFunctionId(217);
    }

    public StockQueryRequest() {
        super(104, 217);
    }

    /**
     * Adds the column before writing so the update has a target, and appends the row only when the
     * set is empty, so code, type and count share one row.
     */
    public final void setCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("code", value);
        }
    }

    public final void setType(long value) {
        if (dataSet != null) {
            dataSet.addColumn("type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateLong("type", value);
        }
    }

    public final void setCount(long value) {
        if (dataSet != null) {
            dataSet.addColumn("count");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateLong("count", value);
        }
    }

    /**
     * Reads stock_code from the current row, so its value follows the cursor; it is an empty
     * string when no dataset exists.
     */
    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    public final String getStockName() {
        return dataSet != null ? dataSet.getString("stock_name") : "";
    }

    public final long getStockType() {
        return dataSet != null ? dataSet.getLong("stock_type") : 0;
    }

    public final String getExchangeType() {
        return dataSet != null ? dataSet.getString("exchange_type") : "";
    }

    /** 认购上限 */
    public final String getSubscribeUp() {
        // Amount limits come back as text, not numbers, so callers parse them and must treat an
        // empty string as absent.
        return dataSet != null ? dataSet.getString("high_amount") : "";
    }

    /** 认购下限 */
    public final String getSubscribeDown() {
        return dataSet != null ? dataSet.getString("low_amount") : "";
    }

    public final String getFundCode() {
        return dataSet != null ? dataSet.getString("fund_code") : "";
    }

    public final String getStockAccount() {
        return dataSet != null ? dataSet.getString("stock_account") : "";
    }

    public final String getSeatNo() {
        return dataSet != null ? dataSet.getString("seat_no") : "";
    }

    public final String getName() {
        return getStockName();
    }

    public final String getSymbol() {
        return getStockCode();
    }

    public final long getCodeType() {
        return getStockType();
    }

    /**
     * getCodeType, getType and getMarketType all end in getStockType, so the stock_type column
     * name is kept in one place.
     */
    public final long getType() {
        return getStockType();
    }

    public final long getMarketType() {
        return getStockType();
    }

    /**
     * Counts reply rows through getRowCount; this is not the count field written by setCount.
     */
    public final int getCount() {
        return getRowCount();
    }

    /**
     * Delegates to the inherited moveToNext; the getters then read whatever row that call leaves
     * current.
     */
    public final boolean hasNext() {
        return moveToNext();
    }

    /**
     * getData and getResultSet both return the dataset field itself, so changes made through the
     * returned object affect this packet.
     */
    public final DatasetImpl getData() {
        return dataSet;
    }

    public final DatasetImpl getResultSet() {
        return dataSet;
    }
}
