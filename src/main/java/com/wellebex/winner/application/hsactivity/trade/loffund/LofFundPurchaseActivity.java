/*
 * Runs the LOF fund purchase screen on top of LofFundBaseActivity, filling and reading the views
 * and fields it inherits. onSubmit checks the form in a fixed order. It then picks the stock
 * account from the current trade session by spinner position and shows a confirmation dialog whose
 * buttons go to LofFundPurchaseConfirmListener and LofFundPurchaseCancelListener. sendOrder turns
 * the entered value into an EntrustRequest tagged with businessType, dividing it by the price, and
 * submits it with the shared resultHandler. resetForm clears the same shared state that onSubmit
 * and sendOrder read.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.trade.request.entrust.EntrustRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class LofFundPurchaseActivity extends LofFundBaseActivity {

	/**
	 * Holds the value the user enters. Under the "xsdzq" app type its label reads as a purchase
	 * amount, but sendOrder divides it by the price for every app type.
	 */
	private EditText purchaseCountEt;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews and the findViewById calls below, because they
		// look up views inside it.
		setContentView(R.layout.loffund_purchase_activity);
		// sendOrder sends this as the entrust prop. secondaryCode holds the failure message text
		// for this screen.
		businessType = "LFC";
		secondaryCode = "申购操作失败!";
		autoSubmit = true;
		initViews();
		enableMoneyView = (TextView) findViewById(R.id.loffund_enableMoney_TV);
		this.enableMergeView = (TextView) this.findViewById(R.id.loffund_entrustMaxCount_TV);
		this.purchaseCountEt = (EditText) this.findViewById(R.id.loffund_purchaseCount_ET);
		if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
			((TextView)findViewById(R.id.loffund_purchaseCount_TV_show)).setText("申购金额");
		}
		// This must run after purchaseCountEt is assigned, because the override below attaches
		// that field to the second soft keyboard.
		initSoftKeyboard();
		this.loadStockAccounts();
		cancelRequests();
	}

	@Override
	public final void  resetForm(){
		this.stockCodeEdit.setText("");
		this.stockNameView.setText("");
		this.entrustPriceEdit.setText("");
		stockCode = null;
		exchangeType = null;
		selectedFund = null;
		this.enableMergeView.setText("");
		stockAccount = null;
		this.purchaseCountEt.setText("");
	}

	@Override
	public final void onSubmit() {
		// Each check below stops at the first failure and shows one toast. cancelSubmit stays true
		// only when every check passes, and only then is the dialog built.
		String code = this.stockCodeEdit.getText().toString();
		String price = this.entrustPriceEdit.getText().toString();
		String s_account = stockAccount;
		String count = this.purchaseCountEt.getText().toString();

		boolean cancelSubmit = true;
		if (code == null || code.trim().length() <= 0) {
			showToast("代码不能为空!");
			cancelSubmit = false;
		} else if (s_account == null || s_account.trim().length() <= 0) {
			showToast("股东账号不能为空!");
			cancelSubmit = false;
		} else if (StringUtils.isEmpty(price) || (Double.valueOf(price) == 0 && !"0.0".equals(price))) {
			showToast("委托价格不能为空和0!");
			cancelSubmit = false;
		} else if (StringUtils.isEmpty(count) || Double.valueOf(count) <= 0) {
			if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
				showToast("申购金额不能为0或空，请确认并重新输入!");
			}else{
				showToast("申购数量不能为0或空，请确认并重新输入!");
			}
			cancelSubmit = false;
		}

		if (cancelSubmit) {
			String exchangeType = this.exchangeType;
			CharSequence[][] stockAccounts = getWinnerApplication().getTradeManager().getCurrentSession()
					.getStockAccounts();
			// When the session has no cached accounts, a query of type 1 starts on resultHandler,
			// but this call does not wait for it. stockAccounts is still null below, so the error
			// toast shows and the dialog uses the current stockAccount.
			if (stockAccounts == null) {
				this.showProgressDialog();
				// request the stock holder accounts
				TradeRequests2.queryByType(this.resultHandler, 1);
			}
			if (stockAccounts == null || stockAccounts[0].length == 0) {
				showToast("股东账号获取错误！");
			} else {
				// Reads row 1 of the session array at the spinner's selected position, replacing
				// the stockAccount that was checked above.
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
			String countLine = "";
			// The count line's label follows the app type, matching the label that
			// onWellebexCreate set on the form.
			if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
				countLine = getResources().getString(R.string.shengoubalance_label);
				countLine = countLine + "  :  " + this.purchaseCountEt.getText().toString();
			}else{
				countLine = getResources().getString(R.string.lof_purchase_count);
				countLine = countLine + "  :  " + this.purchaseCountEt.getText().toString();
			}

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

			// The listener receives the code, exchange type and price as they stood at validation.
			// sendOrder takes the same code and exchange type.
			OnClickListener positiveListener = new LofFundPurchaseConfirmListener(
					this, code, exchangeType, price);

			DialogInterface.OnClickListener negativeListener = new LofFundPurchaseCancelListener(
					this);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog alertDialog = builder.setPositiveButton(
					android.R.string.ok, positiveListener).setNegativeButton(
					android.R.string.cancel, negativeListener).setIcon(
					android.R.drawable.ic_dialog_alert)
					.setView(layout).create();
			alertDialog.setTitle(getResources().getString(R.string.lof_purchase_title));
			alertDialog.show();
			// Keeps a touch outside the dialog from dismissing it.
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
		}
	}

	/**
	 * The account, business type, price and value come from the current fields, not from the
	 * dialog. This relies on them being unchanged since onSubmit.
	 */
	protected final void sendOrder(String stockCode, String exchangeType) {
		EntrustRequest request = new EntrustRequest();
		request.setStockCode(stockCode);
		request.setExchangeType(exchangeType);
		request.setStockAccount(stockAccount);
		request.setEntrustProp(businessType);

		// A price of exactly "0.0" (a quote without a price) is sent as 1, and the division below
		// uses the price sent.
		String entrustPrice = this.entrustPriceEdit.getText().toString();
		if(entrustPrice.equals("0.0")){
			entrustPrice = String.valueOf(1);
		}
		request.setEntrustPrice(entrustPrice);

		// the entered value divided by the price sent
		request.setEntrustAmount(
				Double.valueOf(this.purchaseCountEt.getText().toString())/Double.valueOf(entrustPrice)+"");
		// Example: a value of 1000 at price "2.5" is sent as amount "400.0". At price "0.0" the
		// price becomes "1" and the amount "1000.0". The amount is the string form of a double, so
		// 1000 at price 3 is sent as "333.3333333333333".
		TradeRequests2.submitEntrustRequest(request, resultHandler);
	}

	@Override
	public final void initSoftKeyboard() {
		super.initSoftKeyboard();

		// Adds the value field on top of whatever the base class attaches.
		this.secondSoftKeyBoard.attach(this.purchaseCountEt);
	}

}
