/*
 * Runs the OTC pre-trade checks for a trade screen. Construction copies the product's contract
 * fields from the given packet and sends the account query, and handleSignFlag and queryRiskMatch
 * send the e-contract and risk queries. Every reply goes to one ContractResponseHandler, which
 * updates the public state fields and calls the OtcTransCallback. The button passed in is disabled
 * while a warning is up and re-enabled on dismissal or after a reply.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.application.hsactivity.base.items.CustomDialog;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public final class OtcContractManager {

	/**
	 * Stays true until an account reply returns at least one row.
	 */
	public boolean accountNotOpened = true;
	public boolean econtractUnsigned = false;
	/**
	 * Static, so all managers share one warning dialog reference; each showWarningDialog call
	 * replaces it, and the close and OK listeners act on whichever dialog is current.
	 */
	static Dialog currentDialog;
	private String econtractFlag;
	private String prodriskLevel;
	String otherInfo;
	String instruction;
	String econtractContent;
	String subRiskUrl;
	public String riskMatchResult;
	public String econtractStatus;
	public String secumAccount;
	ArrayList<CheckBox> contractItems;
	CustomDialog dialog;
	Button button;
	AbstractTradeActivity activity;
	OtcTransCallback callback;
	DialogInterface.OnClickListener signListener = new ContractSignListener(this);
	View.OnClickListener linkClickListener = new ContractLinkClickListener(this);

	private BaseRequest request;
	/**
	 * One handler serves all four queries and tells them apart by the reply status.
	 */
	ResponseHandler responseHandler = new ContractResponseHandler(this);

	/**
	 * Callback and button are assigned before loadContractInfo sends the account query, because
	 * that reply uses both.
	 */
	public OtcContractManager(final AbstractTradeActivity activity, OtcTransCallback callback, BaseRequest request, Button button) {
		super();
		
		if(activity instanceof AbstractOtcTransActivity) {
			this.activity = (AbstractOtcTransActivity) activity;
		} else if(activity instanceof AbstractOtcActivity) {
			this.activity = (AbstractOtcActivity) activity;
		}
		
		this.callback = callback;
		this.request = request;
		this.button = button;

		loadContractInfo(request);
	}

	/**
	 * Expects the product packet to carry the six fields read here; handleSignFlag later needs the
	 * sign flag, and the contract list dialog needs the four link fields.
	 */
	public final void loadContractInfo(BaseRequest request) {
		prodriskLevel = request.getString("prodrisk_level");
		econtractFlag = request.getString("econtract_flag");
		subRiskUrl = request.getString("sub_risk_url");
		econtractContent = request.getString("econtract_content");
		instruction = request.getString("instruction");
		otherInfo = request.getString("other_info");

		BaseRequest requestPacket = new BaseRequest(5003, 10450);
		TradeRequests2.sendCommandNoForce(requestPacket, responseHandler);
	}

	/**
	 * 校验电子合同签署情况
	 */
	public final void handleSignFlag() {
		// Flag "1" or "2" needs a server check of the signing status, and "0" needs no contract
		// and completes at once; any other value sends nothing and fires no callback.
		if (econtractFlag.equals("1") || econtractFlag.equals("2")) {

			BaseRequest packet = new BaseRequest(5003, 28385);
			packet.setString("prod_code", activity.productCode);
			TradeRequests2.sendCommandNoForce(packet, responseHandler);

		} else if (econtractFlag.equals("0")) {
			econtractUnsigned = false;
			callback.onContractDone();
		}
	}

	/**
	 * 判断是否需要做风险评测
	 */
	public final void queryRiskMatch() {

		// The reply's risk_match_result decides between the activity's risk warning and
		// onRiskChecked.
		BaseRequest requestPacket = new BaseRequest(5003, 10600);
		requestPacket.setString("prod_code", activity.productCode);

		TradeRequests2.sendCommandNoForce(requestPacket, responseHandler);
	}

	/**
	 * 设置按钮可用
	 */
	protected final void setButtonEnabled(final boolean enabled) {
		// Queues the change on responseHandler rather than setting the button directly.
		responseHandler.post(new ButtonEnableRunnable(this, enabled));
	}

	/**
	 * 提示框
	 */
	public final void showWarningDialog(final Context context, String title, String content, String confirm, final android.content.DialogInterface.OnClickListener listener) {

		View contentView = View.inflate(context, R.layout.warning_dialog, null);
		ImageView closeView = (ImageView) contentView.findViewById(R.id.warning_iv);
		TextView titleView = (TextView) contentView.findViewById(R.id.warning_title);
		TextView contentTextView = (TextView) contentView.findViewById(R.id.warning_content);
		final Button okBTN = (Button) contentView.findViewById(R.id.ok_btn);

		titleView.setText(title);
		contentTextView.setText(content);
		okBTN.setText(confirm);

		currentDialog = new Dialog(context, R.style.MyDialog);
		Window window = currentDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Dialog height is two fifths of the display height; for example, a 1920-pixel display
		// gives 768.
		int winHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		lp.height = winHeight * 2 / 5;
		// Touching outside also dismisses the dialog, which runs the dismiss listener and
		// re-enables the button.
		currentDialog.setCanceledOnTouchOutside(true);
		currentDialog.show();
		currentDialog.setContentView(contentView);

		closeView.setOnClickListener(new WarningDialogCloseListener(this));

		// The OK button forwards to the given listener as a positive click and leaves dismissing
		// to that listener.
		okBTN.setOnClickListener(new WarningDialogOkListener(this, listener));

		currentDialog.setOnDismissListener(new WarningDialogDismissListener(this));
	}
}
