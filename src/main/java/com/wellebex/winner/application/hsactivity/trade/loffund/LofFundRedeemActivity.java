/*
 * Runs the LOF fund redemption screen on top of LofFundBaseActivity. It also shows a holdings list
 * that is filled by a holdings query answered on networkHandler, with row events going to
 * LofFundRedeemItemListener. onSubmit checks code, account, price and count in order, takes the
 * account from the session by spinner position, and shows a confirmation dialog handled by
 * LofFundRedeemConfirmListener and LofFundRedeemCancelListener. sendOrder submits the typed count
 * at a fixed price of 1 through the shared resultHandler. resetForm clears the inherited selection
 * fields that both methods read.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request.entrust.EntrustRequest;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

public class LofFundRedeemActivity extends LofFundBaseActivity {

	EditText redeemCountEt;
	TitleListView titleListView;
	TitleListAdapter listAdapter;
	TradeQueryDataSource queryHandler;
	QueryResult holdingList;

	/**
	 * Built during field initialization with this activity, before onWellebexCreate runs. It is
	 * attached to titleListView there.
	 */
	ItemEventListener listCallback = new LofFundRedeemItemListener(this);

	/**
	 * Receives the holdings query started at the end of onWellebexCreate, apart from the shared
	 * resultHandler used for orders.
	 */
	Handler networkHandler = new LofFundRedeemResultHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.loffund_redeem_activity);
		// sendOrder sends "LFR" as the entrust prop, where the purchase screen sends "LFC".
		businessType = "LFR";
		secondaryCode = "赎回操作失败!";
		autoSubmit = true;
		initViews();
		this.enableMergeView = (TextView) this
				.findViewById(R.id.loffund_enableRedeem_TV);
		this.redeemCountEt = (EditText) this
				.findViewById(R.id.loffund_redeemCount_ET);

		titleListView = (TitleListView) findViewById(R.id.trade_titlelist);
		listAdapter = new TitleListAdapter(this);
		titleListView.setAdapter(listAdapter);
		titleListView.setItemListener(listCallback);
		queryHandler = TradePageFactory.createQueryHandler("");
		// This must run after redeemCountEt is assigned, because the override below attaches it to
		// the second soft keyboard.
		initSoftKeyboard();
		this.loadStockAccounts();
		// Asks for holdings with a null code and false, and the replies go to networkHandler.
		TradeRequests2.queryHoldingsByCode(networkHandler, null, false);

	}

	@Override
	public final void resetForm() {
		this.stockCodeEdit.setText("");
		this.stockNameView.setText("");
		this.entrustPriceEdit.setText("");
		stockCode = null;
		exchangeType = null;
		selectedFund = null;
		this.enableMergeView.setText("");
		stockAccount = null;
		this.redeemCountEt.setText("");
	}

	@Override
	public final void onSubmit() {
		String code = this.stockCodeEdit.getText().toString();
		String price = this.entrustPriceEdit.getText().toString();
		String s_account = stockAccount;
		String count = this.redeemCountEt.getText().toString();

		boolean cancelSubmit = true;
		if (code == null || code.trim().length() <= 0) {
			showToast("代码不能为空!");
			cancelSubmit = false;
		} else if (s_account == null || s_account.trim().length() <= 0) {
			showToast("股东账号不能为空!");
			cancelSubmit = false;
		} else if (StringUtils.isEmpty(price) || Double.valueOf(price) <= 0) {
			showToast("委托价格不能为空和0!");
			cancelSubmit = false;
		} else if (StringUtils.isEmpty(count) || "0".equals(count)) {
			showToast("赎回数量不能为0或空，请确认并重新输入!");
			cancelSubmit = false;
		}

		if (cancelSubmit) {
			String exchangeType = this.exchangeType;
			CharSequence[][] stockAccounts = getWinnerApplication().getTradeManager().getCurrentSession()
					.getStockAccounts();
			// When the session has no cached accounts, a type 1 query starts on resultHandler
			// without being awaited. stockAccounts stays null below, so the error toast shows.
			if (stockAccounts == null) {
				this.showProgressDialog();
				// request the stock holder accounts
				TradeRequests2.queryByType(this.resultHandler, 1);
			}
			if (stockAccounts == null || stockAccounts[0].length == 0) {
				showToast("股东账号获取错误！");
			} else {
				// getSelectedItemPosition returns -1 when nothing is selected. The account is read
				// only for a real position, and otherwise stockAccount keeps its earlier value.
				if (stockAccountSpinner.getSelectedItemPosition() >= 0) {
					stockAccount = stockAccounts[1][stockAccountSpinner.getSelectedItemPosition()].toString();
				}
			}

			String accountLine = this.getResources().getString(R.string.loffund_stockaccount);
			accountLine = accountLine + "  :  " + stockAccount;
			String nameLine = getResources().getString(R.string.lof_fund_name);
			nameLine = nameLine + "  :  " + this.stockNameView.getText().toString();
			String codeLine = getResources().getString(R.string.lof_fund_code);
			codeLine = codeLine + "  :  " + code;
			String priceLine = getResources().getString(R.string.lof_entrust_price);
			priceLine = priceLine + "  :  " + price;
			String countLine = getResources().getString(R.string.lof_redeem_count);
			countLine = countLine + "  :  " + this.redeemCountEt.getText().toString();

			LinearLayout layout = new LinearLayout(this);
			ScrollView scroll = new ScrollView(this);
			LinearLayout linesLayout = new LinearLayout(this);
			TextView accountView = new TextView(getApplicationContext());
			accountView.setText(accountLine);
			accountView.setTextColor(Color.WHITE);
			accountView.setTextSize(16);
			TextView codeView = new TextView(getApplicationContext());
			codeView.setText(codeLine);
			codeView.setTextColor(Color.WHITE);
			codeView.setTextSize(16);
			TextView nameView = new TextView(getApplicationContext());
			nameView.setText(nameLine);
			nameView.setTextColor(Color.WHITE);
			nameView.setTextSize(16);
			TextView priceView = new TextView(getApplicationContext());
			priceView.setText(priceLine);
			priceView.setTextColor(Color.WHITE);
			priceView.setTextSize(16);
			TextView countView = new TextView(getApplicationContext());
			countView.setText(countLine);
			countView.setTextColor(Color.WHITE);
			countView.setTextSize(16);
			TextView promptView = new TextView(getApplicationContext());
			promptView.setText("确定要发出委托吗?");
			promptView.setTextColor(Color.WHITE);
			promptView.setTextSize(16);
			linesLayout.setPadding(10, 10, 10, 10);
			linesLayout.addView(accountView);
			linesLayout.addView(codeView);
			linesLayout.addView(nameView);
			linesLayout.addView(priceView);
			linesLayout.addView(countView);
			linesLayout.addView(promptView);
			linesLayout.setOrientation(LinearLayout.VERTICAL);
			scroll.addView(linesLayout);
			layout.addView(scroll);
			// Disabled before the dialog opens. Nothing in this method enables it again.
			purchaseButton.setEnabled(false);

			// Receives code, exchange type and price as they were at validation. sendOrder takes
			// the same code and exchange type.
			OnClickListener positiveListener = new LofFundRedeemConfirmListener(
					this, code, exchangeType, price);

			DialogInterface.OnClickListener negativeListener = new LofFundRedeemCancelListener(
					this);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog alertDialog = builder.setPositiveButton(
					android.R.string.ok, positiveListener).setNegativeButton(
					android.R.string.cancel, negativeListener).setIcon(
					android.R.drawable.ic_dialog_alert)
					.setView(layout).create();
			alertDialog.setTitle(getResources().getString(R.string.lof_redemption_title));
			alertDialog.show();
			// Keeps a touch outside the dialog from dismissing it.
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
		}
	}

	/**
	 * The redeem count is sent exactly as typed, without parsing or division, and the price is
	 * always "1". For example, typing "500" sends amount "500" at price "1", whatever price the
	 * dialog showed.
	 */
	protected final void sendOrder(String stockCode, String exchangeType) {
		EntrustRequest request = new EntrustRequest();
		request.setStockCode(stockCode);
		request.setExchangeType(exchangeType);
		request.setStockAccount(stockAccount);
		request.setEntrustProp(businessType);
		request.setEntrustAmount(this.redeemCountEt.getText().toString());
		request.setEntrustPrice(String.valueOf(1));
		TradeRequests2.submitEntrustRequest(request, resultHandler);
	}

	@Override
	public final void initSoftKeyboard() {
		super.initSoftKeyboard();

		// Adds the redeem count field on top of whatever the base class attaches.
		this.secondSoftKeyBoard.attach(this.redeemCountEt);
	}

}
