/*
 * LOF fund merge screen. It marks business type LFM, turns on autoSubmit and adds a merge-count
 * field to the base form. After the fund lookup, the base class calls submitEntrust, which for LFM
 * only fills stockAccount. onSubmit checks the inputs, refreshes the account from the spinner and
 * shows a confirmation dialog. Confirming sends an EntrustRequest built from the captured code,
 * the exchange type, the current account and the count. Cancelling re-enables the purchase button.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class LofFundMergeActivity extends LofFundBaseActivity {
	private EditText mergeCountEdit;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, since both look up views in it.
		setContentView(R.layout.loffund_merge_activity);
		// LFM makes submitEntrust skip the enable-amount request.
		businessType = "LFM";
		this.autoSubmit = true;
		initViews();
		enableMoneyView = (TextView) findViewById(R.id.loffund_enableMoney_TV);
		// This is assigned after initViews, so before this line resetFields still sees it as null
		// and skips it.
		enableMergeView = (TextView) findViewById(R.id.loffund_enableMerge_TV);
		mergeCountEdit = (EditText) findViewById(R.id.loffund_entrustCount_ET);
		AppContext.getInstance().getConfig().getInt("counter_type");
		// For xsdzq, this hides the money row again after initViews made it visible.
		if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
			findViewById(R.id.lfp_entrustMoney_row).setVisibility(View.GONE);
		}
		// Must run after mergeCountEdit is assigned, because the override registers it.
		initSoftKeyboard();
		loadStockAccounts();
	}

	@Override
	public final void resetForm() {
		// Unlike resetFields, this also clears the typed code, the selected fund and the merge
		// count.
		stockCodeEdit.setText("");
		stockNameView.setText("");
		entrustPriceEdit.setText("");
		stockCode = null;
		exchangeType = null;
		selectedFund = null;
		enableMergeView.setText("");
		stockAccount = null;
		mergeCountEdit.setText("");

	}

	/**
	 * 合并确认对话框
	 */
	private class LofFundMergeConfirmListener implements DialogInterface.OnClickListener {
		private String stockCode;
		private String exchangeType;
		private String entrustPrice;

		/**
		 * Keeps the code and exchange type from when the dialog was built; the account and the
		 * count are still read when OK is pressed.
		 */
		public LofFundMergeConfirmListener(String stockCode, String exchangeType, String entrustPrice) {
			this.stockCode = stockCode;
			this.exchangeType = exchangeType;
			this.entrustPrice = entrustPrice;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			sendMergeRequest(this.stockCode, this.exchangeType);
		}
	}

	protected final void sendMergeRequest(String stockCode, String exchangeType) {
		EntrustRequest request = new EntrustRequest();
		// The amount comes from the merge-count field when the request is sent, and the price is
		// always "1".
		request.setStockCode(stockCode);
		request.setExchangeType(exchangeType);
		request.setStockAccount(stockAccount);
		request.setEntrustProp(businessType);
		request.setEntrustAmount(mergeCountEdit.getText().toString());
		request.setEntrustPrice("1");
		TradeRequests2.sendCommand(request, resultHandler);
	}

	private class LofFundMergeCancelListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Re-enables the purchase button that onSubmit disabled before showing the dialog.
			dialog.dismiss();
			purchaseButton.setEnabled(true);
		}
	}

	@Override
	public final void onSubmit() {
		String stockCode = stockCodeEdit.getText().toString();
		String entrustPrice = entrustPriceEdit.getText().toString();
		// The account may still be "" or null until submitEntrust or this method has filled it, so
		// the check below fails until then.
		String stockAccount = this.stockAccount;
		mergeCountEdit.getText().toString();
		boolean canSubmit = true;
		if (stockCode == null || stockCode.trim().length() <= 0) {
			showToast("代码不能为空!");
			canSubmit = false;
		} else if (stockAccount == null || stockAccount.trim().length() <= 0) {
			showToast("股东账号不能为空!");
			canSubmit = false;
		} else if (StringUtils.isEmpty(mergeCountEdit.getText().toString())
				|| "0".equals(mergeCountEdit.getText().toString())) {
			canSubmit = false;
			showToast("委托数量不能为空或0");
		}
		if (canSubmit) {
			String exchangeType = this.exchangeType;
			// With no cached accounts, a query is started, and the toast below reports the missing
			// data.
			final CharSequence[][] data = getWinnerApplication().getQuoteStore().getCurrentAccount().getStockAccounts();
			if (data == null) {
				showProgressDialog();
				TradeRequests2.queryByTypeSimple(resultHandler, 1);
			}
			// 获取当前所选股东代码
			if (data == null || data[0].length == 0) {
				showToast("股东账号获取错误！");
			} else {
				// Row 1 holds account numbers, at the spinner's current position.
				this.stockAccount = data[1][stockAccountSpinner.getSelectedItemPosition()].toString();
			}
			String stockAccountPrefix = getResources().getString(R.string.loffund_stockaccount) + "  :  ";
			String stockNamePrefix = getResources().getString(R.string.lof_fund_name) + "  :  ";
			String stockCodePrefix = getResources().getString(R.string.lof_fund_code) + "  :  ";
			String entrustPricePrefix = getResources().getString(R.string.lof_entrust_price) + "  :  ";
			String entrustCountPrefix = "合并数量" + "  :  ";
			String stockAccountString = stockAccountPrefix + this.stockAccount;
			String stockNameString = stockNamePrefix + stockNameView.getText().toString();
			String stockCodeString = stockCodePrefix + stockCode;
			String entrustPriceString = entrustPricePrefix + entrustPrice;
			String entrustCountString = entrustCountPrefix + mergeCountEdit.getText().toString();
			LinearLayout layout = new LinearLayout(this);
			ScrollView scroll = new ScrollView(this);
			LinearLayout layoutInner = new LinearLayout(this);
			TextView accountView = new TextView(getApplicationContext());
			accountView.setText(stockAccountString);
			accountView.setTextColor(Color.WHITE);
			accountView.setTextSize(16);
			TextView codeView = new TextView(getApplicationContext());
			codeView.setText(stockCodeString);
			codeView.setTextColor(Color.WHITE);
			codeView.setTextSize(16);
			TextView nameView = new TextView(getApplicationContext());
			nameView.setText(stockNameString);
			nameView.setTextColor(Color.WHITE);
			nameView.setTextSize(16);
			TextView priceView = new TextView(getApplicationContext());
			priceView.setText(entrustPriceString);
			priceView.setTextColor(Color.WHITE);
			priceView.setTextSize(16);
			TextView countView = new TextView(getApplicationContext());
			countView.setText(entrustCountString);
			countView.setTextColor(Color.WHITE);
			countView.setTextSize(16);
			TextView promptView = new TextView(getApplicationContext());
			promptView.setText("确定要发出委托吗?");
			promptView.setTextColor(Color.WHITE);
			promptView.setTextSize(16);
			layoutInner.setPadding(10, 10, 10, 10);
			layoutInner.addView(accountView);
			layoutInner.addView(codeView);
			layoutInner.addView(nameView);
			// For xsdzq the price line is left out of the dialog.
			if (!"xsdzq".equals(AppContext.getInstance().getAppType())) {
				layoutInner.addView(priceView);
			}
			layoutInner.addView(countView);
			layoutInner.addView(promptView);
			layoutInner.setOrientation(LinearLayout.VERTICAL);
			scroll.addView(layoutInner);
			layout.addView(scroll);
			// The button stays disabled until cancel re-enables it, which blocks a second submit
			// while the dialog is open.
			purchaseButton.setEnabled(false);
			LofFundMergeConfirmListener submitListener = new LofFundMergeConfirmListener(stockCode, exchangeType,
					entrustPrice);
			LofFundMergeCancelListener cancelListener = new LofFundMergeCancelListener();
			AlertDialog submitDialog = new AlertDialog.Builder(this).setPositiveButton(android.R.string.ok,
					submitListener).setNegativeButton(android.R.string.cancel, cancelListener).setIcon(
					android.R.drawable.ic_dialog_alert).setView(layout).create();
			submitDialog.setTitle("LOF基金合并");
			submitDialog.show();
			submitDialog.show();
		}
	}

	@Override
	public final void initSoftKeyboard() {
		// The base keyboard is set up first, and then the merge-count field is added to it.
		super.initSoftKeyboard();
		secondSoftKeyBoard.setInputEdit(mergeCountEdit);
	}

}
