/*
 * Builds a stock login request for function 200 and reads login notices back from the same object.
 * Both constructors set only a function id, never a module id, unlike the futures and option login
 * packets. Each setter adds its column, appends one row when dataSet is empty, and writes its
 * string, so all fields share a row and the setters can be called in any order. The four getters
 * read columns that no setter here writes, and each returns an empty string when dataSet is null.
 */
package com.wellebex.sdk.core.packet.busi.trade.stock;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 证券登录（功能号 200）。
 */
public final class StockLoginPacket extends BaseRequest {

    /**
     * For a received buffer; the function id is set after super has read it, so it is 200 whatever
     * the buffer held.
     */
    public StockLoginPacket(byte[] bytes) {
        super(bytes);
        setFunctionId(200);
    }

    public StockLoginPacket() {
        super(200);
    }

    public final void setAccount(String value) {
        // Without a dataSet the value is dropped without error.
        if (dataSet != null) {
            dataSet.addColumn("account");
            // Appending only on an empty set keeps every login field in the first row.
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

    public final void setSmsCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("sms_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("sms_code", value);
        }
    }

    /**
     * Of the login packets, only this one and the margin one accept a safety password.
     */
    public final void setSafetyPassword(String value) {
        if (dataSet != null) {
            dataSet.addColumn("safety_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("safety_password", value);
        }
    }

    /**
     * Returns an empty string, not null, when there is no dataSet.
     */
    public final String getCorpFlag() {
        return dataSet != null ? dataSet.getString("corp_flag") : "";
    }

    public final String getCorpRiskInfo() {
        return dataSet != null ? dataSet.getString("corp_risk_info") : "";
    }

    public final String getNoticeMessage() {
        return dataSet != null ? dataSet.getString("notice_message") : "";
    }

    public final String getTokenNotice() {
        return dataSet != null ? dataSet.getString("token_notice") : "";
    }
}
