/*
 * Mutable holder for amounts, previous close price, stock type and exchange type, with a toString
 * that prints them as a brace-wrapped key list.
 */
package com.wellebex.winner.trade.bus.stock;

/**
 * Trade and market-related info container used during entrust flow
 */
final class TradeAmountInfo {
    /**
     * Starts at -1.0 while the other numbers start at 0, so an instance that never had this set
     * can be told apart from a zero amount.
     */
    public double currentAmount = -1.0;  // current amount
    public double businessAmount = 0.0;  // business amount
    public double preClosePrice = 0.0;   // preclose price
    public long stockType = 0L;
    public String exchangeType;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Keys are written in this order with these spellings, so a new instance prints
        // {'current_amount'=-1.0, 'preCloseprice'=0.0, 'bussinessAmount'=0.0, 'stockType'=0,
        // 'exchangeType'='null'}.
        sb.append("{'current_amount'=").append(currentAmount);
        sb.append(", 'preCloseprice'=").append(preClosePrice);
        sb.append(", 'bussinessAmount'=").append(businessAmount);
        sb.append(", 'stockType'=").append(stockType);
        sb.append(", 'exchangeType'='").append(exchangeType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
