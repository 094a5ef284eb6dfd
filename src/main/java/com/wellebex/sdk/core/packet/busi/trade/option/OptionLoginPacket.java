/*
 * Builds a login request for module 18, function 200 as a single row of string columns. Each
 * setter adds its column to dataSet, appends a row only if the set is empty, and writes its value
 * into that row, so the order of setter calls does not matter. Compared with the futures login
 * packet it adds account_flag and sms_code; it has no getters, so reply fields are not read
 * through this class.
 */
package com.wellebex.sdk.core.packet.busi.trade.option;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期权登录（模块 18，功能号 200）。
 */
public final class OptionLoginPacket extends BaseRequest {

    /**
     * Used on a received buffer; setting the ids after super means the packet carries 18 and 200
     * whatever the buffer held.
     */
    public OptionLoginPacket(byte[] bytes) {
        super(bytes);
        setModuleId(18);
        setFunctionId(200);
    }

    public OptionLoginPacket() {
        super(18, 200);
    }

    public final void setAccount(String value) {
        // With no dataSet the value is discarded without error.
        if (dataSet != null) {
            dataSet.addColumn("account");
            // The first setter on an empty set creates the row; later setters skip this and write
            // into the existing row.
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

    public final void setAccountFlag(String value) {
        if (dataSet != null) {
            dataSet.addColumn("account_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account_flag", value);
        }
    }

    /**
     * Writes sms_code as a plain string; no format or length check is made.
     */
    public final void setSmsCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("sms_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("sms_code", value);
        }
    }
}
