/*
 * Holds one account's fund summary figures, keyed by the code given to the constructor, which
 * getMoneyType also returns. Several setters and getters are aliases over the same fields. A value
 * written under one name is therefore read back under another, and when two setters write one
 * field, the later call wins.
 */
package com.wellebex.winner.trade.model;

public final class TradeSummary {
	
	private String code;
	private TradeItem item;
	
	/**
	 * 资金余额
	 */
	private double balance;
	
	/**
	 * 市值
	 */
	private double marketValue;
	
	/**
	 * 总资产
	 */
	private double amount;
	
	/**
	 * 总负债
	 */
	private double cost;
	
	/**
	 * 总手续费
	 */
	private double fee;
	
	/**
	 * 今日盈亏
	 */
	private double profit;
	
	/**
	 * 今日资金流水--印花税
	 */
	private double tax;

	/**
	 * 可用资金
	 */
	private double enableBalance;

	/**
	 * 可取资金
	 */
	private double fetchBalance;

	/**
	 * 浮动盈亏
	 */
	private double floatProfit;
	
	public final double getBalance() {
		return balance;
	}
	public final void setBalance(double balance) {
		this.balance = balance;
	}
	public final double getMarketValue() {
		return marketValue;
	}
	public final void setMarketValue(double marketValue) {
		this.marketValue = marketValue;
	}
	public final double getAmount() {
		return amount;
	}
	public final void setAmount(double amount) {
		this.amount = amount;
	}
	public final double getCost() {
		return cost;
	}
	public final void setCost(double cost) {
		this.cost = cost;
	}
	public final double getFee() {
		return fee;
	}
	public final void setFee(double fee) {
		this.fee = fee;
	}
	public final double getTax() {
		return tax;
	}
	public final void setTax(double tax) {
		this.tax = tax;
	}
	
	public final void setProfit(double profit) {
		this.profit = profit;
	}
	public final double getProfit() {
		return profit;
	}
	public TradeSummary(String code){
		this.code=code;
	}
	
	public final String getCode(){
		return code;
	}
	public final void setItem(TradeItem item) {
		this.item=item;
	}
	

	/**
	 * 币种，即构造时传入的代码
	 */
	public final String getMoneyType(){
		return code;
	}

	/**
	 * Writes the same field as setAmount, so getHoldMoney and getAmount both return this value.
	 */
	public final void setAssetBalance(double assetBalance) {
		this.amount = assetBalance;
	}
	public final double getHoldMoney() {
		return amount;
	}

	/**
	 * setFundBalance, setCurrentBalance and setBalance all write balance, so whichever runs last
	 * wins; getHoldReceivable and getBalance read it back.
	 */
	public final void setFundBalance(double fundBalance) {
		this.balance = fundBalance;
	}
	public final void setCurrentBalance(double currentBalance) {
		this.balance = currentBalance;
	}
	public final double getHoldReceivable() {
		return balance;
	}

	public final void setEnableBalance(double enableBalance) {
		this.enableBalance = enableBalance;
	}
	public final double getUsefulMoney() {
		return enableBalance;
	}

	public final void setFetchBalance(double fetchBalance) {
		this.fetchBalance = fetchBalance;
	}
	/**
	 * Returns the fetchable balance stored by setFetchBalance, not the market value field.
	 */
	public final double getPreMarketValue() {
		return fetchBalance;
	}

	public final void setFloatProfit(double floatProfit) {
		this.floatProfit = floatProfit;
	}
	/**
	 * Returns the value stored by setFloatProfit.
	 */
	public final double getTodayUsefulMoney() {
		return floatProfit;
	}

	/**
	 * Writes the same field as setProfit, so getTodayProfit and getProfit both return it.
	 */
	public final void setTodayProfitAndLoss(double todayProfit) {
		this.profit = todayProfit;
	}
	public final double getTodayProfit() {
		return profit;
	}
}
