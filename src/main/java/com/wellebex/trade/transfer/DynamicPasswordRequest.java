/*
 * Builds the function 200 login packet and wraps its reply. The no-argument constructor starts the
 * outgoing packet. Each setter adds one column, such as account, passwords, device info or safety
 * type, to the single row that the first setter appends. The byte-array constructor wraps received
 * bytes under the same id. No getter is defined here, so reply fields are read through the
 * superclass.
 */
package com.wellebex.trade.transfer;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 200 的登录包（基金类账户），可带动态口令；回包读会话号
 */
public final class DynamicPasswordRequest extends BaseRequest {

    public DynamicPasswordRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(200);
    }

    public DynamicPasswordRequest() {
        super(200);
    }

    public final void setAccount(String account) {
        // A null dataSet drops the value with no error, so a login packet built on one simply
        // lacks the field.
        if (dataSet != null) {
            dataSet.addColumn("account");
            // The row is appended only when the dataSet has none, so setters can run in any order
            // and all of them write to the same row.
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

    public final void setCounterCode(String counterCode) {
        if (dataSet != null) {
            dataSet.addColumn("counter_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("counter_code", counterCode);
        }
    }

    public final void setDeviceInfo(String deviceInfo) {
        if (dataSet != null) {
            dataSet.addColumn("device_info");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("device_info", deviceInfo);
        }
    }

    /**
     * Password values are stored as plain strings in the row, like every other field.
     */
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

    public final void setSafetyType(String safetyType) {
        if (dataSet != null) {
            dataSet.addColumn("safety_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("safety_type", safetyType);
        }
    }
}
