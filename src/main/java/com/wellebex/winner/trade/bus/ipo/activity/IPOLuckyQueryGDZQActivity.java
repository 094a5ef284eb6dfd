/*
 * Lists query results with a per-row checkbox and pay action, and builds a payment message from
 * two replies. shouldRefresh sends the list query, with 414 as its second number, to
 * responseCallback. handleResponse wraps that packet into response and posts a
 * LuckyAmountCalculator to the UI thread. queryBalance asks for the asset balance on the same
 * callback. A raw reply with code 405 is parsed into balanceDouble, payTXT and txt, then a
 * LuckyAmountTextUpdater is posted. msg, txt, payTXT, payDouble and balanceDouble are state shared
 * between these steps and those runnables.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.trade.items.SixNewStockInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.NewStockTradeListActivity;
import com.wellebex.winner.helper.AmountFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class IPOLuckyQueryGDZQActivity extends
		NewStockTradeListActivity<SixNewStockInfoViewIncome> {
	// 中签待缴款
	private TextView payTextView;

	// 替身中签待缴款
	private TextView fillPayTextView;

	TextView infoTextView;
	private TextView warnText;
	private CheckBox mCheckBox = null;
	QueryResult currentLucky;
	String msg = "参考缴费金额：你本次中签应缴纳金额：";
	String txt = "";
	String payTXT = "";
	double payDouble = 0.0;
	double balanceDouble = 0.0;
	int queryFunctionId;
	String pageActivityId;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		queryFunctionId = 414;
		// emptyMessage and the layout are set before super.onWellebexCreate, and the title labels
		// are looked up after it.
		emptyMessage = "没有中签记录！";
		setContentView(R.layout.trade_newstock_zhongqian_gdzq_activity);
		getListView().setOnCreateContextMenuListener(this);
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();

		super.onWellebexCreate(savedInstanceState);
		pageActivityId = "1-21-4-14-3";

		titleLabels[0] = (TextView) this.findViewById(R.id.leftview);

		titleLabels[1] = (TextView) this.findViewById(R.id.centerview);

		titleLabels[2] = (TextView) this.findViewById(R.id.rightview);

		payTextView = (TextView) this.findViewById(R.id.trade_lucky_pay);
		fillPayTextView = (TextView) this
				.findViewById(R.id.trade_lucky_fill_pay);
		infoTextView = (TextView) this.findViewById(R.id.info_text);
		warnText = (TextView) this.findViewById(R.id.warn_text);
		// The warning shows the config text only when it is non-null and non-empty; otherwise the
		// view is hidden.
		String warnContent = AppContext.getInstance().getConfig()
				.getValue("newstock_luckynum_remind_content");
		if (warnContent != null && !warnContent.equals("")) {
			warnText.setText(warnContent);
		} else {
			warnText.setVisibility(View.GONE);
		}

	}

	@Override
	protected final boolean shouldRefresh() {
		// Investor kind 3 gives 112, kind 2 gives 111, and kind 1, any other kind, or no session
		// give 103.
		int functionID = 103;

		// 获取session
		int userType = 1;
		if (AppContext.getInstance().getQuoteStore().getCurrentSession() != null) {
			userType = AppContext.getInstance().getQuoteStore().getCurrentSession()
					.getInvestorType().getKind();
		}
		if (userType == 3) {
			functionID = 112;
		} else if (userType == 2) {
			functionID = 111;
		}

		QueryResult loginResult = new QueryResult(functionID, 414);
		TradeRequests2.sendRequest(loginResult, responseCallback, true);
		// Returns true after sending, whatever the session state.
		return true;
	}

	public final void queryBalance() {
		TradeRequests2.requestAssetBalance(responseCallback);
	}

	@Override
	protected final void onItemClick(ListView l, View v, int position, long id) {
		// The row view carries the whole result; moving to position makes later reads from
		// currentLucky return the tapped row.
		currentLucky = (QueryResult) ((DataSetTableView) v).getData();
		currentLucky.moveToRow(position);

		// Row actions apply only when waive_payment is "1" or counter_type is 7; otherwise a tap
		// does nothing beyond setting currentLucky.
		if (com.wellebex.winner.application.base.AppContext.getInstance()
				.getConfig().getValue("waive_payment").equals("1")
				|| com.wellebex.winner.application.base.AppContext
						.getInstance().getConfig()
						.getIntValue("counter_type") == 7) {

			LinearLayout operation = null;
			TextView tv = null;
			operation = (LinearLayout) v
					.findViewById(R.id.newstock_operation_layout);
			tv = (TextView) operation.findViewById(R.id.cancel);

			CheckBox checkbox = (CheckBox) v
					.findViewById(R.id.trade_checkbox);
			// At most one remembered checkbox stays checked: the previously tapped one is cleared
			// before this one replaces it.
			if (mCheckBox != null) {
				mCheckBox.setChecked(false);
			}
			// The visibility listener is attached before the toggle below, so the toggle fires it
			// for this row's operation layout.
			checkbox.setOnCheckedChangeListener(new GDZQVisibilityListener(
					this, operation));
			mCheckBox = checkbox;
			if (checkbox.isChecked()) {
				checkbox.setChecked(false);
			} else {
				checkbox.setChecked(true);
			}
			tv.setOnClickListener(new IPOLuckyQueryPayClickListener(this));
		}
	}

	@Override
	protected final void onRawResponse(byte[] bytes, int errorNo) {
		// Only reply code 405 is read as an asset balance; other raw replies are ignored here.
		if (errorNo == 405) {
			AssetBalance baln = new AssetBalance(bytes);
			balanceDouble = Double.parseDouble(baln.getAvailableFunds());
			// Shortfall is payDouble minus available funds, for example 5000 due and 3200
			// available gives 1800 before formatting; payDouble is used as it stands when this
			// reply arrives.
			payTXT = ",尚缺:"
					+ AmountFormatter.format(
							String.valueOf(payDouble
									- Double.parseDouble(baln.getAvailableFunds()))).getDisplayText();
			// txt is appended to, not replaced, so each balance reply adds another funds clause to
			// it.
			txt += ",您的资金:"
					+ AmountFormatter.format(baln.getAvailableFunds()).getDisplayText();
			// The text views are updated through runOnUiThread rather than directly in this
			// callback.
			runOnUiThread(new LuckyAmountTextUpdater(this));
		}
	}

	@Override
	protected final void handleResponse(byte[] pack, int functionNo) {
		// response is replaced on every reply and tagged with the function number it came with.
		response = new QueryResult(pack);
		response.setFunctionId(functionNo);
		runOnUiThread(new LuckyAmountCalculator(this));
	}

	@Override
	protected final void handleError(ProtocolMessage protocolMessage) {
		// The progress dialog is always dismissed; a toast appears only when the error info is
		// non-empty.
		dismissProgressDialog();

		// 提示后台的错误信息
		if (!StringUtils.isEmpty((CharSequence) protocolMessage.getErrorInfo())) {
			showToast(protocolMessage.getErrorInfo());
			return;
		}

	}

}
