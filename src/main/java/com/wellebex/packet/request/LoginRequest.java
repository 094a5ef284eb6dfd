/*
 * Builds and reads function 210 packets. The no-argument constructor starts an outgoing request.
 * Each setter adds one named column and writes into the first row. The byte-array constructor
 * wraps a received reply, whose getters read error number, error text, certificate and mobile
 * number. Every setter and getter checks the inherited dataSet first, so with no dataset writes
 * are dropped silently and reads fall back to 0 or an empty string. Setters may be called in any
 * order, because whichever runs first creates the single row the rest reuse.
 */
package com.wellebex.packet.request;

/**
 * 手机号注册登录（功能号 210）。
 */
public final class LoginRequest extends FundBase {

    /**
     * Hands the bytes to the superclass first and only then sets function id 210 on the wrapped
     * packet.
     */
    public LoginRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(210);
    }

    public LoginRequest() {
        super(210);
    }

    public final void setActionIn(long value) {
        if (dataSet != null) {
            dataSet.addColumn("l_action_in");
            // The first setter to run appends the row; later setters find it already there and
            // write into it, so a request built only through these setters carries one row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateLong("l_action_in", value);
        }
    }

    public final void setMobileTel(String value) {
        if (dataSet != null) {
            dataSet.addColumn("vc_mobile_tel");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("vc_mobile_tel", value);
        }
    }

    public final void setClientVersion(String value) {
        if (dataSet != null) {
            dataSet.addColumn("vc_client_version");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("vc_client_version", value);
        }
    }

    public final void setVersion(String value) {
        if (dataSet != null) {
            dataSet.addColumn("vc_version");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("vc_version", value);
        }
    }

    public final void setImei(String value) {
        if (dataSet != null) {
            dataSet.addColumn("vc_imei");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("vc_imei", value);
        }
    }

    public final void setImsi(String value) {
        if (dataSet != null) {
            dataSet.addColumn("vc_imsi");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("vc_imsi", value);
        }
    }

    public final void setCertificate(String value) {
        if (dataSet != null) {
            dataSet.addColumn("vc_certificate");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("vc_certificate", value);
        }
    }

    public final void setContent(String value) {
        if (dataSet != null) {
            dataSet.addColumn("vc_content");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("vc_content", value);
        }
    }

    public final void setCheckCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("vc_check_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("vc_check_code", value);
        }
    }

    /**
     * Returns 0 rather than failing when no dataset exists, so this value alone cannot tell a
     * missing dataset from error number 0.
     */
    public final long getErrorNo() {
        return dataSet != null ? dataSet.getLong("error_no") : 0;
    }

    /**
     * Overrides the inherited error text to read this packet's error_info column, giving an empty
     * string when there is no dataset.
     */
    @Override
    public final String getErrorInfo() {
        return dataSet != null ? dataSet.getString("error_info") : "";
    }

    public final String getCertificate() {
        return dataSet != null ? dataSet.getString("vc_certificate") : "";
    }

    public final String getMobileTel() {
        return dataSet != null ? dataSet.getString("vc_mobile_tel") : "";
    }
}
