/*
 * Runs the LOF parent fund split screen on top of LofFundBaseActivity, with the same shape as the
 * purchase and redeem screens. onSubmit validates the form, reads the account from the session by
 * spinner position, and shows a confirmation dialog handled by LofFundSplitConfirmListener and
 * LofFundSplitCancelListener. Under the "xsdzq" app type the price row, the price check and the
 * dialog's price line are all left out. sendOrder sends the typed count at a fixed price of 1 with
 * businessType "LFP" through the shared resultHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.trade.request.entrust.EntrustRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class LofFundSplitActivity extends LofFundBaseActivity {

	private EditText entrustCountEt;
	private TextView splitEnableTv;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// sendOrder sends this as the entrust prop. Unlike the purchase and redeem screens, this
		// screen sets no secondaryCode.
		businessType = "LFP";
		autoSubmit = true;
		setContentView(R.layout.loffund_split_activity);
		initViews();
		this.entrustCountEt = (EditText) this
				.findViewById(R.id.loffund_entrustCount_ET);
		this.splitEnableTv = (TextView) this
				.findViewById(R.id.loffund_enableSplit_TV);
		// Hides the entrust money row for "xsdzq". onSubmit keys off the same app type when it
		// skips the price check and the price line.
		if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
			findViewById(R.id.lfp_entrustMoney_row).setVisibility(View.GONE);
		}
		// This must follow the entrustCountEt assignment, because the override below attaches that
		// field.
		initSoftKeyboard();
		this.loadStockAccounts();

	}

	@Override
	public final void resetForm() {
		this.stockCodeEdit.setText("");
		this.stockNameView.setText("");
		this.entrustPriceEdit.setText("");
		stockCode = null;
		exchangeType = null;
		selectedFund = null;
		stockAccount = null;
		this.entrustCountEt.setText("");
		this.splitEnableTv.setText("");
	}

	/**
	 * The count is sent exactly as typed and the price is always "1". Typing "300" sends amount
	 * "300" at price "1".
	 */
	protected final void sendOrder(String stockCode, String exchangeType) {
		EntrustRequest request = new EntrustRequest();
		request.setStockCode(stockCode);
		request.setExchangeType(exchangeType);
		request.setStockAccount(stockAccount);
		request.setEntrustProp(businessType);
		request.setEntrustAmount(this.entrustCountEt.getText().toString());
		request.setEntrustPrice(String.valueOf(1));
		TradeRequests2.submitEntrustRequest(request, resultHandler);
	}

	@Override
	public final void onSubmit() {
		String code = this.stockCodeEdit.getText().toString();
		String price = this.entrustPriceEdit.getText().toString();
		String s_account = stockAccount;
		String count = this.entrustCountEt.getText().toString();

		// cancelSubmit stays true only when every check passes, and each failing check shows one
		// toast.
		boolean cancelSubmit = true;
		if (code == null || code.trim().length() <= 0) {
			showToast("代码不能为空!");
			cancelSubmit = false;
		} else if (s_account == null || s_account.trim().length() <= 0) {
			showToast("股东账号不能为空!");
			cancelSubmit = false;
		} else if (! ("xsdzq".equals(AppContext.getInstance().getAppType()))
				&& StringUtils.isEmpty(price)) {
			showToast("委托价格不能为空!");
			cancelSubmit = false;
		} else if (StringUtils.isBlank(this.entrustCountEt.getText()
				.toString())
				|| "0".equals(this.entrustCountEt.getText().toString())) {
			showToast("委托数量不能为空或0");
			cancelSubmit = false;
		}

		if (cancelSubmit) {
			String exchangeType = this.exchangeType;
			CharSequence[][] stockAccounts = getWinnerApplication().getTradeManager().getCurrentSession()
					.getStockAccounts();
			// When the session has no cached accounts, a type 1 query starts without being
			// awaited. The error toast below then shows, and stockAccount keeps its value.
			if (stockAccounts == null) {
				this.showProgressDialog();
				// request the stock holder accounts
				TradeRequests2.queryByType(this.resultHandler, 1);
			}
			if (stockAccounts == null || stockAccounts[0].length == 0) {
				showToast("股东账号获取错误！");
			} else {
				// Reads row 1 of the session array at the spinner's selected position.
				stockAccount = stockAccounts[1][stockAccountSpinner
						.getSelectedItemPosition()].toString();
			}

			String accountLine = this.getResources().getString(R.string.loffund_stockaccount);
			accountLine = accountLine + "  :  " + stockAccount;
			String nameLine = getResources().getString(R.string.lof_fund_name);
			nameLine = nameLine + "  :  " + this.stockNameView.getText().toString();
			String codeLine = getResources().getString(R.string.lof_fund_code);
			codeLine = codeLine + "  :  " + code;
			String priceLine = getResources().getString(R.string.lof_entrust_price);
			priceLine = priceLine + "  :  " + price;
			// A fixed label rather than a resource, so it does not follow the app type.
			String countLine = "分拆数量";
			countLine = countLine + "  :  " + this.entrustCountEt.getText().toString();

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
			// The price line is left out for "xsdzq", matching the hidden row. The other lines
			// keep the same order as on the other screens.
			if (!"xsdzq".equals(AppContext.getInstance().getAppType()))
			linesLayout.addView(priceView);
			linesLayout.addView(countView);
			linesLayout.addView(promptView);
			linesLayout.setOrientation(LinearLayout.VERTICAL);
			scroll.addView(linesLayout);
			layout.addView(scroll);
			// Disabled before the dialog opens. Nothing in this method enables it again.
			purchaseButton.setEnabled(false);

			// Receives the code, exchange type and price captured at validation. sendOrder takes
			// the same code and exchange type.
			OnClickListener positiveListener = new LofFundSplitConfirmListener(
					this, code, exchangeType, price);

			DialogInterface.OnClickListener negativeListener = new LofFundSplitCancelListener(
					this);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog alertDialog = builder.setPositiveButton(
					android.R.string.ok, positiveListener).setNegativeButton(
					android.R.string.cancel, negativeListener).setIcon(
					android.R.drawable.ic_dialog_alert)
					.setView(layout).create();
			// A fixed title string. setCanceledOnTouchOutside is not called here, so the dialog
			// keeps the platform default for outside touches.
			alertDialog.setTitle("LOF母基金分拆");
			alertDialog.show();
			alertDialog.show();
		}
	}

	@Override
	public final void initSoftKeyboard() {
		super.initSoftKeyboard();

		// Adds the split count field on top of whatever the base class attaches.
		this.secondSoftKeyBoard.attach(this.entrustCountEt);
	}

}
