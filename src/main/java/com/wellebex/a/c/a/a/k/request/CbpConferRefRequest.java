package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 带费率与期限的委托
 */
public final class CbpConferRefRequest extends BaseRequest {

    /**
     * 由回包数据构造
     *
     * @param data 回包数据
     */
    public CbpConferRefRequest(byte[] data) {
        // Parses received bytes, then sets function id 9051, the same id the request constructor
        // uses.
        super(data);
        setFunctionId(9051);
    }

    /**
     * 用于请求的构造函数
     */
    public CbpConferRefRequest() {
        super(9051);
    }

    /**
     * 设置 cbpconfer_id
     */
    public final void setCbpconferId(String cbpconfer_id) {
        // Ignored while packet is null, and the value is not kept anywhere else.
        if (packet != null) {
            packet.setFieldName("cbpconfer_id");
            // Whichever setter runs first creates the single row. The other six setters write into
            // that same row.
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("cbpconfer_id", cbpconfer_id);
        }
    }

    /**
     * 设置 委托数量
     */
    public final void setEntrustAmount(String entrust_amount) {
        if (packet != null) {
            packet.setFieldName("entrust_amount");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("entrust_amount", entrust_amount);
        }
    }

    /**
     * 设置 交易所类型
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (packet != null) {
            packet.setFieldName("exchange_type");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("exchange_type", exchange_type);
        }
    }

    /**
     * 设置 费率
     */
    public final void setRefRate(String ref_rate) {
        // The rate is passed through as a string, with no parsing or format check here.
        if (packet != null) {
            packet.setFieldName("ref_rate");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("ref_rate", ref_rate);
        }
    }

    /**
     * 设置 期限
     */
    public final void setRefTerm(String ref_term) {
        if (packet != null) {
            packet.setFieldName("ref_term");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("ref_term", ref_term);
        }
    }

    /**
     * 设置 股东帐户
     */
    public final void setStockAccount(String stock_account) {
        if (packet != null) {
            packet.setFieldName("stock_account");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("stock_account", stock_account);
        }
    }

    /**
     * 设置 股票代码
     */
    public final void setStockCode(String stock_code) {
        if (packet != null) {
            packet.setFieldName("stock_code");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("stock_code", stock_code);
        }
    }

    /**
     * 获取 委托编号
     *
     * @return entrust_no
     */
    public final String getEntrustNo() {
        // Returns "" rather than null when packet is null, so an empty entrust_no may also mean
        // there was no packet.
        if (packet != null) {
            return packet.getValue("entrust_no");
        }
        return "";
    }
}
