/*
 * Base screen for an OTC product order form that has code, name, NAV, balance and redeem-balance
 * fields. Edits to the code field go through an InputFilterWatcher to an OtcProdCodeWatcher.
 * Server replies reach handleMessage: a product reply fills productRecord and the shared risk and
 * contract fields, posts a refresh, and then queries the available amount; that second reply sets
 * the redeem hint. Reply ids it does not handle go to the subclass. loadRiskInfo must run after a
 * product is loaded, because it creates the OtcContractManager that showRiskWarning later uses.
 * When an activity started with request 1 returns result 100, the subclass's onRiskRead runs.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.trades.R;

public abstract class AbstractOtcActivity extends AbstractTradeActivity {
	/**
	 * Taken from the product record's nav column; left unchanged when a lookup returns no rows.
	 */
	protected String nav;
	protected String enableAmount;
	/**
	 * When null, showProductInfo leaves the balance hint empty.
	 */
	protected String minAmount;

	protected EditText codeInput;
	protected TextView nameView;
	protected EditText navInput;
	protected EditText balanceInput;
	protected EditText redeemBalanceInput;

	protected String subRiskUrl;
	protected String prodRiskLevel;
	protected String information;
	protected String econtractFlag;
	protected String econtractContent;
	protected String instruction;
	protected String otherInfo;

	/**
	 * Built in a field initializer, so it holds this activity before onWellebexCreate runs; it is
	 * attached to okButton there.
	 */
	protected View.OnClickListener okClickListener = new OtcActivityClickListener(
			this);

	protected Button okButton;

	/**
	 * The last decoded product reply; loadRiskInfo refuses to go on while this is null.
	 */
	protected BaseRequest productRecord;
	protected String riskReadResult;

	/**
	 * Created lazily by loadRiskInfo and reused afterwards; showRiskWarning depends on it
	 * existing.
	 */
	protected OtcContractManager contractManager;

	/**
	 * Receives the reply to the available-amount query sent after a product lookup.
	 */
	protected ResponseHandler dataCallback = new OtcResultHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		codeInput = (EditText) findViewById(R.id.otc_code);
		nameView = (TextView) findViewById(R.id.otc_name);
		navInput = (EditText) findViewById(R.id.otc_nav);
		balanceInput = (EditText) findViewById(R.id.balance);
		redeemBalanceInput = (EditText) findViewById(R.id.shuhui_balance);
		okButton = (Button) findViewById(R.id.otc_ok_button);

		Intent intent = getIntent();

		// Every code edit passes through this filter before OtcProdCodeWatcher sees it.
		InputFilterWatcher codeWatcher = new InputFilterWatcher(10,
				Integer.MAX_VALUE);
		codeWatcher.setTextListener(new OtcProdCodeWatcher(this));
		codeInput.addTextChangedListener(codeWatcher);

		okButton = (Button) findViewById(R.id.otc_ok_button);
		okButton.setOnClickListener(okClickListener);

		// The code is set after the watcher is attached, so a prod_code extra goes through the
		// same watcher as typed input.
		if (intent != null) {
			codeInput.setText(intent.getStringExtra("prod_code"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public final void clearInputs() {
		// Clearing codeInput also fires the code watcher with empty text.
		navInput.setText("");
		codeInput.setText("");
		balanceInput.setText("");
		redeemBalanceInput.setText("");
		nameView.setText("");
	}

	protected final void handleMessage(ProtocolMessage message) {
		byte[] data = message.getPayload();
		switch (message.getFunctionId()) {
		case 405:
			new BaseRequest(data).getString("enable_balance");
			break;
		case 10400:
			// A null payload means no product: the form is emptied rather than left showing a
			// stale product.
			if (data == null) {
				showToast("无此产品代码");
				clearInputs();
			} else {
				productRecord = new BaseRequest(data);
				// An empty result keeps most fields from any earlier product, but drops its code
				// and available amount.
				if (productRecord != null && productRecord.getRowCount() > 0) {
					prodRiskLevel = productRecord.getString("prodrisk_level");

					econtractFlag = productRecord.getString("econtract_flag");
					econtractContent = productRecord
							.getString("econtract_content");
					subRiskUrl = productRecord.getString("sub_risk_url");
					instruction = productRecord.getString("instruction");
					otherInfo = productRecord.getString("other_info");

					productCode = productRecord.getString("prod_code");
					productName = productRecord.getString("prod_name");
					nav = productRecord.getString("nav");
				} else {
					productCode = null;
					enableAmount = null;
					if (redeemBalanceInput != null) {
						redeemBalanceInput.setHint("");
					}
					showToast(R.string.nullsuchfund);
				}
				// The refresh goes through runOnUiThread so view updates happen on the UI thread,
				// whichever thread delivered the reply.
				runOnUiThread(new OtcActivityRefreshRunnable(this));
				// The enable amount query needs a product code, which is cleared when no product
				// matched.
				if (!TextUtils.isEmpty(productCode)) {
					RequestSender.queryOtcEnableAmount(productCode, dataCallback);
				}
			}
			break;
		// enableAmount is only overwritten when rows come back. For example, if an earlier reply
		// gave 500 and this one is empty, the hint still reads the 500 value.
		case 10451:
			BaseRequest packet = new BaseRequest(message.getPayload());
			if (packet.getRowCount() > 0) {
				enableAmount = packet.getString("enable_amount");
			}
			// The redeem field may be absent from a subclass layout, so the hint is only touched
			// when the view exists.
			if (redeemBalanceInput != null) {
				if (TextUtils.isEmpty(enableAmount)) {
					redeemBalanceInput.setHint("");
				} else {
					redeemBalanceInput.setHint("可用份额为" + enableAmount);
				}
			}
			break;
		default:
			handleOtherMessage(message);
			break;
		}
	}

	/**
	 * The first call builds the manager from this activity, an adapter, the current record and
	 * okButton. Later calls reuse that manager and reload it with whatever record is current now.
	 */
	protected final void loadRiskInfo() {
		// Re-read from the app config on every call, so a changed value is picked up before the
		// contract step.
		information = AppContext.getInstance().getConfig().getString("information");
		if (productRecord == null) {
			showToast("无此产品代码");
		} else {
			if (contractManager == null) {
				contractManager = new OtcContractManager(this,
						new OtcActivityCallbackAdapter(this), productRecord,
						okButton);
			} else {
				contractManager.loadContractInfo(productRecord);
			}
		}
	}

	@Override
	public final void showRiskWarning() {
		// The warning assumes loadRiskInfo has already created contractManager; called earlier it
		// throws a NullPointerException.
		if (okButton.isEnabled()) {
			// The button is disabled through the manager rather than directly, before the
			// continue-at-own-risk dialog opens.
			contractManager.setButtonEnabled(false);
		}
		contractManager.showWarningDialog(this,
				"该产品风险已高于您的风险承受能力，如果选择继续购买，风险自负！", "", "继续", new OtcRiskBookDialogListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 finishing with result 100 counts as a completed risk read. The
		// riskReadResult extra is stored before the subclass is told.
		if (requestCode == 1 && resultCode == 100) {
			riskReadResult = data.getStringExtra("riskReadResult");
			onRiskRead();
		}
	}

	/**
	 * A null packet changes nothing. Otherwise the name and NAV are copied from the packet.
	 */
	protected final void showProductInfo(ResponsePacket packet) {
		if (packet != null) {
			nameView.setText(packet.getString("prod_name"));
			navInput.setText(packet.getString("nav"));
			if (balanceInput != null) {
				// The hint shows the packet's min_share, but only when minAmount is non-null.
				if (minAmount == null) {
					balanceInput.setHint("");
				} else {
					balanceInput.setHint("最低认购金额" + packet.getString("min_share"));
				}
			}
		}
	}

	/**
	 * Called once the risk-reading activity has returned successfully and riskReadResult is set.
	 */
	protected abstract void onRiskRead();

	protected abstract void onOkClick(View v);

	/**
	 * Receives every reply id that handleMessage does not handle itself.
	 */
	protected abstract void handleOtherMessage(ProtocolMessage message);

	protected abstract boolean checkInput();
}
