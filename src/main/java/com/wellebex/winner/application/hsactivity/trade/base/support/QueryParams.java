/*
 * Holds six query parameters as plain strings: account, code, entrust number, price, quantity and
 * position string. Each starts as null and the setters store values as given, with no trimming,
 * parsing or validation, so callers must check for null and format before use.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

/**
 * 查询参数包装
 */
public final class QueryParams {

    private String accountNo; // 客户账号
    private String stockCode; // 代码
    private String entrustNo; // 委托号
    private String entrustPrice; // 委托价格
    private String entrustAmount; // 委托数量
    /**
     * Unlike the other fields, the position string is a paging cursor rather than a filter.
     */
    private String positionStr; // 定位串

    public final String       getAccountNo() {
        return accountNo;
    }

    public final void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public final String getStockCode() {
        return stockCode;
    }

    public final void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public final String getEntrustNo() {
        return entrustNo;
    }

    public final void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public final String getEntrustPrice() {
        return entrustPrice;
    }

    public final void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public final String getEntrustAmount() {
        return entrustAmount;
    }

    public final void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public final String getPositionStr() {
        return positionStr;
    }

    public final void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }

}
