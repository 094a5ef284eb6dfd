/*
 * Holds one order's quantity, filled count, order number, branch and seat as plain fields behind
 * accessors. The filled count has no setter; its only write sets it back to zero.
 */
package com.wellebex.winner.model;

/**
 * 委托单信息。
 */
public final class EntrustInfo {

    /**
     * Quantity has no range check, so zero or negative values are stored as given.
     */
    private int quantity;
    private int filled;
    private String orderNo;
    private String branch;
    private String seat;

    /** 获取委托数量。 */
    public final int getQuantity() {
        return quantity;
    }

    /** 设置委托数量。 */
    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /** 获取已成交数量。 */
    public final int getFilled() {
        return filled;
    }

    /** 重置已成交数量。 */
    public final void reset() {
        this.filled = 0;
    }

    /** 获取申报号。 */
    public final String getOrderNo() {
        return orderNo;
    }

    /** 设置申报号。 */
    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /** 获取营业部号。 */
    public final String getBranch() {
        return branch;
    }

    /** 设置营业部号。 */
    public final void setBranch(String branch) {
        this.branch = branch;
    }

    /** 获取席位号。 */
    public final String getSeat() {
        return seat;
    }

    /** 设置席位号。 */
    public final void setSeat(String seat) {
        this.seat = seat;
    }
}
