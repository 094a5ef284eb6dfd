/*
 * Plain holder for one row of the fund list: a name, a profit/loss value and a share count, all
 * kept as strings exactly as set and read back by FundItemAdapter when it fills a row.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount.a;

/**
 * 基金动态列表项
 * 
 */
public final class FundItem {
	
	private String name;	//基金名称
	private String profitLoss;	//盈亏
	private String shares;	//份额
	
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getProfitLoss() {
		return profitLoss;
	}
	public final void setProfitLoss(String profitLoss) {
		this.profitLoss = profitLoss;
	}
	public final String getShares() {
		return shares;
	}
	public final void setShares(String shares) {
		this.shares = shares;
	}
	
}
