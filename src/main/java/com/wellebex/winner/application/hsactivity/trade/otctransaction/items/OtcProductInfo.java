/*
 * Holds one product's fields as plain strings for serializable transfer, with no parsing, checking
 * or defaults. Each value is stored and returned exactly as it was set, so null or empty strings
 * pass through unchanged. Callers fill the object through the setters and read it back through the
 * getters.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.items;

import java.io.Serializable;

/**
 * OTC基金产品
 */
public final class OtcProductInfo implements Serializable {

	private String prodName;
	
	private String prodCode;

	/**
	 * Kept as text, so whatever number format the source used is kept as it came and nothing is
	 * rounded here.
	 */
	private String nav;
	private String publishDate;

	/**
	 * Stored as given; the quote view shows the same kind of term value with a 天 suffix.
	 */
	private String prodTerm;
	private String minShare;
	/**
	 * minShare2 and allotLimitShare2 pair with the fields above them. The quote view picks one of
	 * such a pair by a character of en_allow_busin, and this class keeps both sides.
	 */
	private String minShare2;
	private String allotLimitShare;
	private String allotLimitShare2;
	private String preRatio;
	/**
	 * A raw flag string that this class never reads. Any meaning given to its characters is
	 * decided by the code that reads it.
	 */
	private String enAllowBusin;
	private String productType;
	private String dealStatus;
	private String redeemFee;
	private String saleStatus;
	private String incomeRate;
	private String allotNo;
	private String prodRange;

	public final String getProdRange() {
		return prodRange;
	}

	public final void setProdRange(String prodRange) {
		this.prodRange = prodRange;
	}

	public final String getAllotNo() {
		return allotNo;
	}

	public final void setAllotNo(String allotNo) {
		this.allotNo = allotNo;
	}

	public final String getProdName() {
		return prodName;
	}

	public final void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public final String getProdCode() {
		return prodCode;
	}

	public final void setProdCode(String prodCode) {
		this.prodCode = prodCode;
	}

	public final void setProdTerm(String prodTerm) {
		this.prodTerm = prodTerm;
	}

	public final String getMinShare() {
		return minShare;
	}

	public final void setMinShare(String minShare) {
		this.minShare = minShare;
	}

	public final String getMinShare2() {
		return minShare2;
	}

	public final void setMinShare2(String minShare2) {
		this.minShare2 = minShare2;
	}

	public final String getAllotLimitShare() {
		return allotLimitShare;
	}

	public final void setAllotLimitShare(String allotLimitShare) {
		this.allotLimitShare = allotLimitShare;
	}

	public final String getAllotLimitShare2() {
		return allotLimitShare2;
	}

	public final void setAllotLimitShare2(String allotLimitShare2) {
		this.allotLimitShare2 = allotLimitShare2;
	}

	public final String getNav() {
		return nav;
	}

	public final void setNav(String nav) {
		this.nav = nav;
	}

	public final void setPreRatio(String preRatio) {
		this.preRatio = preRatio;
	}

	public final void setEnAllowBusin(String enAllowBusin) {
		this.enAllowBusin = enAllowBusin;
	}

	public final String getProductType() {
		return productType;
	}

	public final void setProductType(String productType) {
		this.productType = productType;
	}

	public final String getDealStatus() {
		return dealStatus;
	}

	public final void setDealStatus(String dealStatus) {
		this.dealStatus = dealStatus;
	}

	public final String getRedeemFee() {
		return redeemFee;
	}

	public final void setRedeemFee(String redeemFee) {
		this.redeemFee = redeemFee;
	}

	public final String getSaleStatus() {
		return saleStatus;
	}

	public final void setSaleStatus(String saleStatus) {
		this.saleStatus = saleStatus;
	}

	public final String getIncomeRate() {
		return incomeRate;
	}

	public final void setIncomeRate(String incomeRate) {
		this.incomeRate = incomeRate;
	}

	public final String getPublishDate() {
		return publishDate;
	}

	public final void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
}
