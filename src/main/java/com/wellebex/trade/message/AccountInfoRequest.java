/*
 * Function 200 login packet used in both directions. Built with no arguments, it is filled through
 * the setters. Each setter adds its column, appends a row only while the data set is empty, and
 * writes the string, so every login field sits in one row whatever the order of calls. Decoded
 * from bytes, it is read through the getters, which take each value from the current row as raw
 * text and return an empty string only when there is no data set. Some setters are aliases that
 * write the same column as another setter.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 证券账户登录（功能号 200）：请求写登录字段，应答带会话与客户信息。
 */
public final class AccountInfoRequest extends BaseRequest {

    public AccountInfoRequest(byte[] bytes) {
        super(bytes);
        // Set after the base constructor has parsed the reply, so the id ends up as 200.
        setFunctionId(200);
    }

    public AccountInfoRequest() {
        super(200);
    }

    public final void setAccountContent(String value) {
        // With a null data set the value is dropped without any error.
        if (dataSet != null) {
            dataSet.addColumn("account_content");
            // Only the first setter on an empty data set appends the row; each later setter finds
            // a row and writes into it, and setting the same field again overwrites it.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account_content", value);
        }
    }

    public final void setContentType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("content_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("content_type", value);
        }
    }

    public final void setInputContent(String value) {
        if (dataSet != null) {
            dataSet.addColumn("input_content");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("input_content", value);
        }
    }

    /**
     * Each login field is its own column; setting one never fills or clears another, for example
     * account and account_content are independent.
     */
    public final void setAccountType(String value) {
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
     * Writes the same comm_password column as setCommPwd, so whichever of the two runs last
     * decides the value sent.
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

    /**
     * Shares the dynamic_password column with setDynPwd; the later call wins.
     */
    public final void setDynamicPassword(String value) {
        if (dataSet != null) {
            dataSet.addColumn("dynamic_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("dynamic_password", value);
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
     * Alias of setCommPassword: same column, same single-row behaviour.
     */
    public final void setCommPwd(String value) {
        if (dataSet != null) {
            dataSet.addColumn("comm_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("comm_password", value);
        }
    }

    /**
     * Alias of setDynamicPassword, writing dynamic_password.
     */
    public final void setDynPwd(String value) {
        if (dataSet != null) {
            dataSet.addColumn("dynamic_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("dynamic_password", value);
        }
    }

    public final void setMobile(String value) {
        if (dataSet != null) {
            dataSet.addColumn("mobile");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("mobile", value);
        }
    }

    public final void setBusinessCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("business_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("business_code", value);
        }
    }

    /**
     * Reply getters start here; they read the data set's current row as decoded from the received
     * bytes and do no parsing or conversion.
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

    public final String getLastMacAddr() {
        return dataSet != null ? dataSet.getString("last_mac_addr") : "";
    }

    public final String getNoticeText() {
        return dataSet != null ? dataSet.getString("notice_text") : "";
    }

    public final String getUserReserveMesg() {
        return dataSet != null ? dataSet.getString("user_reserve_mesg") : "";
    }

    public final String getValidFlag() {
        return dataSet != null ? dataSet.getString("corp_valid_flag") : "";
    }

    /**
     * The risk level code and its display name are separate columns, read independently of each
     * other.
     */
    public final String getCorpRiskLevel() {
        return dataSet != null ? dataSet.getString("corp_risk_level") : "";
    }

    public final String getCorpEndDate() {
        return dataSet != null ? dataSet.getString("corp_end_date") : "";
    }

    public final String getCorpRiskLevelName() {
        return dataSet != null ? dataSet.getString("corp_risk_level_name") : "";
    }

    /**
     * Reads corp_valid_flag from the current row as text.
     */
    public final String getCorpValidFlag() {
        return dataSet != null ? dataSet.getString("corp_valid_flag") : "";
    }

    public final String getConfirmFlag() {
        return dataSet != null ? dataSet.getString("confirm_flag") : "";
    }

    public final String getWarningText() {
        return dataSet != null ? dataSet.getString("warning_text") : "";
    }

    public final String getBranchNo() {
        return dataSet != null ? dataSet.getString("branch_no") : "";
    }

    /**
     * The login date and login time come back as separate raw strings; nothing here combines or
     * parses them.
     */
    public final String getLoginDate() {
        return dataSet != null ? dataSet.getString("login_date") : "";
    }

    public final String getLoginTime() {
        return dataSet != null ? dataSet.getString("login_time") : "";
    }
}
