/*
 * Builds the function 9993 request: setters put exchange type, entrust type, hksz business type,
 * entrust amount, hkdc corpbehavior code, stock account and stock code into a single row of the
 * inherited dataSet, and getEntrustNo reads entrust_no back. Each setter adds its column and
 * appends the row only while none exists, so calls can come in any order. With a null dataSet
 * every setter is a no-op and getEntrustNo returns an empty string.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class HkszEntrustRequest extends BaseRequest {
    /**
     * Passes the buffer to the base class, then sets function id 9993 so both constructors use the
     * same id.
     */
    public HkszEntrustRequest(byte[] buf) {
        super(buf);
        setFunctionId(9993);
    }

    public HkszEntrustRequest() {
        super(9993);
    }

    /**
     * Overrides the base setter to write exchange_type into this request's row.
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

    public final void setHkszBusinessType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("hksz_business_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("hksz_business_type", value);
        }
    }

    public final void setEntrustAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_amount", value);
        }
    }

    /**
     * Writes the same hkdc_corpbehavior_code column name that HkdcReportRequest uses.
     */
    public final void setHkdcCorpbehaviorCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("hkdc_corpbehavior_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("hkdc_corpbehavior_code", value);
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

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_code", value);
        }
    }

    /**
     * entrust_no is only read here; no setter in this class fills it.
     */
    public final String getEntrustNo() {
        return dataSet != null ? dataSet.getString("entrust_no") : "";
    }

}
