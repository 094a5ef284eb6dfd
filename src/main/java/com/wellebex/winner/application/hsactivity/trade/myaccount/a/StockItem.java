/*
 * Value holder for one row of the securities list, read field by field by StockItemAdapter. Every
 * field is a string kept exactly as set; formatting happens only when the adapter displays it.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount.a;

/**
 * 证券动态列表项
 * 
 */
public final class StockItem {
	private String name;
	private String price;
	/**
	 * Change value; a leading "-" decides the row's colors in StockItemAdapter and is split off
	 * before formatting.
	 */
	private String riseDown;
	/**
	 * Displayed with "%" appended, so "1.25" is shown as "1.25%".
	 */
	private String percent;
	private String lastPrice;
	/**
	 * Shown through formatDecimal with 2, like price and lastPrice.
	 */
	private String costPrice;
	private String availableQty;
	private String holdingQty;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getRiseDown() {
		return riseDown;
	}

	public final void setRiseDown(String riseDown) {
		this.riseDown = riseDown;
	}

	public final String getPercent() {
		return percent;
	}

	public final void setPercent(String percent) {
		this.percent = percent;
	}

	public final String getLastPrice() {
		return lastPrice;
	}

	public final void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
	}

	public final String getCostPrice() {
		return costPrice;
	}

	public final void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}

	public final String getAvailableQty() {
		return availableQty;
	}

	public final void setAvailableQty(String availableQty) {
		this.availableQty = availableQty;
	}

	public final String getHoldingQty() {
		return holdingQty;
	}

	public final void setHoldingQty(String holdingQty) {
		this.holdingQty = holdingQty;
	}

}
