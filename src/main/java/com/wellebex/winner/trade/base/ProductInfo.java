package com.wellebex.winner.trade.base;

/**
 * 产品信息;
 * 
 */
public final class ProductInfo {

	/**
	 * Set by the constructor used: true for the account-based form, false for the typed form.
	 */
	private boolean combined;	// 是否为组合产品;
	
	private String code;		// 股票代码;
	private String exchangeType;// 交易市场;
	private String stockAccount;// 股东代码;
	private String entrustProp;	// 委托属性;
	
	private int productType;	// 产品类别;
	private String company;		// 基金公司;
	private String prodtaNo;	// 产品TA;
	
	/**
	 * 构造产品信息;
	 * @param code	股票代码;
	 * @param exchangeType	交易市场;
	 * @param stockAccount	股东代码;
	 * @param entrustProp	委托属性;
	 */
	public ProductInfo(String code, String exchangeType, String stockAccount, String entrustProp) {
		// Combined products go through function 300, which needs exchange, account, code and
		// entrust property.
		combined = true;
		this.code = code;
		this.exchangeType = exchangeType;
		this.stockAccount = stockAccount;
		this.entrustProp = entrustProp;
	}
	
	/**
	 * 构造产品信息;
	 * @param productType 产品类型;
	 * @param codeOrProduct 产品代码;
	 * @param companyOrTa 基金公司或产品TA;
	 * 产品类型productType：0 股票; 1 基金; 2 集合;
	 * 当productType为股票时，参数codeOrProduct代表该产品对应的股票代码值; 当productType为基金时，参数codeOrProduct代表该产品对应的基金代码值; 当productType为集合时，参数codeOrProduct代表该产品对应的产品编号值;
	 * 当productType为股票时，参数companyOrTa此值无意义; 当productType为基金时，参数companyOrTa代表该产品对应的基金公司代码值; 当productType为集合时，参数companyOrTa代表该产品对应的产品TA值; 
	 */
	public ProductInfo(int productType, String codeOrProduct, String companyOrTa) {
		// 未进行组合购买;
		combined = false;
		// 0 stock, 1 fund, 2 collective product; for a stock, exchangeType stays null and is sent
		// as such by function 431.
		this.productType = productType;
		this.code = codeOrProduct;
		this.company = companyOrTa;
		// One argument fills both fields; the request reads company for funds and prodtaNo for
		// collective products.
		this.prodtaNo = companyOrTa;
	}
	
	public final String getCode() {
		return code;
	}

	public final boolean isCombined() {
		return combined;
	}

	public final String getExchangeType() {
		return exchangeType;
	}

	public final String getStockAccount() {
		return stockAccount;
	}

	public final String getEntrustProp() {
		return entrustProp;
	}

	public final int getProductType() {
		return productType;
	}

	public final String getCompany() {
		return company;
	}

	public final String getProdtaNo() {
		return prodtaNo;
	}
}
