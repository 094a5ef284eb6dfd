package com.wellebex.winner.trade.bus.ipo.model;

import java.io.Serializable;

/**
 * 新股信息
 * <pre>
 * 1、必须完全可被序列化
 * 2、不包含不能被序列化的解析逻辑、方法、子类
 * <pre/>
 */
public final class IpoStockInfo implements Serializable {

	/** 股票代码 */
	private String code;
	/** 股票名称 */
	private String name;
	/** 市场 */
	private String market;

	/** 可申购数量 */
	private String allotMax;
	/** 发行价格 */
	private String issuePrice;
	/** 发行总量 */
	private String issueVolume;
	/** 申购数量（确认框按它委托） */
	private String prospectusDate;
	/** 申购股东账号 */
	private String worthValue;

	/**
	 * Every field is a String, so the class stays fully serializable and no parsing logic lives
	 * here; numeric values arrive already formatted by the list views.
	 */
	public final String getMarket() {
		return market;
	}

	public final void setMarket(String market) {
		this.market = market;
	}

	/**
	 * @return 股票名称
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param name
	 *            股票名称
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return 股票代码
	 */
	public final String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            股票代码
	 */
	public final void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return 可申购数量
	 */
	public final String getAllotMax() {
		return allotMax;
	}

	/**
	 * @param allotMax
	 *            可申购数量
	 */
	public final void setAllotMax(String allotMax) {
		this.allotMax = allotMax;
	}

	/**
	 * @return 发行价格
	 */
	public final String getIssuePrice() {
		return issuePrice;
	}

	/**
	 * @param issuePrice
	 *            发行价格
	 */
	public final void setIssuePrice(String issuePrice) {
		this.issuePrice = issuePrice;
	}

	/**
	 * @return 发行总量
	 */
	public final String getIssueVolume() {
		return issueVolume;
	}

	/**
	 * @param issueVolume
	 *            发行总量
	 */
	public final void setIssueVolume(String issueVolume) {
		this.issueVolume = issueVolume;
	}

	/**
	 * @return 申购日期时间
	 */
	public final String getProspectusDate() {
		return prospectusDate;
	}

	/**
	 * @param prospectusDate
	 *            申购日期时间
	 */
	public final void setProspectusDate(String prospectusDate) {
		this.prospectusDate = prospectusDate;
	}

	/**
	 * @return 市值
	 */
	public final String getWorthValue() {
		return worthValue;
	}

	/**
	 * @param worthValue
	 *            市值
	 */
	public final void setWorthValue(String worthValue) {
		this.worthValue = worthValue;
	}

	/**
	 * @return 股票名称 (代码) 格式的字符串
	 */
	public final String getNameWithCode() {
		// A null name or code shows up as the text "null", e.g. name "ABC" with a null code gives
		// "ABC (null)".
		return name + " (" + code + ")";
	}

	public final String getAccount() {
		return worthValue;
	}

	public final void setAccount(String account) {
		this.worthValue = account;
	}

	public final String getPurchaseAmount() {
		return prospectusDate;
	}

	public final void setPurchaseAmount(String purchaseAmount) {
		this.prospectusDate = purchaseAmount;
	}
}
