/*
 * Builds a function-301 check from up to twelve fields written into one row. From the reply it
 * reads enable_amount and elig_riskmatch_flag, or the whole dataset through getResult. Every
 * setter creates the row when the dataset is empty and reuses it afterwards, so fields can be set
 * in any order. Most fields go in as strings, while biz_type and check_type go in through
 * updateInt.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 委托检查（功能号 301）：按代码、价格、委托属性查可委托数量。
 */
public final class EntrustCheckResponse extends BaseRequest {

    /**
     * Parses the buffer, then forces the function id to 301.
     */
    public EntrustCheckResponse(byte[] bytes) {
        super(bytes);
        setFunctionId(301);
    }

    public EntrustCheckResponse() {
        super(301);
    }

    /**
     * With no dataset each setter returns without effect, so all fields are silently dropped when
     * the dataset is missing.
     */
    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", value);
        }
    }

    /**
     * Writes stock_code into the shared row.
     */
    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", value);
        }
    }

    /**
     * The buy or sell flag is stored as given, and nothing here checks it.
     */
    public final void setEntrustBs(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", value);
        }
    }

    /**
     * The price is passed as text, so "10.50" is stored as the string "10.50" and is not parsed as
     * a number here.
     */
    public final void setEntrustPrice(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", value);
        }
    }

    /**
     * Stored in entrust_prop through the same first-row-only path.
     */
    public final void setEntrustProp(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", value);
        }
    }

    /**
     * Overrides the base setter so exchange_type is written into this packet's row.
     */
    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", value);
        }
    }

    /**
     * The amount is also kept as text, for example "100" stays "100".
     */
    public final void setEntrustAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", value);
        }
    }

    /**
     * Writes entrust_direction into the same single row.
     */
    public final void setEntrustDirection(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_direction");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_direction", value);
        }
    }

    /**
     * Writes entrust_type into the same single row.
     */
    public final void setEntrustType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_type", value);
        }
    }

    /**
     * business_type is a string column, unlike biz_type below.
     */
    public final void setBusinessType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("business_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("business_type", value);
        }
    }

    /**
     * Writes query_direction verbatim into the same single row.
     */
    public final void setQueryDirection(String value) {
        if (dataSet != null) {
            dataSet.addColumn("query_direction");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_direction", value);
        }
    }

    /**
     * Stored with updateInt rather than updateString, so this column receives an int value.
     */
    public final void setBizType(int value) {
        if (dataSet != null) {
            dataSet.addColumn("biz_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateInt("biz_type", value);
        }
    }

    /**
     * Uses the same int path as biz_type.
     */
    public final void setCheckType(int value) {
        if (dataSet != null) {
            dataSet.addColumn("check_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateInt("check_type", value);
        }
    }

    /**
     * Returns "" when the dataset is null, otherwise the enable_amount value of the current row.
     */
    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }

    /**
     * Follows the same null rule for the risk-match flag.
     */
    public final String getEligRiskmatchFlag() {
        return dataSet != null ? dataSet.getString("elig_riskmatch_flag") : "";
    }

    /**
     * Exposes the packet's own dataset, so callers share it rather than receiving a copy.
     */
    public final DatasetImpl getResult() {
        return dataSet;
    }
}
