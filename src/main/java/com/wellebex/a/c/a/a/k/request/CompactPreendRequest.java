package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 合约提前归还委托
 */
public final class CompactPreendRequest extends BaseRequest {

    /**
     * 由回包数据构造
     *
     * @param data 回包数据
     */
    public CompactPreendRequest(byte[] data) {
        // Parses a received packet, then sets the function id to 9054 so it matches the id the
        // request constructor uses.
        super(data);
        setFunctionId(9054);
    }

    /**
     * 用于请求的构造函数
     */
    public CompactPreendRequest() {
        super(9054);
    }

    /**
     * 设置 合约编号
     */
    public final void setCompactId(String compact_id) {
        // While packet is null this setter does nothing, and the value is silently dropped.
        if (packet != null) {
            packet.setFieldName("compact_id");
            // Only the first setter called adds a row. Later setters reuse it, so every field
            // lands in that one row whatever the call order.
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("compact_id", compact_id);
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
     * 设置 初始交易日
     */
    public final void setInitDate(String init_date) {
        if (packet != null) {
            packet.setFieldName("init_date");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("init_date", init_date);
        }
    }

    /**
     * 设置 oppcsfc_compact_id
     */
    public final void setOppcsfcCompactId(String oppcsfc_compact_id) {
        if (packet != null) {
            packet.setFieldName("oppcsfc_compact_id");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("oppcsfc_compact_id", oppcsfc_compact_id);
        }
    }

    /**
     * 设置 提前归还标志
     */
    public final void setPreendFlag(String preend_flag) {
        if (packet != null) {
            packet.setFieldName("preend_flag");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("preend_flag", preend_flag);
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
     * 获取 委托编号
     *
     * @return entrust_no
     */
    public final String getEntrustNo() {
        // Returns "" instead of null when there is no packet, so an empty result alone cannot tell
        // a missing packet from an empty entrust_no.
        if (packet != null) {
            return packet.getValue("entrust_no");
        }
        return "";
    }
}
