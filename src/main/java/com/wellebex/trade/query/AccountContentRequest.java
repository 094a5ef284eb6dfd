/*
 * Assembles a function 200 login packet for a third-party account. Nine setters fill one request
 * row: the account type and number, the extra and counter codes, device info, and the credentials
 * (comm password, dynamic password, SMS code) together with a safety type. Each setter adds its
 * column, appends the row only while the dataset is empty, and writes its string. The setters can
 * therefore be called in any order and in any subset, and this class adds no column that is never
 * set.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 第三方账户登录（功能号 200）。
 */
public final class AccountContentRequest extends BaseRequest {

    public AccountContentRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(200);
    }

    /**
     * Starts an empty packet, passing function 200 to the base constructor.
     */
    public AccountContentRequest() {
        super(200);
    }

    /**
     * The first setter called on an empty dataset creates the row. For example, setAccountType
     * then setAccount appends once and fills two columns of that row.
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
     * Password values are written exactly as given; this class does no encoding.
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
}
