package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 合约提前归还委托（带归还日期与原因）
 */
public final class PreendReasonRequest extends BaseRequest {

    /**
     * 由回包数据构造
     *
     * @param data 回包数据
     */
    public PreendReasonRequest(byte[] data) {
        // Parses a received packet, then sets the function id to 9053, the same id the request
        // constructor passes.
        super(data);
        setFunctionId(9053);
    }

    /**
     * 用于请求的构造函数
     */
    public PreendReasonRequest() {
        super(9053);
    }

    /**
     * 设置 合约编号
     */
    public final void setCompactId(String compact_id) {
        // Does nothing while packet is null; the compact id is lost, not queued.
        if (packet != null) {
            packet.setFieldName("compact_id");
            // A row is added only if none exists yet. All setters share the first row, so they may
            // be called in any order.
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
     * 设置 提前归还日期
     */
    public final void setPreendDate(String preend_date) {
        // Follows the same row rule as the other setters. The date string is written as given,
        // with no format check here.
        if (packet != null) {
            packet.setFieldName("preend_date");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("preend_date", preend_date);
        }
    }

    /**
     * 设置 提前归还原因
     */
    public final void setPreendReason(String preend_reason) {
        if (packet != null) {
            packet.setFieldName("preend_reason");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("preend_reason", preend_reason);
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
        // Yields "" rather than null when packet is null, so a missing packet and an empty
        // entrust_no look the same.
        if (packet != null) {
            return packet.getValue("entrust_no");
        }
        return "";
    }
}
