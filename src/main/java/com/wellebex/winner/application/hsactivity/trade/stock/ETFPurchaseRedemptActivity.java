/*
 * Runs an ETF purchase or redemption screen, with the mode read from the "PurchaseRedeemFlag"
 * intent extra. On create it fills the shareholder spinner from the session's stock accounts, or
 * requests them, and sends an ETF info query; showQueryResult turns the returned rows into the
 * list and its header cells. A six-character code triggers a stock lookup, and handleStockInfo
 * then selects the account for exchangeType and calls queryFundInfo. For a purchase that sends an
 * available-funds query and an entrust check; for a redemption it sends a per-code ETF query.
 * submitEntrust validates the code and account and builds a confirmation dialog whose OK listener
 * receives the code, exchange type and balance.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * ETF申购赎回Activity
 * 
 */
public class ETFPurchaseRedemptActivity extends AbstractTradeActivity implements AdapterView.OnItemClickListener {
	private Button entrustButton = null;
	private ListView etfList = null;
	/**
	 * Three header cells; each shows two result titles joined by "/", so six of the seven
	 * collected titles appear.
	 */
	private TextView[] titleViews;

	/**
	 * 股东账号下拉框
	 */
	Spinner accountSpinner;
	/**
	 * 股票代码
	 */
	EditText stockCodeInput;
	/**
	 * 股票名称
	 */
	TextView stockNameView;
	/**
	 * 可用金额显示
	 */
	private TextView enableMoneyShowView;
	/**
	 * 可用金额
	 */
	TextView enableMoneyValueView;
	/**
	 * 申购上限显示行
	 */
	private TableRow enablePurchaseUpLimitRow;
	/**
	 * 申购上限
	 */
	TextView enablePurchaseUpLimitView;
	/**
	 * 申购金额显示
	 */
	private TextView purchaseBalanceShowView;
	/**
	 * 申购金额
	 */
	EditText purchaseBalanceInput;
	/**
	 * 股东账号
	 */
	String shareholderCode = "";
	/**
	 * 市场类别
	 */
	String exchangeType;
	/**
	 * 查询的股票代码
	 */
	String currentCode;
	/**
	 * ETF代码合集
	 */
	String[] codeList;

	/**
	 * Set to true just before the initial ETF info query is sent in onWellebexCreate.
	 */
	boolean isLoading = false;
	/**
	 * Set to true when queryFundInfo or submitEntrust must request the stock accounts before it
	 * can go on.
	 */
	boolean pendingAccountLoad = false;
	/**
	 * Cleared in handleStockInfo once a tradable code has been accepted.
	 */
	boolean failureShown = false;
	boolean queryInProgress;
	/**
	 * true申购，false赎回
	 */
	boolean isPurchase = true;

	private TextSubmitListener queryCallback = new ETFCodeInputListener(this);
	private View.OnClickListener entrustClickListener = new ETFClickListener(this);
	/**
	 * Passed to every TradeRequests2 call in this class, for the account, code, funds,
	 * entrust-check and ETF info requests alike.
	 */
	Handler networkHandler = new ETFHandler(this);

	/**
	 * 处理股票代码查询结果，并按市场类别选中股东账号
	 */
	void handleStockInfo(SecuritySubscription stock) {
		// Row 0 of the accounts array holds market codes and row 1 the matching shareholder
		// accounts, in the same order as the spinner entries built in onWellebexCreate. So the
		// index of the market code that matches exchangeType is also the spinner position to
		// select.
		CharSequence[][] info = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccounts();
		// When the session has no accounts yet, the spinner selection is left as it is.
		if (info != null) {
			for (int i = 0; i < info[0].length; i++) {
				if (info[0][i].equals(exchangeType)) {
					accountSpinner.setSelection(i);
					break;
				}
			}
		}
		// Type 0 is rejected as an index. In that case no name is shown, no fund query is sent,
		// and failureShown is left unchanged.
		if (stock.getType() == 0) {
			showToast("指数不能进行买卖,请重新输入!");
		} else {
			stockNameView.setText(stock.getStockName());
			queryFundInfo();
			// The failure flag is cleared only after a tradable code has been accepted and the
			// fund query sent.
			failureShown = false;
		}
	}

	/**
	 * 清空所有输入框内容
	 */
	public void clearInputs() {
		// currentCode is not reset here, so typing the same code again after clearing sends no new
		// lookup in onStockCodeInput.
		stockCodeInput.setText("");
		stockNameView.setText("");
		enableMoneyValueView.setText("");
		purchaseBalanceInput.setText("");
		enablePurchaseUpLimitView.setText("");
	}

	@Override
	public void onWellebexCreate(Bundle icicle) {
		this.setContentView(R.layout.trade_etffund_purchase_activity);

		// Defaults to purchase mode when the extra is absent.
		isPurchase = getIntent().getBooleanExtra("PurchaseRedeemFlag", true);
		titleViews = new TextView[3];
		titleViews[0] = (TextView) findViewById(R.id.etfleftview);
		titleViews[1] = (TextView) findViewById(R.id.etfcenterview);
		titleViews[2] = (TextView) findViewById(R.id.etfrightview);

		enablePurchaseUpLimitRow = (TableRow) findViewById(R.id.lfp_enablepurchaseuplimit_row);
		accountSpinner = (Spinner) findViewById(R.id.ot_loffund_purchase_stockAccount_SP);
		stockCodeInput = (EditText) findViewById(R.id.ot_loffund_purchase_stockCode_ET);
		stockNameView = (TextView) findViewById(R.id.ot_loffund_purchase_stockName_TV);
		enableMoneyShowView = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_show);
		enableMoneyValueView = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_value);
		enablePurchaseUpLimitView = (TextView) findViewById(R.id.ot_loffund_purchase_enablePurchaseUpLimit_TV);
		purchaseBalanceShowView = (TextView) findViewById(R.id.ot_loffund_purchase_purchaseBalance_TV_show);
		purchaseBalanceInput = (EditText) findViewById(R.id.ot_loffund_purchase_purchaseBalance_ET);
		entrustButton = (Button) findViewById(R.id.ot_loffund_purchase_entrust_Btn);
		etfList = (ListView) findViewById(R.id.etf_list);
		// A row tap goes to onItemClick, which copies the matching codeList entry into the code
		// field.
		etfList.setOnItemClickListener(this);

		entrustButton.setOnClickListener(entrustClickListener);

		// Typed code text passes through this watcher to queryCallback.
		InputFilterWatcher stockCodeWatcher = new InputFilterWatcher(1, 6);
		stockCodeWatcher.setTextListener(queryCallback);
		stockCodeInput.addTextChangedListener(stockCodeWatcher);

		// Only purchase mode makes the limit row visible here; redemption relabels the amount and
		// balance captions with the redemption strings.
		if (isPurchase) {
			enablePurchaseUpLimitRow.setVisibility(View.VISIBLE);
		} else {
			enableMoneyShowView.setText(getResources().getString(R.string.ot_loffund_redeem_enableRedeemAmount));
			purchaseBalanceShowView.setText(getResources().getString(R.string.ot_loffund_redeem_redeemBalance));
		}
		// 修改软键盘
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// The custom keyboard serves both input fields and is given the scroll view.
		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setScrollView(sv);
		secondSoftKeyBoard.registerEditText(stockCodeInput);
		secondSoftKeyBoard.registerEditText(purchaseBalanceInput);

		// 初始化股东账号
		CharSequence[][] info = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccounts();
		// With no accounts loaded, the spinner gets no adapter here; the account request is sent
		// with tag 1.
		if (info == null) {
			showProgressDialog();
			TradeRequests2.queryStockAccount(networkHandler, 1);
		} else {
			// Each label reads "<market name>-<account>", and label i comes from column i of both
			// rows. handleStockInfo and queryFundInfo depend on this match between spinner
			// position and array index.
			CharSequence[] markets = new CharSequence[info[0].length];
			for (int i = 0; i < markets.length; i++) {
				markets[i] = StringUtils.getMarketName(info[0][i]).toString() + "-" + info[1][i];
			}
			ArrayAdapter<CharSequence> accountAdapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_mktbuy, markets);
			accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			accountSpinner.setAdapter(accountAdapter);
		}

		// The list query carries a null code, unlike the per-code query that queryFundInfo sends
		// for a redemption.
		showProgressDialog();
		isLoading = true;
		TradeRequests2.queryEtfInfo(networkHandler, null, false);

	}

	/**
	 * 股票代码输入
	 */
	protected final void onStockCodeInput(CharSequence text) {

		// A lookup runs only for full six-character text whose code differs from the last one
		// sent. If currentCode is "510050", typing "510050" again does nothing, while "510300"
		// clears the derived fields and sends a new lookup.
		if (text.length() == 6) {
			if ((currentCode == null && stockCodeInput.getText().toString().length() == 6)
					|| (currentCode != null && !stockCodeInput.getText().toString().equals(currentCode))) {
				// The code is stored before the request goes out, so repeated text events for the
				// same code are ignored.
				currentCode = stockCodeInput.getText().toString();
				showProgressDialog();
				stockNameView.setText("");
				enableMoneyValueView.setText("");
				purchaseBalanceInput.setText("");
				enablePurchaseUpLimitView.setText("");
				TradeRequests2.queryStockByCode(networkHandler, 4, currentCode);
			}
		}
	}

	/**
	 * Picks the account at the spinner position, then sends the mode-specific query for the code
	 * now in the field.
	 */
	final void queryFundInfo() {
		String code = stockCodeInput.getText().toString();
		CharSequence[][] info = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccounts();
		// Without accounts, it requests them and sets pendingAccountLoad; no fund or ETF query is
		// sent on this call.
		if (info == null) {
			pendingAccountLoad = true;
			showProgressDialog();
			TradeRequests2.queryStockAccount(networkHandler, 1);
		} else
		{
			// An empty account list sends nothing and leaves shareholderCode unchanged.
			if (info[0].length != 0) {
				shareholderCode = info[1][accountSpinner.getSelectedItemPosition()].toString();
				// Purchase sends two requests: available funds, then an entrust check with entrust
				// type "1" and the current account, code and exchangeType.
				if (isPurchase) {
					showProgressDialog();
					TradeRequests2.queryAvailableFunds(networkHandler);
					EntrustCheckResponse request = new EntrustCheckResponse();
					request.setStockAccount(shareholderCode);
					request.setStockCode(stockCodeInput.getText().toString());
					request.setEntrustType("1");
					request.setExchangeType(exchangeType);
					TradeRequests2.sendEtfRequest(request, networkHandler);
				} else {
					showProgressDialog();
					TradeRequests2.queryEtfInfo(networkHandler, code, false);
				}
			}
		}
	}

	/**
	 * An empty result leaves the list and the header cells unchanged.
	 */
	protected final void showQueryResult(QueryResult result) {

		if (result.getRowCount() > 0) {
			// Seven slots, with at most seven titles copied; any title that is not returned stays
			// "".
			String[] vheaderArray = { "", "", "", "", "", "", "" };
			String temp;
			int[] h = result.getTitleIndexes();
			if (h == null) {
				showToast("标题信息返回异常");
			} else {
				for (int i = 0; i < h.length && i < 7; i++) {
					temp = result.getTitle(h[i]);
					vheaderArray[i] = temp;
				}
				titleViews[0].setText(vheaderArray[0] + "/" + vheaderArray[1]);
				titleViews[1].setText(vheaderArray[2] + "/" + vheaderArray[3]);
				titleViews[2].setText(vheaderArray[4] + "/" + vheaderArray[5]);
				for (TextView tv : titleViews) {
					String text = tv.getText().toString();
					// This trims a trailing "/" left when the second title is empty. "Code/"
					// becomes "Code", and a lone "/" (both titles empty) has its only index equal
					// to length - 1, so it becomes "".
					if (text.length() - 1 == text.indexOf("/")) {
						text = text.substring(0, text.indexOf("/"));
						tv.setText(text);
					}
				}
			}
			// Rows are drawn as SixInfoViewIncome items from the whole result.
			ItemSelectAdapter adapter = new ItemSelectAdapter<SixInfoViewIncome>(this, SixInfoViewIncome.class);
			adapter.setQueryResult(result);
			etfList.setAdapter(adapter);

		}
	}

	/**
	 * Only the entrust button's id leads to submitEntrust.
	 */
	protected final void onEntrustClick(View v) {
		if (v.getId() == R.id.ot_loffund_purchase_entrust_Btn) {
			submitEntrust();
		}
	}

	/**
	 * shareholderCode is set only in queryFundInfo and below, so the dialog can open only after a
	 * code lookup has reached queryFundInfo with accounts loaded.
	 */
	protected final void submitEntrust() {
		String code = stockCodeInput.getText().toString();
		String balance = purchaseBalanceInput.getText().toString();
		String shareHolder = shareholderCode;
		boolean isValidate = false;
		String tip = null;
		if (code != null && code.trim().length() > 0) {
			if (shareHolder != null && shareHolder.trim().length() > 0) {
				isValidate = true;
			} else {
				tip = "股东账号不能为空!";
				showToast(tip);
			}
		} else {
			tip = "代码不能为空!";
			showToast(tip);
		}
		if (isValidate) {
			// The exchange type is captured now, so the confirm listener gets the value from the
			// time the dialog opened.
			String orderExchangeType = exchangeType;
			CharSequence[][] info = getWinnerApplication().getQuoteStore().getCurrentSession().getStockAccounts();
			// When accounts are missing they are requested, but the dialog below is still built
			// with the earlier shareholderCode.
			if (info == null) {
				pendingAccountLoad = true;
				showProgressDialog();
				TradeRequests2.queryStockAccount(networkHandler, 1);
			}
			// The account is re-read from the spinner, so the dialog shows the current selection.
			if (info != null && info[0].length != 0) {
				shareholderCode = info[1][accountSpinner.getSelectedItemPosition()].toString();
			} else {
				showToast("股东账号获取错误！");
			}

			String preInfo = getResources().getString(R.string.lof_fund_stockaccount) + "  :  " + shareholderCode;
			String nameInfo = getResources().getString(R.string.lof_fund_name) + "  :  " + stockNameView.getText().toString();
			String codeInfo = getResources().getString(R.string.lof_fund_code) + "  :  " + code;
			String balanceInfo;
			if (isPurchase) {
				balanceInfo = getResources().getString(R.string.lof_fund_purchase_money) + "  :  " + balance;
			} else {
				balanceInfo = getResources().getString(R.string.ot_loffund_redeem_redeemBalance) + "  :  " + balance;
			}

			// Padding and dialog size scale with the screen. A 1080x1920 display gives 27 px side
			// padding, 38 px top and bottom padding and a 1026x768 scroll area.
			Display display = getWindowManager().getDefaultDisplay(); 
			int width = display.getWidth();
			int heigth = display.getHeight();

			LinearLayout linearLayout = new LinearLayout(this);
			ScrollView scroll = new ScrollView(this);
			LinearLayout subLayout = new LinearLayout(this);
			TextView preInfoTV = new TextView(getApplicationContext());
			preInfoTV.setText(preInfo);
			preInfoTV.setTextColor(Color.WHITE);
			preInfoTV.setTextSize(16);
			TextView codeTV = new TextView(getApplicationContext());
			codeTV.setText(codeInfo);
			codeTV.setTextColor(Color.WHITE);
			codeTV.setTextSize(16);
			TextView nameTV = new TextView(getApplicationContext());
			nameTV.setText(nameInfo);
			nameTV.setTextColor(Color.WHITE);
			nameTV.setTextSize(16);
			TextView balanceTV = new TextView(getApplicationContext());
			balanceTV.setText(balanceInfo);
			balanceTV.setTextColor(Color.WHITE);
			balanceTV.setTextSize(16);
			TextView tipTV = new TextView(getApplicationContext());
			tipTV.setText("确定要发出委托吗?");
			tipTV.setTextColor(Color.WHITE);
			tipTV.setTextSize(16);

			preInfoTV.setPadding((int) (width * 0.025), (int) (heigth * 0.02), (int) (width * 0.025), (int) (heigth * 0.02));
			codeTV.setPadding((int) (width * 0.025), (int) (heigth * 0.02), (int) (width * 0.025), (int) (heigth * 0.02));
			nameTV.setPadding((int) (width * 0.025), (int) (heigth * 0.02), (int) (width * 0.025), (int) (heigth * 0.02));
			balanceTV.setPadding((int) (width * 0.025), (int) (heigth * 0.02), (int) (width * 0.025), (int) (heigth * 0.02));
			// The question line gets twice the top padding to set it off from the order details.
			tipTV.setPadding((int) (width * 0.025), (int) (heigth * 0.04), (int) (width * 0.025), (int) (heigth * 0.02));
			subLayout.setPadding((int) (width * 0.025), (int) (heigth * 0.02), (int) (width * 0.025), (int) (heigth * 0.02));
			subLayout.addView(preInfoTV);
			subLayout.addView(codeTV);
			subLayout.addView(nameTV);
			subLayout.addView(balanceTV);
			subLayout.addView(tipTV);

			subLayout.setOrientation(LinearLayout.VERTICAL);
			scroll.addView(subLayout);

			linearLayout.addView(scroll, (int) (width * 0.95), (int) (heigth * 0.4));

			// The OK listener receives the code, exchange type and balance taken above; Cancel
			// gets its own listener.
			DialogInterface.OnClickListener sureListener = new ETFConfirmListener(this, code, orderExchangeType, balance);

			DialogInterface.OnClickListener cancelListener = new ETFDismissListener(this);

			AlertDialog alertDialog = new AlertDialog.Builder(this).setPositiveButton(android.R.string.ok, sureListener)
					.setNegativeButton(android.R.string.cancel, cancelListener).setIcon(android.R.drawable.ic_dialog_alert)
					.setView(linearLayout).create();
			// The title follows the same purchase or redemption mode as getCustomeTitle.
			if (isPurchase) {
				alertDialog.setTitle(getResources().getString(R.string.stock_etf_purchase_title));
			} else {
				alertDialog.setTitle(getResources().getString(R.string.stock_etf_redemption_title));
			}

			alertDialog.show();
			alertDialog.show();
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		if (isPurchase) {
			return getString(R.string.stock_etf_purchase_title);
		} else {
			return getString(R.string.stock_etf_redemption_title);
		}
	}

	/**
	 * Shows a non-cancelable notice whose single button has a null listener, so pressing it only
	 * closes the dialog.
	 */
	public static void showWarningDialog(Activity activity, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("温馨提示");
		builder.setPositiveButton(R.string.dialog_ok_btn_text, null);
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (codeList != null) {
			// Setting the text fires the code field's watchers just as typing does.
			String code = codeList[position];
			stockCodeInput.setText(code);
		}
	}

}
