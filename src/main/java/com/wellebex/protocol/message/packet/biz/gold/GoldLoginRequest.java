/*
 * Serves function 200 both as an outgoing login request and as a reader of the reply. The
 * no-argument constructor starts a request to fill through the setters. The byte constructor wraps
 * a received reply to read through the getters. Each setter adds its column, appends a row only
 * while the dataset is empty, and then writes the value, so all login fields share one row in any
 * order. Getters return an empty string when dataSet is null.
 */
package com.wellebex.protocol.message.packet.biz.gold;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 黄金账户登录（功能号 200）。
 */
public final class GoldLoginRequest extends BaseRequest {

    public GoldLoginRequest(byte[] bytes) {
        super(bytes);
        // The function id is applied after the base constructor parses the bytes.
        setFunctionId(200);
    }

    public GoldLoginRequest() {
        // Starts an empty outgoing request through the base constructor that takes the function
        // id.
        super(200);
    }

    /**
     * Example: setAccountType("1") then setAccount("x") appends one row and fills account_type and
     * account in it.
     */
    public final void setAccountType(String value) {
        // A null dataSet makes this and every other setter a silent no-op.
        if (dataSet != null) {
            dataSet.addColumn("account_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account_type", value);
        }
    }

    public final void setExtraCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("extra_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("extra_code", value);
        }
    }

    public final void setAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account", value);
        }
    }

    public final void setCounterCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("counter_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("counter_code", value);
        }
    }

    public final void setDeviceInfo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("device_info");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("device_info", value);
        }
    }

    /**
     * Stores the value as a plain string column with no transformation; the same holds for
     * auth_password and dynamic_password.
     */
    public final void setCommPassword(String value) {
        if (dataSet != null) {
            dataSet.addColumn("comm_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("comm_password", value);
        }
    }

    public final void setAuthPassword(String value) {
        if (dataSet != null) {
            dataSet.addColumn("auth_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("auth_password", value);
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
     * Fills sms_code; SmsCodeRequest also writes a safety_type column.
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

    public final void setSafetyType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("safety_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("safety_type", value);
        }
    }

    /**
     * Reads last_op_station from whatever dataset the reply produced.
     */
    public final String getLastOpStation() {
        return dataSet != null ? dataSet.getString("last_op_station") : "";
    }

    public final String getCorpText() {
        return dataSet != null ? dataSet.getString("corp_text") : "";
    }

    public final String getLastLoginRegion() {
        return dataSet != null ? dataSet.getString("last_login_region") : "";
    }

    /**
     * Returns the last_mac_addr string as the dataset holds it.
     */
    public final String getLastMacAddr() {
        return dataSet != null ? dataSet.getString("last_mac_addr") : "";
    }

    public final String getNoticeText() {
        return dataSet != null ? dataSet.getString("notice_text") : "";
    }

    public final String getUserReserveMesg() {
        return dataSet != null ? dataSet.getString("user_reserve_mesg") : "";
    }

    /**
     * The getter name differs from its column: it reads corp_valid_flag.
     */
    public final String getValidFlag() {
        return dataSet != null ? dataSet.getString("corp_valid_flag") : "";
    }
}
