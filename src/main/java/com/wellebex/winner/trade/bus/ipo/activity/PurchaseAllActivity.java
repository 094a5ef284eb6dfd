/*
 * Batch subscription screen. Given a stock list under the purchase_all extra, it builds one row
 * per stock with an account spinner, a checkbox, the issue price and an amount input. It then
 * sends one entrust-check request per stock, and the replies go to PurchaseAllResponseHandler.
 * With no list, it sends a new-stock query through the same handler instead. Checked rows are
 * tracked as indexes in selectedIndexes. submitPurchase checks their amounts and shows an optional
 * reminder, and showConfirmDialog hands the chosen stocks to a batch IpoConfirmDialog.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.futures.FuturesEntrustCheckPacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.common.business.packet.trade.stock.StockEntrustCheckPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.ipo.confirm.IpoConfirmDialog;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trade.bus.ipo.views.PurchaseAmountNumber;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *         批量申购界面
 */
public class PurchaseAllActivity extends AbstractTradeActivity {

	private LinearLayout purchaseMoreLayout;
	List<IpoStockInfo> purchaseAllList;
	private Context context;
	/**
	 * Read as positions into purchaseAllList, amountViews and checkBoxs, which share indexes
	 * because initPurchaseList fills them in the same order.
	 */
	List<Integer> selectedIndexes = new ArrayList<Integer>();
	/**
	 * Set for each stock in the second loop of initPurchaseList, just before that stock's request
	 * is sent.
	 */
	private String selectedAccount;
	private TextView purchaseBtn;// 申购
	CheckBox checkAll;// 全选复选框
	private List<PurchaseAmountNumber> amountViews = new ArrayList<PurchaseAmountNumber>();
	/**
	 * Each box's tag is its row index as a String.
	 */
	List<CheckBox> checkBoxs = new ArrayList<CheckBox>();
	/**
	 * Maps a stock code to the id returned for its entrust-check request; a repeated code keeps
	 * only the last id.
	 */
	Map<String, Integer> reqIDS = new HashMap<String, Integer>();
	/**
	 * Maps a stock code to its amount text, which updateAmount looks up.
	 */
	Map<String, String> amountMap = new HashMap<String, String>();
	// 复选框监听器
	CompoundButton.OnCheckedChangeListener checkOnChangeListener = new PurchaseCheckChangeListener(
			this);

	View.OnClickListener onClickListener = new PurchaseAllClickListener(this);
	Handler handler = new PurchaseAllResponseHandler(this);
	/**
	 * Stays -1 until the no-list path sends its query.
	 */
	int requestId = -1;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ipo_purchase_all);
		softKeyBoard = new MySoftKeyBoard(this, 0);
		context = this;
		// getExtras() must not be null here; a missing purchase_all key leaves the list null,
		// which leads to the query path.
		purchaseAllList = (List<IpoStockInfo>) getIntent().getExtras().get(
				"purchase_all");
		purchaseMoreLayout = (LinearLayout) findViewById(R.id.purchase_more);
		purchaseBtn = (TextView) findViewById(R.id.purchase_btn);
		purchaseBtn.setOnClickListener(onClickListener);
		checkAll = ((CheckBox) findViewById(R.id.check_all));
		((CheckBox) findViewById(R.id.check_all))
				.setOnCheckedChangeListener(checkOnChangeListener);
		// The soft keyboard works with this ScrollView; initPurchaseList registers each amount
		// input with it, row by row.
		softKeyBoard.bindScrollView((ScrollView) findViewById(R.id.sv));
		initPurchaseList();
	}

	/**
	 * 初始化申购列表
	 */
	final void initPurchaseList() {
		// A null or empty list falls through to the new-stock query.
		if (purchaseAllList != null && purchaseAllList.size() != 0) {
			for (int i = 0; i < purchaseAllList.size(); i++) {
				final IpoStockInfo item = purchaseAllList.get(i);

				Spinner accounts;
				LinearLayout linearItem = (LinearLayout) LayoutInflater.from(
						context).inflate(R.layout.purcahse_item_layout, null);
				accounts = (Spinner) linearItem.findViewById(R.id.account_sp);
				accounts.setAdapter(TradeAccountHelper
						.buildMarketAdapterFor((Context) this, item.getMarket()));
				// The starting account comes from the spinner's selected item, cut at "-" by
				// substringBefore; with nothing selected it stays empty.
				final Object arr = accounts.getSelectedItem();
				String account = "";
				if (arr != null) {
					account = StringUtils
							.substringBefore(arr.toString().trim(), "-");
				}
				purchaseAllList.get(i).setAccount(account);
				accounts.setOnItemSelectedListener(new PurchaseItemSelectedListener(this, item));  //注意：这个监听器传递了item，而不是index
				CheckBox itemCheckBox = (CheckBox) linearItem
						.findViewById(R.id.ipo_check);
				itemCheckBox.setOnCheckedChangeListener(checkOnChangeListener);
				// The row index is kept as the tag, matching the box's position in checkBoxs.
				itemCheckBox.setTag(String.valueOf(i));
				checkBoxs.add(itemCheckBox);
				((TextView) linearItem.findViewById(R.id.stock_name))
						.setText(item.getName());
				((TextView) linearItem.findViewById(R.id.stock_code))
						.setText(item.getCode());
				((TextView) linearItem.findViewById(R.id.stock_price))
						.setText(item.getIssuePrice());
				final PurchaseAmountNumber amountView = ((PurchaseAmountNumber) linearItem
						.findViewById(R.id.purchase_amount));
				softKeyBoard.registerEditText(amountView.getAmountEdit());
				amountViews.add(amountView);
				amountView.setTag(String.valueOf(i));
				// Market 1 steps by 1000 and market 2 by 500, other markets keep the current step;
				// refresh() follows the step change.
				if (item.getMarket().equals("1")) {
					amountView.setStep(1000);
				} else if (item.getMarket().equals("2")) {
					amountView.setStep(500);
				}
				amountView.refresh();

				purchaseMoreLayout.addView(linearItem);
				// A divider of list_div_height follows each row, the last one included.
				View view = new View(context);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						(int) this.getResources().getDimension(
								R.dimen.list_div_height));
				view.setLayoutParams(lp);
				view.setBackgroundResource(R.drawable.list_div);
				purchaseMoreLayout.addView(view);
			}

			// Second pass: one entrust-check per stock, using the first account listed for its
			// market. A market with no account shows a tip and is skipped, so that stock gets no
			// reqIDS entry.
			for (int i = 0; i < purchaseAllList.size(); i++) {
				IpoStockInfo item = purchaseAllList.get(i);

				String market = item.getMarket();
				ArrayList<String> accounts = TradeAccountHelper
						.listNames(market);
				if (accounts.size() == 0) {
					StringUtils.showTip("股东账号错误");
					continue;
				} else {
					selectedAccount = accounts.get(0);
					String firstAccount = accounts.get(0);
				}

				// The issue price goes in as amountStr, which becomes the entrust price.
				int reqid = sendPurchaseRequest(item.getCode(), item.getIssuePrice(), market,
						selectedAccount);

				reqIDS.put(item.getCode(), reqid);
			}

		} else {
			// 请求查询新股
			int functionID = 103;

			if (AppContext.getInstance().getQuoteStore().getSession() != null) {
				if (AppContext.getInstance().getQuoteStore().getSession().getInvestorType()
						.getKind() != 1) {
					if (AppContext.getInstance().getQuoteStore().getSession()
							.getInvestorType().getKind() == 3) {
						functionID = 112;
					}
				}
			}
			QueryResult query = new QueryResult(functionID, 107);
			query.setParameter("position_str", ""); // 请求时置空
			String currentData = AppContext.getInstance().getConfig().getString(
					"quote_init_date");
			// collect_date comes from the configured quote_init_date.
			query.setParameter("collect_date", currentData);
			requestId = TradeRequests2.sendRequestLogged(query, handler, true);
		}
	}

	public final int sendPurchaseRequest(String code, String amountStr,
			String market, String accout) {
		// Returns 0 when the account is neither a stock nor a futures account, since no request is
		// sent; otherwise it returns the id from TradeRequests2.
		int requestId = 0;
		if (TradeAccountHelper.isStockAccount()) {
			StockEntrustCheckPacket entrustCheckRequest = new StockEntrustCheckPacket();
			entrustCheckRequest.setStockAccount(accout);
			entrustCheckRequest.setExchangeType(market);
			entrustCheckRequest.setStockCode(code);
			entrustCheckRequest.setEntrustPrice(amountStr);
			entrustCheckRequest.setEntrustProp("0");
			entrustCheckRequest.setEntrustBs("1");
			requestId = TradeRequests2.submitStockEntrustCheck(
					entrustCheckRequest, handler);
		} else if (TradeAccountHelper.isFuturesAccount()) {// 期货账号
			FuturesEntrustCheckPacket request = new FuturesEntrustCheckPacket();
			request.setStockAccount(accout);
			request.setExchangeType(market);
			request.setStockCode(code);
			request.setEntrustPrice(amountStr);
			request.setEntrustProp("0");
			request.setEntrustBs("1");

			requestId = TradeRequests2
					.submitFuturesEntrustCheck(request, handler);
		}
		return requestId;
	}

	/**
	 * 更新申购数量
	 */
	public final void updateAmount(String code) {
		// amountMap must hold an entry for code, since num is used below without a null check.
		String num = amountMap.get(code);

		// Only the first row with this code is updated.
		for (int i = 0; i < purchaseAllList.size(); i++) {
			if (purchaseAllList.get(i).getCode().equals(code)) {
				// The shown amount drops the fractional part: 1500.00 gives index 4 and 1500,
				// while 2000 has no dot and stays 2000; allotMax keeps the full text.
				int index = -1 != num.lastIndexOf(".") ? num.lastIndexOf(".")
						: num.length();
				String amount = num.substring(0, index);
				amountViews.get(i).setAmountText(amount);

				purchaseAllList.get(i).setAllotMax(num);

				break;
			}
		}
	}

	/**
	 * 确认申购
	 */
	public final void submitPurchase() {
		// Each checked row needs an amount that is neither empty nor "0". The first failing row
		// shows a tip and returns, after earlier rows have already stored their purchase amounts.
		if (selectedIndexes.size() != 0) {
			for (int i = 0; i < selectedIndexes.size(); i++) {
				if (amountViews.get(selectedIndexes.get(i)).getAmountText()
						.equals("")
						|| amountViews.get(selectedIndexes.get(i)).getAmountText()
								.equals("0")) {
					StringUtils.showTip("请输入申购数量");
					return;
				}
				purchaseAllList.get(selectedIndexes.get(i)).setPurchaseAmount(
						amountViews.get(selectedIndexes.get(i)).getAmountText());
			}

			String tipCont = AppContext.getInstance().getConfig()
					.getString("newstock_subscribe_remind_content");
			// With no configured reminder the confirm dialog opens at once; otherwise the reminder
			// is shown with PurchaseAllDialogListener as its callback.
			if (tipCont == null || tipCont.equals("")) {
				showConfirmDialog();
			} else {
				StringUtils.showConfirm(context, tipCont,
						new PurchaseAllDialogListener(this));
			}

		} else {
			StringUtils.showTip("请选择要申购的代码");
		}
	}

	public final void showConfirmDialog() {
		IpoConfirmDialog dialog = new IpoConfirmDialog(this);
		dialog.setBatchMode(true);
		List<IpoStockInfo> list = new ArrayList<IpoStockInfo>();
		for (int i = 0; i < selectedIndexes.size(); i++) {
			// Rows whose stored amount is empty or "0" are left out of the dialog's list.
			if (!purchaseAllList.get(selectedIndexes.get(i)).getPurchaseAmount().equals("")
					&& !purchaseAllList.get(selectedIndexes.get(i)).getPurchaseAmount()
							.equals("0")) {
				list.add(purchaseAllList.get(selectedIndexes.get(i)));
			}
		}
		dialog.setPurchaseList(list);
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected static List<IpoStockInfo> parseStockList(QueryResult stockResult) {
		// Converts each query row into an IpoStockInfo: stock_name, stock_code, high_amount as
		// allotMax, exchange_type as market, and last_price formatted to two decimals as the issue
		// price.
		List<IpoStockInfo> stockList = new ArrayList<IpoStockInfo>();
		for (int i = 0; i < stockResult.getRowCount(); i++) {
			// setIndex moves the result's cursor, so the result is left on its last row
			// afterwards.
			stockResult.setIndex(i);
			IpoStockInfo item = new IpoStockInfo();

			item.setName(stockResult.getString("stock_name"));
			item.setCode(stockResult.getString("stock_code"));
			String lastprice = stockResult.getString("last_price");
			try {
				lastprice = StringUtils.formatDecimal(lastprice, 2);
			} catch (Exception e) {
				// A last_price that fails to format becomes "--".
				lastprice = "--";
			}
			item.setAllotMax(stockResult.getString("high_amount"));
			item.setIssuePrice(lastprice);
			item.setMarket(stockResult.getString("exchange_type"));
			stockList.add(item);
		}
		return stockList;
	}

}
