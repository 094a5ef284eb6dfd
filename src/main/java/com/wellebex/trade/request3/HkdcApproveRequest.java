/*
 * Builds the function 9994 request. It carries hkdc-prefixed approve, oppose and waive amounts,
 * motion and placard ids, plus stock account, exchange type and entrust type, and exposes
 * entrust_no through getEntrustNo. Each setter adds its column to the inherited dataSet, appends
 * the one row only when none exists, and writes the string, so setters can run in any order. A
 * null dataSet turns every setter into a no-op and makes getEntrustNo return an empty string.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class HkdcApproveRequest extends BaseRequest {
    /**
     * Hands the buffer to the base class and then sets function id 9994, the same id the
     * no-argument constructor passes up.
     */
    public HkdcApproveRequest(byte[] buf) {
        super(buf);
        setFunctionId(9994);
    }

    public HkdcApproveRequest() {
        super(9994);
    }

    /**
     * Uses the hkdc_ column names, so values set here do not fill the approve_amount style columns
     * that ApproveRequest writes.
     */
    public final void setHkdcApproveAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("hkdc_approve_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("hkdc_approve_amount", value);
        }
    }

    public final void setHkdcMotionId(String value) {
        if (dataSet != null) {
            dataSet.addColumn("hkdc_motion_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("hkdc_motion_id", value);
        }
    }

    public final void setHkdcOpposeAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("hkdc_oppose_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("hkdc_oppose_amount", value);
        }
    }

    public final void setHkdcPlacardId(String value) {
        if (dataSet != null) {
            dataSet.addColumn("hkdc_placard_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("hkdc_placard_id", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_account", value);
        }
    }

    public final void setHkdcWaiveAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("hkdc_waive_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("hkdc_waive_amount", value);
        }
    }

    /**
     * Overrides the base setter so exchange_type lands in this request's row.
     */
    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", value);
        }
    }

    public final void setEntrustType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_type", value);
        }
    }

    /**
     * Returns whatever entrust_no holds in the dataSet; no setter in this class writes that
     * column.
     */
    public final String getEntrustNo() {
        return dataSet != null ? dataSet.getString("entrust_no") : "";
    }

}
