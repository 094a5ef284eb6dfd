/*
 * Builds a login request for module 112, function 200 and reads two reply fields from the same
 * object. Each setter adds its column to dataSet, appends one row if the set is empty, and writes
 * the string into it, so all login fields share a single row. The getters read from that same
 * dataSet and return an empty string when it is null. Unlike the other login packets there is no
 * byte-array constructor, so instances always start from super(112, 200).
 */
package com.wellebex.sdk.core.packet.busi.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 200 的登录包；回包读风险提示与公告
 */
public final class MarginLoginPacket extends BaseRequest {

    /**
     * The only constructor; it sets module 112 and function 200 through super.
     */
    public MarginLoginPacket() {
        super(112, 200);
    }

    public final void setAccount(String account) {
        if (dataSet != null) {
            dataSet.addColumn("account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account", account);
        }
    }

    public final void setAccountType(String accountType) {
        if (dataSet != null) {
            dataSet.addColumn("account_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account_type", accountType);
        }
    }

    public final void setAccountFlag(String accountFlag) {
        if (dataSet != null) {
            dataSet.addColumn("account_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account_flag", accountFlag);
        }
    }

    /**
     * Writes column op_entrust_way, not the entrust_way used by the futures, option and stock
     * login packets.
     */
    public final void setEntrustWay(String entrustWay) {
        if (dataSet != null) {
            dataSet.addColumn("op_entrust_way");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("op_entrust_way", entrustWay);
        }
    }

    /**
     * Writes column op_station, not station_info as in the other login packets.
     */
    public final void setStationInfo(String stationInfo) {
        if (dataSet != null) {
            dataSet.addColumn("op_station");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("op_station", stationInfo);
        }
    }

    public final void setSafetyType(String safetyType) {
        if (dataSet != null) {
            dataSet.addColumn("safety_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("safety_type", safetyType);
        }
    }

    /**
     * The password is written into the row as plain string data, like every other field here.
     */
    public final void setSafetyPassword(String safetyPassword) {
        if (dataSet != null) {
            dataSet.addColumn("safety_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("safety_password", safetyPassword);
        }
    }

    public final void setCommPassword(String commPassword) {
        if (dataSet != null) {
            dataSet.addColumn("comm_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("comm_password", commPassword);
        }
    }

    public final void setDynamicPassword(String dynamicPassword) {
        if (dataSet != null) {
            dataSet.addColumn("dynamic_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("dynamic_password", dynamicPassword);
        }
    }

    public final void setSmsCode(String smsCode) {
        if (dataSet != null) {
            dataSet.addColumn("sms_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("sms_code", smsCode);
        }
    }

    /**
     * Reads from the same dataSet the setters write into; none of the setters here writes this
     * column.
     */
    public final String getCorpRiskInfo() {
        return dataSet != null ? dataSet.getString("corp_risk_info") : "";
    }

    public final String getNoticeMessage() {
        return dataSet != null ? dataSet.getString("notice_message") : "";
    }
}
