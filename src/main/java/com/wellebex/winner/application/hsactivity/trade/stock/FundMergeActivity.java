/*
 * Runs an after-hours fund merge order screen: the user enters a fund code and a quantity and
 * picks a shareholder account from a spinner built from the session's stock accounts.
 * checkAndConfirm checks the code, account and quantity in that order. For a fund whose name
 * contains "*" it shows a risk warning; otherwise it shows a confirmation dialog. sendMergeRequest
 * builds the entrust request from the fields and from the account stored by checkAndConfirm.
 * queryAvailableAmount asks for the mergeable amount. fundInfo and exchangeType are read here but
 * assigned by code outside this class. Both requests go to networkHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.sdk.common.busi.base.trade.fund.FundMergeEntrustRequest;
import com.wellebex.sdk.common.busi.base.trade.fund.FundMergeQuery;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 基金盘后合并
 * 
 */
public class FundMergeActivity extends AbstractTradeActivity {
	/** 股东账号选择 */
	private Spinner shareholderSpinner;
	/** 基金代码输入框 */
	EditText fundCodeInput;
	/** 基金名称 */
	EditText fundNameInput;
	/** 可用份额 */
	EditText availableAmountInput;
	/** 合并数量 */
	EditText amountInput;
	/** 委托按钮 */
	private Button submitButton;
	/** 市场类别 */
	String exchangeType;
	/** 股东代码 */
	String selectedShareholder;
	/**
	 * Looked-up fund; checkAndConfirm checks it with isValidStock before reading its name.
	 */
	SecuritySubscription fundInfo;
	/** 委托按钮事件监听 */
	private View.OnClickListener submitClickListener = new FundMergeClickListener(this);
	/**网络请求及结果处理Handler*/
	protected Handler networkHandler = new FundMergeHandler(this);

	/** 在界面线程中弹出交易结果对话框 */
	void showResultDialog(String message, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info)
				.setCancelable(true).setTitle("交易结果").setMessage(message);
		builder.setPositiveButton(android.R.string.ok, null);
		// Only the builder is handed over; showing it is left to a runnable run through
		// runOnUiThread.
		runOnUiThread(new FundMergeShowDialogRunnable(this, builder));
	}

	/** 校验输入后弹出委托确认 */
	void checkAndConfirm() {
		// Checks run in order: blank code, then a missing account, then a blank quantity; each
		// failure shows an alert and stops.
		if (StringUtils.isBlank(fundCodeInput.getText().toString())) {
			FundPanHouZhuanHuanActivity.showAlertDialog("基金代码不能为空！", this);
		} else {
			String shareholder = getSelectedShareholder();
			// Stored so sendMergeRequest uses the account validated here rather than re-reading
			// the spinner.
			selectedShareholder = shareholder;
			if (shareholder != null && !StringUtils.isBlank(shareholder)) {
				availableAmountInput.getText().toString();
				String amount = amountInput.getText().toString();
				try {
					if (StringUtils.isBlank(amount)) {
						FundPanHouZhuanHuanActivity.showAlertDialog("请输入委托数量!", this);
						return;
					}
				} catch (Exception e) {
					FundPanHouZhuanHuanActivity.showAlertDialog("请输入委托数量！", this);
					return;
				}
				// 名称带*的基金先弹出风险提示
				if (StringUtils.isValidStock(fundInfo) && fundInfo.getStockName().contains("*")) {
					// The warning comes from the "structured_fund_warning_message" config value,
					// or from the resource string when that value is empty; each "####" is
					// replaced by the fund code, so "fund ####" with code 150001 reads "fund
					// 150001".
					String warning = AppContext.getInstance().getConfig().getValue("structured_fund_warning_message");
					if (TextUtils.isEmpty(warning)) {
						warning = getResources().getString(R.string.warning_message);
					} else if (warning.contains("####")) {
						warning = warning.replace("####", fundInfo.getStockCode());
					}
					AlertDialog dialog = new AlertDialog.Builder(this).create();
					// The custom dialog's OK button gets a confirm listener holding that dialog.
					StringUtils.showCustomDialog(this, dialog, R.layout.common_warning_dialog, null, warning,
							Boolean.valueOf(false)).findViewById(R.id.btn_ok)
							.setOnClickListener(new FundMergeConfirmListener(this, dialog));
				} else {
					// The plain confirmation lists the code and quantity; its buttons get the
					// retry and dismiss listeners from showMessageDialog.
					showMessageDialog("基金合并\n基金代码:" + getFundCode()
							+ "\n基金合并数量:" + amountInput.getText().toString(), this);
				}
			} else {
				FundPanHouZhuanHuanActivity.showAlertDialog("股东账号不能为空！", this);
			}
		}
	}

	/** 发送基金合并委托 */
	void sendMergeRequest() {
		// Code and quantity are read fresh from the fields, but the account is the one stored by
		// the last checkAndConfirm.
		FundMergeEntrustRequest request = new FundMergeEntrustRequest();
		request.setFundCode(getFundCode());
		request.setAmount(amountInput.getText().toString());
		request.setStockAccount(selectedShareholder);
		request.setExchangeType(exchangeType);
		TradeRequests2.sendFundRequest(request, networkHandler);
	}

	/** 查询可合并数量 */
	void queryAvailableAmount() {
		// Both the code and exchangeType must be non-empty, or no query is sent; the account comes
		// straight from the spinner and is null when the spinner is empty.
		if (!StringUtils.isEmpty(getFundCode())
				&& !StringUtils.isEmpty(exchangeType)) {
			FundMergeQuery query = new FundMergeQuery();
			query.setFundCode(getFundCode());
			query.setStockAccount(getSelectedShareholder());
			query.setExchangeType(exchangeType);
			TradeRequests2.sendFundRequest(query, networkHandler);
		}
	}

	@Override
	public void onWellebexCreate(Bundle icicle) {
		this.setContentView(R.layout.trade_fund_merge_activity);
		// The base class setup runs after this layout is set.
		super.onWellebexCreate(icicle);

		shareholderSpinner = (Spinner) findViewById(R.id.fund_merge_shareholder_sp);
		fundCodeInput = (EditText) findViewById(R.id.fundcode_et);
		fundNameInput = (EditText) findViewById(R.id.fundname_et);
		availableAmountInput = (EditText) findViewById(R.id.availableamount_et);
		amountInput = (EditText) findViewById(R.id.amount_et);
		// 可用份额和基金名称只读
		availableAmountInput.setCursorVisible(false);
		availableAmountInput.setFocusable(false);
		availableAmountInput.setFocusableInTouchMode(false);
		fundNameInput.setCursorVisible(false);
		fundNameInput.setFocusable(false);
		fundNameInput.setFocusableInTouchMode(false);
		amountInput.addTextChangedListener(new FundMergeTextWatcher(this));

		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(submitClickListener);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		// 修改软键盘
		secondSoftKeyBoard.setScrollView(sv);
		secondSoftKeyBoard.registerEditText(fundCodeInput);
		secondSoftKeyBoard.registerEditText(amountInput);

		// Fund code text passes through this watcher to a code-input listener built with this
		// activity.
		InputFilterWatcher stockWatcher = new InputFilterWatcher(1, 6);
		stockWatcher.setTextListener(new FundMergeCodeInputListener(this));
		fundCodeInput.addTextChangedListener(stockWatcher);

		// Labels read "<market name>-<account>". When no accounts are loaded, the spinner stays
		// empty and getSelectedShareholder returns null.
		CharSequence[][] info = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccounts();
		if (info != null && info[0] != null) {
			CharSequence[] markets = new CharSequence[info[0].length];
			for (int i = 0; i < markets.length; i++) {
				markets[i] = StringUtils.getMarketName(info[0][i]) + "-" + info[1][i];
			}
			ArrayAdapter<CharSequence> accountAdapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_mktbuy,
					markets);
			accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			shareholderSpinner.setAdapter(accountAdapter);
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "基金盘后合并";
	}

	/**
	 * 选择一个股东账号
	 */
	protected final String selectShareholder(String shareholder) {
		// The spinner count bounds an index into both account rows, which holds because the
		// spinner was built from the same array. When no market code matches, the previous
		// selectedShareholder is returned.
		if (shareholderSpinner.getAdapter() != null) {
			int spLength = shareholderSpinner.getAdapter().getCount();
			CharSequence shareHolders[][] = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccounts();
			for (int i = 0; i < spLength; i++) {
				if (shareHolders[0][i].equals(shareholder)) {
					shareholderSpinner.setSelection(i);
					selectedShareholder = shareHolders[1][i].toString();
					break;
				}
			}
		}
		return selectedShareholder;
	}
	
	/**
	 * 清空所有输入框内容
	 */
	public final void clearInputs() {
		fundCodeInput.setText("");
		fundNameInput.setText("");
		// The available amount shows the "--" placeholder rather than an empty field.
		availableAmountInput.setText("--");
		amountInput.setText("");
	}

	final String getFundCode() {
		return fundCodeInput.getText().toString();
	}

	/**
	 * 获取选中的股东账号
	 */
	final String getSelectedShareholder() {
		Object shareholder = shareholderSpinner.getSelectedItem();
		// The account is the text after the first "-" in the spinner label built in
		// onWellebexCreate. For "<market>-123456", this returns "123456".
		return shareholder != null ? shareholder.toString().split("-")[1] : null;
	}

	/** 弹出显示提示信息的对话框 */
	public final void showMessageDialog(String message, Context context) {
		// OK and Cancel go to the retry and dismiss listeners built with this activity.
		AlertDialog queryDialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new FundMergeRetryListener(this))
				.setNegativeButton("取消", new FundMergeDismissListener(this)).create();
		queryDialog.show();
	}
}
