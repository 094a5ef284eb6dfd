package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按代码查股东账户与席位（功能号 407）。
 */
public final class SeatRequest extends BaseRequest {

    public SeatRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(407);
    }

    public SeatRequest() {
        super(407);
    }

    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", value);
        }
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", value);
        }
    }

    public final String getSeatNo() {
        return dataSet != null ? dataSet.getString("seat_no") : "";
    }

    public final String getStockAccount() {
        return dataSet != null ? dataSet.getString("stock_account") : "";
    }

    /** 应答为查询形式（同 QueryResult）：前两行为标题与字段名，股东账户从第三行起 */
    @Override
    public final int getRowCount() {
        return super.getRowCount() - 2;
    }

    @Override
    public final void clear() {
        super.clear();
        super.moveToNext();
        super.moveToNext();
    }

    @Override
    public final void setRowIndex(int row) {
        super.setRowIndex(row + 2);
    }
}
