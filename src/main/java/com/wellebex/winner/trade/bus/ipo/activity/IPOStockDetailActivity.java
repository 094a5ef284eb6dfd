/*
 * Shows one new stock's subscription details and an amount input. The data comes from a JSON
 * detail extra or, when that is missing or empty, from an IpoStockInfo datas extra. The JSON path
 * formats prices and ratios and builds an IpoStockInfo. When is_purcahse is "true" and the market
 * has a shareholder account, it also sends an entrust-check request whose reply goes to
 * StockDetailResponseHandler. Both paths add the shown stock to itemList and pick the input's step
 * by market, and the purchase button's clicks go to StockDetailBuyClickListener built with this
 * activity.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.futures.FuturesEntrustCheckPacket;
import com.wellebex.sdk.common.business.packet.trade.stock.StockEntrustCheckPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trade.bus.ipo.views.PurchaseAmountNumber;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 申购详情
 */
public class IPOStockDetailActivity extends AbstractTradeActivity {
	private TextView prodNameView;
	private TextView stockCodeView;
	private TextView issuePriceView;
	/**
	 * Package-private, unlike the views around it, so classes in this package can reach it.
	 */
	PurchaseAmountNumber purchaseAmount;
	private TextView purchaseBtn;
	/**
	 * Stays "false" unless the JSON path reads is_purcahse; only the exact text "true" enables
	 * purchasing.
	 */
	private String isPurchase = "false";
	private TextView industryView;
	private TextView dilutedPeRatioView;
	private TextView worthValueView;
	private TextView prospectusDateView;
	private TextView allotMaxView;
	private TextView briefIntroductionView;
	private TextView issueVolView;
	private TextView napsView;

	/**
	 * After onWellebexCreate this holds at most one stock, either the one built from JSON or the
	 * one passed as datas; it stays empty when neither extra is present.
	 */
	List<IpoStockInfo> itemList = new ArrayList<IpoStockInfo>();
	private IpoStockInfo item = null;

	/**
	 * 格式化价格
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

	/**
	 * Responses to the entrust-check request sent from onWellebexCreate arrive on this handler.
	 */
	protected Handler handler = new com.wellebex.winner.trade.bus.ipo.activity.StockDetailResponseHandler(
			this);

	@Override
	protected final void hideExtraView() {
		super.hideExtraView();
		// extraView comes from the base class and may be null, so it is hidden only when present.
		if (extraView != null) {
			extraView.setVisibility(View.GONE);
		}
	}

	/**
	 * The JSON "detail" extra takes priority over "datas": the item path runs only when detail is
	 * absent or detail.length() is not positive.
	 */
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ipo_stock_detail_activity);

		issuePriceView = (TextView) findViewById(R.id.issue_price);
		purchaseAmount = (PurchaseAmountNumber) findViewById(R.id.purchase_amoount);

		napsView = (TextView) findViewById(R.id.naps);
		worthValueView = (TextView) findViewById(R.id.worth_value);
		dilutedPeRatioView = (TextView) findViewById(R.id.diluted_pe_ratio);
		allotMaxView = (TextView) findViewById(R.id.allot_max);
		issueVolView = (TextView) findViewById(R.id.issue_vol);
		prospectusDateView = (TextView) findViewById(R.id.prospectus_date);
		industryView = (TextView) findViewById(R.id.indurstry);
		briefIntroductionView = (TextView) findViewById(R.id.brief_introduction);

		stockCodeView = (TextView) findViewById(R.id.stock_code);

		prodNameView = (TextView) findViewById(R.id.prod_name);

		purchaseBtn = (TextView) findViewById(R.id.purchase_btn);
		JSONObject detail = (JSONObject) getIntent().getSerializableExtra("detail");

		// datas is read in every case but used only when detail is null or has no entries.
		item = (IpoStockInfo) getIntent().getSerializableExtra("datas");
		if (detail != null && detail.length() > 0) {
			isPurchase = getIntent().getStringExtra("is_purcahse");
			if (isPurchase == null || !isPurchase.equals("true")) {
				purchaseBtn.setVisibility(View.GONE);
			}

			IpoStockInfo stockInfo = new IpoStockInfo();
			isPurchase = getIntent().getStringExtra("is_purcahse");
			// When not purchasing, the amount input is hidden along with the button.
			if (isPurchase == null || !isPurchase.equals("true")) {
				purchaseBtn.setVisibility(View.GONE);
				purchaseAmount.setVisibility(View.GONE);
			}
			try {
				String prodCode = detail.optString("prod_code");
				String prodName = detail.optString("prod_name");
				// Shown as name(code), e.g. prod_name X with prod_code 7 gives X(7).
				prodNameView.setText(prodName + "(" + prodCode + ")");
				stockInfo.setCode(prodCode);// product_code
				stockInfo.setName(prodName);// product_name
				String market = detail.optString("secu_market");
				// The normalized market drives the step choice and the account lookups below.
				market = StringUtils.normalizeMarket(market);
				stockInfo.setMarket(market);// secu_market
				stockCodeView.setText("股票代码:  " + detail.optString("stock_code"));
				String issuePrice = detail.optString("issue_price");
				// An empty price shows "--"; any other value must parse as a number and is shown
				// with two decimals, e.g. 12.5 as 12.50.
				if (issuePrice == null || issuePrice.equals(""))
					issuePrice = "--";
				else {
					issuePrice = decimalFormat.format(Double
							.valueOf(issuePrice));
				}
				stockInfo.setIssuePrice(issuePrice);// IssuePrice
				issuePriceView.setText(issuePrice);

				String naps = detail.optString("naps");
				// If naps does not parse, its raw text is shown unchanged; worth_value and
				// diluted_pe_ratio below behave the same way.
				try {
					naps = decimalFormat.format(Double.valueOf(naps));
				} catch (Exception e) {

				}
				napsView.setText(naps);

				String worthValue = detail.optString("worth_value");
				try {
					worthValue = StringUtils.formatDecimal(worthValue, 2);
				} catch (Exception e) {

				}
				worthValueView.setText(worthValue);

				String dilutedPeRatio = detail.optString("diluted_pe_ratio");
				try {
					dilutedPeRatio = decimalFormat.format(Double
							.valueOf(dilutedPeRatio));
				} catch (Exception e) {

				}
				dilutedPeRatioView.setText(dilutedPeRatio);

				String alloMax = detail.optString("allot_max");
				stockInfo.setAllotMax(alloMax);// allot_max
				allotMaxView.setText(alloMax);

				String issueVol = detail.optString("issue_vol");
				try {
					// App type xsdzq shows issue_vol with no decimals and every other type with
					// two; if formatting fails, the raw text stays.
					if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
						issueVol = StringUtils.formatDecimal(issueVol, 0);
					} else {
						issueVol = StringUtils.formatDecimal(issueVol, 2);
					}

				} catch (Exception e) {

				}

				issueVolView.setText(issueVol);

				// Market 1 steps the amount by 1000 and market 2 by 500; other markets keep
				// whatever step the input already has.
				if (market.equals("1")) {
					purchaseAmount.setStep(1000);
				} else if (market.equals("2")) {
					purchaseAmount.setStep(500);
				}
				// The hint shows the unformatted allot_max text after 最大.
				purchaseAmount.setHint("最大"+alloMax);
				// An empty prospectus_date shows "--"; otherwise only the date part is kept by
				// converting yyyy-MM-dd HH:mm:ss to yyyy-MM-dd.
				if (detail.optString("prospectus_date").equals("")) {
					prospectusDateView.setText("--");
				} else {
					prospectusDateView
							.setText(StringUtils
									.convertDateFormat(
											detail.optString("prospectus_date"),
											"yyyy-MM-dd HH:mm:ss",
											"yyyy-MM-dd"));
				}

				industryView.setText(detail.optString("indurstry"));

				briefIntroductionView.setText(detail
						.optString("brief_introduction"));

				// Added even when not purchasing, as long as the JSON reads above succeeded.
				itemList.add(stockInfo);
				if (isPurchase != null && isPurchase.equals("true")) {// 新股申购
					if (StringUtils
							.isNullOrEmpty(getFirstAccount(StringUtils
									.normalizeMarket(detail
											.optString("secu_market")))))// 如果不存在该市场的股东账户则不可以申购
					{
						StringUtils.showTip("股东账号不存在");
					} else {
						// The entrust price is the raw issue_price text, not the two-decimal form
						// shown above.
						String amountStr = detail.optString("issue_price");
						market = StringUtils.normalizeMarket(detail
								.optString("secu_market"));
						prodCode = detail.optString("prod_code");
						// A stock account sends a StockEntrustCheckPacket and a futures account a
						// FuturesEntrustCheckPacket with the same fields, both answered on
						// handler; for any other account type no request is sent.
						if (TradeAccountHelper.isStockAccount()) {
							StockEntrustCheckPacket checkResponse = new StockEntrustCheckPacket();
							checkResponse.setStockAccount(getFirstAccount(market));
							checkResponse.setExchangeType(market);
							checkResponse.setStockCode(prodCode);
							checkResponse.setEntrustPrice(amountStr);
							checkResponse.setEntrustProp("0");
							checkResponse.setEntrustBs("1");
							TradeRequests2.submitCancelRequest(
									checkResponse, handler);
						} else if (TradeAccountHelper.isFuturesAccount()) {// 期货账号
							FuturesEntrustCheckPacket request = new FuturesEntrustCheckPacket();

							request.setStockAccount(getFirstAccount(market));
							request.setExchangeType(market);
							request.setStockCode(prodCode);
							request.setEntrustPrice(amountStr);
							request.setEntrustProp("0");
							request.setEntrustBs("1");

							TradeRequests2.submitFuturesEntrustCheck(
									request, handler);
						}
					}
				}
			} catch (JsonParseException e) {
				// A JsonParseException skips the rest of the try block, leaving the remaining
				// views unset and nothing added to itemList.
				e.printStackTrace();
			}

		} else if (item != null) {
			// This path shows the passed item's values unformatted and leaves the purchase
			// button's visibility as it is.
			prodNameView.setText(item.getName());
			stockCodeView.setText("股票代码:  " + item.getCode());
			issuePriceView.setText(item.getIssuePrice());

			String alloMax = item.getAllotMax();
			// Step and hint are set only when allotMax is non-empty; getAllotMax must not return
			// null here.
			if (!alloMax.equals("")) {
				if (item.getMarket().equals("1")) {
					purchaseAmount.setStep(1000);
				} else if (item.getMarket().equals("2")) {
					purchaseAmount.setStep(500);
				}
				purchaseAmount.setHint( "最大"+alloMax);
			}
			itemList.add(item);
		}

		// Registered on both paths, even when the button was hidden above.
		purchaseBtn
				.setOnClickListener(new com.wellebex.winner.trade.bus.ipo.activity.StockDetailBuyClickListener(
						this));
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "申购详情";
	}

	/**
	 * 获取第一个股东账号
	 */
	private static String getFirstAccount(String market) {
		ArrayList<String> accounts = TradeAccountHelper.listNames(market);
		// An empty list gives null, which the purchase check above treats as a missing account.
		if (accounts.size() == 0) {
			return null;
		} else {
			return accounts.get(0);
		}
	}


}
