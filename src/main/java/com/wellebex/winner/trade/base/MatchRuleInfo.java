/*
 * Plain holder for one product's appropriateness match, read by
 * AppropriatenessMatchActivity.buildText to fill a confirmation template. Four checks (risk level,
 * term, kind and deficit rate) each pair a match flag with two displayed values. A flag counts as
 * matched only when it equals the string "1". Every field starts null and is set individually
 * through setters, with no checks.
 */
package com.wellebex.winner.trade.base;

public final class MatchRuleInfo {
	/**
	 * The display name is prefix, middle and suffix joined in that order. A null part is
	 * concatenated as the text "null".
	 */
	private String stockNamePrefix;
	private String stockNameMiddle;
	private String stockNameSuffix;
	/**
	 * Fills {stock_code} as given, without the 空 fallback.
	 */
	private String stockCode;
	/**
	 * Compared with "1" for the risk-level line and the overall result; buildText needs it set
	 * whenever a rule is present.
	 */
	private String riskLevelMatch;
	/**
	 * Fills {corp_risk_level_name}, shown as 空 when empty.
	 */
	private String corpRiskLevelName;
	/**
	 * Compared with "1" for the term line and the overall result.
	 */
	private String termMatch;
	/**
	 * Fills {en_invest_term}, shown beside prodTerm in the term check.
	 */
	private String enInvestTerm;
	/**
	 * Compared with "1" for the kind line and the overall result.
	 */
	private String kindMatch;
	private String enInvestKind;
	/**
	 * Compared with "1" for the deficit-rate line and the overall result.
	 */
	private String deficitRateMatch;
	private String prodRiskLevelName;
	/**
	 * Fills {finance_type_name}, shown beside enInvestKind in the kind check.
	 */
	private String financeTypeName;
	private String prodTerm;
	/**
	 * Fills {max_deficit_rate}, kept as text; the deficit-rate pair is never parsed as numbers.
	 */
	private String maxDeficitRate;
	private String enMaxDeficitRate;


	public String getEnMaxDeficitRate() {
		return enMaxDeficitRate;
	}

	public void setEnMaxDeficitRate(String enMaxDeficitRate) {
		this.enMaxDeficitRate = enMaxDeficitRate;
	}

	public String getEnInvestKind() {
		return enInvestKind;
	}

	public void setEnInvestKind(String enInvestKind) {
		this.enInvestKind = enInvestKind;
	}

	public String getEnInvestTerm() {
		return enInvestTerm;
	}

	public void setEnInvestTerm(String enInvestTerm) {
		this.enInvestTerm = enInvestTerm;
	}

	public String getCorpRiskLevelName() {
		return corpRiskLevelName;
	}

	public void setCorpRiskLevelName(String corpRiskLevelName) {
		this.corpRiskLevelName = corpRiskLevelName;
	}

	public void setRiskLevelMatch(String josn) {
		this.riskLevelMatch = josn;
	}

	public void setKindMatch(String josn) {
		this.kindMatch = josn;
	}

	public void setTermMatch(String josn) {
		this.termMatch = josn;
	}

	public void setDeficitRateMatch(String josn) {
		this.deficitRateMatch = josn;
	}

	public void setProdRiskLevelName(String josn) {
		this.prodRiskLevelName = josn;
	}

	public void setFinanceTypeName(String josn) {
		this.financeTypeName = josn;
	}

	public void setProdTerm(String josn) {
		this.prodTerm = josn;
	}

	public void setMaxDeficitRate(String josn) {
		this.maxDeficitRate = josn;
	}

	public String getRiskLevelMatch() {
		return riskLevelMatch;
	}

	public String getKindMatch() {
		return kindMatch;
	}

	public String getTermMatch() {
		return termMatch;
	}

	public String getDeficitRateMatch() {
		return deficitRateMatch;
	}

	public String getProdRiskLevelName() {
		return prodRiskLevelName;
	}

	public String getFinanceTypeName() {
		return financeTypeName;
	}

	public String getProdTerm() {
		return prodTerm;
	}

	public String getMaxDeficitRate() {
		return maxDeficitRate;
	}

	public void setStockNameMiddle(String josn) {
		this.stockNameMiddle = josn;
	}

	public void setStockNamePrefix(String josn) {
		this.stockNamePrefix = josn;
	}

	public void setStockCode(String josn) {
		this.stockCode = josn;
	}

	public void setStockNameSuffix(String josn) {
		this.stockNameSuffix = josn;
	}

	public String getStockNameMiddle() {
		return stockNameMiddle;
	}

	public String getStockNamePrefix() {
		return stockNamePrefix;
	}

	public String getStockCode() {
		return stockCode;
	}

	public String getStockNameSuffix() {
		return stockNameSuffix;
	}
}
