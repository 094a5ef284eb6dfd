/*
 * Sends a module 111, function 1500 query whose only input is position_str. From the reply it
 * reads exchange type, account, main flag and seat number, one column per getter, with "" when
 * there is no dataSet.
 */
package com.wellebex.trade.transfer;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 期货（模块 111）功能号 1500 的期货账户、交易编码查询包；每行一个期货交易所
 */
public final class FuturesPositionRequest extends BaseRequest {

    public FuturesPositionRequest(byte[] buffer) {
        super(buffer);
        setModuleId(111);
        setFunctionId(1500);
    }

    public FuturesPositionRequest() {
        super(111, 1500);
    }

    /**
     * As with the other setters, the first call appends the single row, and with no dataSet the
     * value is dropped.
     */
    public final void setPositionStr(String positionStr) {
        if (dataSet != null) {
            dataSet.addColumn("position_str");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("position_str", positionStr);
        }
    }

    public final String getFutuExchType() {
        return dataSet != null ? dataSet.getString("futu_exch_type") : "";
    }

    public final String getFuturesAccount() {
        return dataSet != null ? dataSet.getString("futures_account") : "";
    }

    public final String getMainFlag() {
        return dataSet != null ? dataSet.getString("main_flag") : "";
    }

    public final String getSeatNo() {
        return dataSet != null ? dataSet.getString("seat_no") : "";
    }

    /**
     * Gives the dataSet field itself, which may be null, for columns that have no getter.
     */
    public final DatasetImpl getResultSet() {
        return dataSet;
    }
}
