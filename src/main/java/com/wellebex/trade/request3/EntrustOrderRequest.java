/*
 * Builds the function 7764 order request by filling one row of the inherited dataSet with string
 * columns: stock code and account, exchange type, price, amount, entrust_bs, entrust prop and
 * type, and the business type, order, confirm, risk-match, price type and seat fields. Every
 * setter adds its column, appends the single row only if the set is still empty, and writes the
 * value, so callers may set fields in any order. With a null dataSet each call does nothing.
 * setAmount and setEntrustDirection forward to setEntrustAmount and setEntrustBs.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustOrderRequest extends BaseRequest {
    /**
     * Passes the buffer to the base class, then sets function id 7764, so this constructor and the
     * no-argument one use the same id.
     */
    public EntrustOrderRequest(byte[] data) {
        super(data);
        setFunctionId(7764);
    }

    public EntrustOrderRequest() {
        super(7764);
    }

    /**
     * Also reached through setAmount; both names write the same entrust_amount column.
     */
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
     * Also reached through setEntrustDirection, so both names fill entrust_bs.
     */
    public final void setEntrustBs(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_bs", value);
        }
    }

    public final void setEntrustPrice(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_price", value);
        }
    }

    public final void setEntrustProp(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_prop", value);
        }
    }

    /**
     * Overrides the base setter so exchange_type is written into this request's own row.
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

    /*
     * 与 setEntrustAmount 相同
     */
    public final void setAmount(String value) {
        // Because it only forwards, a null dataSet makes this a no-op as well.
        setEntrustAmount(value);
    }

    /*
     * 业务类型
     */
    public final void setBusinessType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("business_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            // Writes with updateString, as do the order, confirm, risk-match, price-type and seat
            // setters below, while the other setters in this class use setString.
            dataSet.updateString("business_type", value);
        }
    }

    /*
     * 委托标志
     */
    public final void setOrderFlag(String value) {
        if (dataSet != null) {
            dataSet.addColumn("order_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("order_flag", value);
        }
    }

    /*
     * 确认标志
     */
    public final void setConfirmFlag(String value) {
        if (dataSet != null) {
            dataSet.addColumn("confirm_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("confirm_flag", value);
        }
    }

    /*
     * 适当性匹配标志
     */
    public final void setEligRiskmatchFlag(String value) {
        if (dataSet != null) {
            dataSet.addColumn("elig_riskmatch_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("elig_riskmatch_flag", value);
        }
    }

    /*
     * 与 setEntrustBs 相同
     */
    public final void setEntrustDirection(String value) {
        // Forwarding keeps a single place that writes entrust_bs, so a change to setEntrustBs
        // affects both names.
        setEntrustBs(value);
    }

    /*
     * 委托类别（entrust_type），与委托属性 entrust_prop 是两个字段
     */
    public final void setEntrustType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            // Writes with setString, unlike the updateString setters around it.
            dataSet.setString("entrust_type", value);
        }
    }

    /*
     * 价格类型
     */
    public final void setPriceType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("price_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("price_type", value);
        }
    }

    /*
     * 席位号
     */
    public final void setSeatNo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("seat_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("seat_no", value);
        }
    }
}
