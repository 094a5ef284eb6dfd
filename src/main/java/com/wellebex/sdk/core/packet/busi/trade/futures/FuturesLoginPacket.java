/*
 * Builds a login request for module 111, function 200 as one row of string columns. Each setter
 * adds its column, appends the row only when dataSet has none, and writes the value, so fields can
 * be set in any order and end up in the same row. The fields match the option and stock login
 * packets except that there is no account flag, SMS code or safety password.
 */
package com.wellebex.sdk.core.packet.busi.trade.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货登录（模块 111，功能号 200）。
 */
public final class FuturesLoginPacket extends BaseRequest {

    /**
     * For a received buffer: module and function are set after super has read it, so they end up
     * 111 and 200.
     */
    public FuturesLoginPacket(byte[] bytes) {
        super(bytes);
        setModuleId(111);
        setFunctionId(200);
    }

    public FuturesLoginPacket() {
        super(111, 200);
    }

    public final void setAccount(String value) {
        // A null dataSet makes every setter here do nothing.
        if (dataSet != null) {
            dataSet.addColumn("account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account", value);
        }
    }

    public final void setAccountType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("account_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account_type", value);
        }
    }

    public final void setCommPassword(String value) {
        if (dataSet != null) {
            dataSet.addColumn("comm_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("comm_password", value);
        }
    }

    public final void setDynamicPassword(String value) {
        if (dataSet != null) {
            dataSet.addColumn("dynamic_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("dynamic_password", value);
        }
    }

    /**
     * Column name is entrust_way; the margin login packet writes op_entrust_way instead.
     */
    public final void setEntrustWay(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_way");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_way", value);
        }
    }

    public final void setSafetyType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("safety_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("safety_type", value);
        }
    }

    public final void setStationInfo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("station_info");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("station_info", value);
        }
    }
}
