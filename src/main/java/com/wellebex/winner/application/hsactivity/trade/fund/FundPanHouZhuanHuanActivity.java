/*
 * Runs an open-end fund conversion from one fund code to another. The out-code and in-code fields
 * carry InputFilterWatcher listeners, and the amount field has a digit watcher. validateAndCheck
 * checks the inputs and passes the target fund to AppropriatenessChecker. startTransfer then
 * either runs the fund risk check through riskHelper or calls submitTransfer directly, which sends
 * a ChargeRequest whose reply goes to resultHandler. Whether risk checking runs is read from the
 * function table on each call through isRiskCheckEnabled.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.entrust.ChargeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.base.AppropriatenessChecker;
import com.wellebex.winner.trade.base.ProductInfo;
import com.wellebex.winner.trades.R;

/**
 * 
 * 盘后不过
 * 开放式基金转换
 */
public class FundPanHouZhuanHuanActivity extends AbstractTradeActivity {

	protected Handler handler;
	/**
	 * Starts empty and is passed as the target fund's company to both ProductInfo and
	 * submitRiskLevel.
	 */
	String targetFundCompany = "";
	protected Handler resultHandler = new FundPanHouZhuanHuanCallback(this);
	private Button submitButton;
	private View.OnClickListener submitListener = new FundPanHouZhuanHuanSubmitListener(this);
	String fundCompanyId;
	String chargeType;
	String dividendMethod;
	String fundRiskLevel;
	EditText outCodeEt;
	EditText inCodeEt;
	TextView availableAmountEt;
	EditText amountEt;
	/**
	 * Only the value 5 makes getPositiveButtonOnClickListener return a listener.
	 */
	private int pendingAction = -1;
	AppropriatenessChecker tradeDispatcher;
	/**
	 * Created only when isRiskCheckEnabled is true during onWellebexCreate; otherwise it stays
	 * null.
	 */
	protected FundRiskChecker riskHelper;

	/**
	 * 校验输入后进行适当性检查
	 */
	static void validateAndCheck(FundPanHouZhuanHuanActivity activity) {
		// Checks run in order (out code, in code, amount), and the first failure shows its message
		// and ends the method.
		if (StringUtils.isBlank(activity.outCodeEt.getText().toString())) {
			showAlertDialog("转出代码不能为空！", activity);
		} else {
			String inCode = activity.inCodeEt.getText().toString();
			if (StringUtils.isBlank(inCode)) {
				showAlertDialog("转入代码不能为空！", activity);
			} else {
				try {
					if (!activity.checkAmount(activity.amountEt.getText().toString())) {
						return;
					}
				} catch (Exception e) {
					showAlertDialog("请输入转换数量！", activity);
					return;
				}
				// Only the in code, with targetFundCompany, goes to the appropriateness check.
				ProductInfo item = new ProductInfo(1, inCode, activity.targetFundCompany);
				activity.tradeDispatcher.checkAppropriateness(item);
			}
		}
	}

	static void requestTransfer(FundPanHouZhuanHuanActivity activity, String riskFlag) {
		// Lets code in the same package reach the private submitTransfer.
		activity.submitTransfer(riskFlag);
	}

	public static void showResultDialog(String s, Context ctx) {
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ctx);
		builder.setIcon(android.R.drawable.ic_dialog_info).setCancelable(true).setTitle("交易结果").setMessage(s);

		builder.setPositiveButton(android.R.string.ok, null);
		builder.create().show();
	}

	public static void showAlertDialog(String s, Context ctx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle("提示").setMessage(s);

		builder.setPositiveButton(android.R.string.ok, null);
		builder.create().show();
	}

	public final void clearInputs() {
		outCodeEt.setText("");
		inCodeEt.setText("");
		// "--" shows the available amount as unknown until a new lookup fills it in.
		availableAmountEt.setText("--");
		amountEt.setText("");
	}

	@Override
	public void onWellebexCreate(Bundle icicle) {
		// handler is created first because the FundRiskChecker below is built with it.
		handler = new FundPanHouZhuanHuanHandler(this);
		setContentView(R.layout.trade_fund_panhouzhuanhuan_activity);
		outCodeEt = (EditText) findViewById(R.id.outcode_et);
		inCodeEt = (EditText) findViewById(R.id.incode_et);

		availableAmountEt = (TextView) findViewById(R.id.availableamount_et);
		amountEt = (EditText) findViewById(R.id.amount_et);
		availableAmountEt.setCursorVisible(false);
		availableAmountEt.setFocusable(false);
		availableAmountEt.setFocusableInTouchMode(false);
		amountEt.addTextChangedListener(new DigitsOnlyTextWatcher(this));
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(submitListener);
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyBoard = new MySoftKeyBoard(FundPanHouZhuanHuanActivity.this, 0);
		secondSoftKeyBoard.setScrollView(sv);
		secondSoftKeyBoard.bindEditText(outCodeEt);
		secondSoftKeyBoard.bindEditText(inCodeEt);
		secondSoftKeyBoard.bindEditText(amountEt);
		InputFilterWatcher outFilter = new InputFilterWatcher(1,6);
		outFilter.setTextListener(new FundPanHouZhuanHuanFundCodeListener(this));
		InputFilterWatcher inFilter = new InputFilterWatcher(1,6);
		inFilter.setTextListener(new FundPanHouZhuanHuanQuoteListener(this));
		inCodeEt.addTextChangedListener(inFilter);
		outCodeEt.addTextChangedListener(outFilter);
		super.onWellebexCreate(icicle);
		if (isRiskCheckEnabled()) {
			String status = (String) AppContext.getInstance().getQuoteStore().getUser().getExtraInfo().get("is_choice");
			riskHelper = new FundRiskChecker(this, handler);
			// The risk check runs unless the user's extra info has is_choice equal to "true"; a
			// missing value counts the same as any other non-"true" value.
			if (status == null || !status.equals("true")) {
				riskHelper.checkRisk();
			}
		}
		tradeDispatcher = new AppropriatenessChecker(this, new FundPanHouZhuanHuanRefreshListener(this));
	}

	/**
	 * 转换确认
	 */
	public final void showConfirmDialog() {
		String clientRiskLevel = AppContext.getInstance().getQuoteStore().getUser().getCorpRiskLevelName();
		String code = AppContext.getInstance().getQuoteStore().getUser().getCorpRiskLevel();
		if (TextUtils.isEmpty(clientRiskLevel)) {
			// When no risk level name is stored, one is derived from the risk code.
			clientRiskLevel = StringUtils.riskNameFromCode(code);
		}
		StringBuilder sb = new StringBuilder();
		sb.append("转出代码：").append(outCodeEt.getText().toString()).append("\n");
		sb.append("转入代码：").append(inCodeEt.getText().toString()).append("\n");
		sb.append("转入份额：").append(amountEt.getText().toString()).append("\n");
		sb.append("客户风险等级：").append(clientRiskLevel);
		StringUtils.showConfirm(this, sb.toString(), new FundPanHouZhuanHuanCancelListener(this));
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		if (5 == pendingAction) {
			return new FundPanHouZhuanHuanOnceClickListener(this);
		}

		// In any other state pendingAction goes back to -1 and the button gets no listener.
		pendingAction = -1;
		return null;
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return null;
	}

	static boolean isRiskCheckEnabled() {
		return AppContext.getInstance().getDbHelper().hasAddedFunction("1-21-5-13");
	}

	/**
	 * 提交基金转换请求
	 */
	private void submitTransfer(String riskFlag) {
		//显示进度
		showProgressDialog();

		ChargeRequest creditRequest = new ChargeRequest();
		creditRequest.setFundCode(outCodeEt.getText().toString());
		creditRequest.setTransCode(inCodeEt.getText().toString());
		creditRequest.setTransAmount(amountEt.getText().toString());
		// fundCompanyId, chargeType, dividendMethod and fundRiskLevel are sent as they are, null
		// if nothing has set them.
		creditRequest.setFundCompany(fundCompanyId);
		creditRequest.setChargeType(chargeType);
		creditRequest.setString("dividendmethod", dividendMethod);
		creditRequest.setString("risk_flag", riskFlag);
		// Risk levels are added only when risk checking is on; the client's level comes from
		// FundRiskChecker's shared client session.
		if (isRiskCheckEnabled()) {
			creditRequest.setString("client_risklevel", FundRiskChecker.getClientSession().getClientRiskLevel());
			creditRequest.setString("fund_risklevel", fundRiskLevel);
		}
		TradeRequests2.submitDebitRequest(creditRequest, resultHandler);
	}

	final boolean checkAmount(String amountStr) {
		int check = 0;
		if (StringUtils.isEmpty(amountStr)) {
			check = R.string.amountisnull;
		} else {
			try {
				Double amount = Double.parseDouble(amountStr);
				// Values within 0.0001 of zero count as zero. For example, "" gives amountisnull,
				// "0.00005" gives amountiszero, "-3" gives amountisnegative, "abc" gives
				// amountiserror, and "100" passes.
				if (amount > -0.0001 && amount < 0.0001) {
					check = R.string.amountiszero;
				} else if (amount <= -0.0001) {
					check = R.string.amountisnegative;
				}
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				check = R.string.amountiserror;
			}
		}
		if (check != 0) {
			// On any failure a toast shows the matching string and the method returns false.
			showToast(check);
			return false;
		} else {
			return true;
		}
	}
	@Override
	public CharSequence getCustomeTitle() {
		return "基金转换";
	}

	/**
	 * 开启风险检查时先检查转入基金的风险，否则直接提交
	 */
	static void startTransfer(FundPanHouZhuanHuanActivity activity) {
		if (isRiskCheckEnabled()) {
			// With checking on, the transfer goes on only through riskHelper, which receives the
			// in code, targetFundCompany and an empty string.
			activity.riskHelper.submitRiskLevel(activity.inCodeEt.getText().toString(), activity.targetFundCompany, "");
		} else {
			activity.submitTransfer("");
		}
	}
}
