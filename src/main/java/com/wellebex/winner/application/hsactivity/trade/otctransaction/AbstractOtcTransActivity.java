/*
 * Base for OTC transaction forms that share otc_intention_buy_layout, with code, name, price,
 * amount, contacts, phone and agreed-number inputs. onWellebexCreate binds the views, sends code
 * edits through an InputFilterWatcher to an OtcTransProdCodeWatcher, and prefills the form from an
 * OtcProductInfo extra. showProductMessage handles the product reply, filling productRecord and
 * the risk, contract, income-type and max-share fields, and posts a name refresh. Every other
 * reply goes to the subclass's handleMessage. onOkClick validates with checkInput and then creates
 * or reloads the OtcContractManager, which showRiskWarning relies on. A request-1 activity that
 * returns result 100 triggers onRiskRead.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcProductInfo;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public abstract class AbstractOtcTransActivity extends AbstractTradeActivity {

	protected BaseRequest productRecord;
	protected String prodRiskLevel;
	protected String incomeType;
	protected String maxShare;

	protected String subRiskUrl;
	protected String information;
	protected String econtractFlag;
	protected String econtractContent;
	protected String instruction;
	protected String otherInfo;

	protected EditText codeInput;
	protected TextView nameView;
	protected EditText priceInput;
	protected EditText amountInput;
	protected EditText contactsInput;
	protected EditText phoneInput;
	protected EditText agreedInput;
	/**
	 * These rows are not looked up here. A subclass must find them before using them, as
	 * OtcDealBuyActivity does for the contacts and phone rows.
	 */
	protected LinearLayout contactsLayout;
	protected LinearLayout phoneLayout;
	protected LinearLayout extraLayout;

	protected View.OnClickListener okClickListener = new OtcTransClickListener(
			this);
	protected String riskReadResult;

	protected ResponseHandler dataCallback = new OtcTransQueryHandler(this);
	protected OtcContractManager contractManager;
	protected Button okButton;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout is set here, so subclasses must call super before any findViewById of their
		// own.
		setContentView(R.layout.otc_intention_buy_layout);
		codeInput = (EditText) findViewById(R.id.otc_code);
		nameView = (TextView) findViewById(R.id.otc_name);
		priceInput = (EditText) findViewById(R.id.otc_price);
		amountInput = (EditText) findViewById(R.id.amount);

		contactsInput = (EditText) findViewById(R.id.otc_contacts);
		phoneInput = (EditText) findViewById(R.id.otc_phone_number);
		agreedInput = (EditText) findViewById(R.id.agreed_number);

		okButton = (Button) findViewById(R.id.otc_ok_button);
		okButton.setOnClickListener(okClickListener);

		InputFilterWatcher codeWatcher = new InputFilterWatcher(10,
				Integer.MAX_VALUE);
		codeWatcher.setTextListener(new OtcTransProdCodeWatcher(this));
		codeInput.addTextChangedListener(codeWatcher);

		// When the extra is present, getProdCode must be non-null, because its length is used to
		// place the cursor at the end of the code. Setting the text also fires the code watcher.
		OtcProductInfo info = (OtcProductInfo) getIntent()
				.getSerializableExtra("otc_product");
		if (info != null) {
			codeInput.setText(info.getProdCode());
			codeInput.setSelection(info.getProdCode().length());
			
			codeInput.setSelection(info.getProdCode().length());
			// Price, amount and agreed number are prefilled from the product info passed in.
			priceInput.setText(info.getMinShare2());
			amountInput.setText(info.getMinShare());
			agreedInput.setText(info.getRedeemFee());
		}
	}
	
	/**
	 * Receives every reply except the product reply handled in showProductMessage.
	 */
	protected abstract void handleMessage(ProtocolMessage message);

	protected final void showProductMessage(ProtocolMessage message) {
		byte[] data = message.getPayload();
		switch (message.getFunctionId()) {
		case 10400:
			// A null payload only shows a toast; earlier fields and inputs stay as they were.
			if (data == null) {
				showToast("无此代码");
			} else {
				productRecord = new BaseRequest(data);
				// With no rows nothing is reset: productCode and the other fields keep the
				// previous product's values, while productRecord already holds the empty record.
				if (productRecord != null && productRecord.getRowCount() > 0) {
					prodRiskLevel = productRecord.getString("prodrisk_level");

					econtractFlag = productRecord.getString("econtract_flag");
					productCode = productRecord.getString("prod_code");
					productName = productRecord.getString("prod_name");
					econtractContent = productRecord
							.getString("econtract_content");
					subRiskUrl = productRecord.getString("sub_risk_url");
					instruction = productRecord.getString("instruction");
					otherInfo = productRecord.getString("other_info");
					incomeType = productRecord.getString("income_type");

					maxShare = productRecord.getString("max_share");

				} else {
					showToast("无此产品代码");
				}
				// Posted for both found and empty results, so the name view is refreshed either
				// way.
				runOnUiThread(new OtcTransProdNameRunnable(this));
			}
			break;
		default:
			handleMessage(message);
			break;
		}
	}

	/**
	 * 当风险等级高于客户风险等级时的处理
	 */
	@Override
	public final void showRiskWarning() {
		// Needs contractManager, which onOkClick creates only after a product has loaded. The
		// button is disabled through the manager before the warning dialog opens.
		if (okButton.isEnabled()) {
			contractManager.setButtonEnabled(false);
		}
		contractManager.showWarningDialog(this,
				"该产品风险已高于您的风险承受能力，如果选择继续购买，风险自负！", "", "继续",
				new OtcTransRiskBookDialogListener(this));
	}

	protected final void onOkClick(View view) {
		// Because of short-circuit evaluation, validation toasts only appear for the ok button.
		if (view.getId() == R.id.otc_ok_button && checkInput()) {
			information = AppContext.getInstance().getConfig().getString("information");
			if (productRecord == null) {
				showToast("无此产品代码");
			} else {
				// Built on the first valid click and reloaded with the current record on later
				// clicks.
				if (contractManager == null) {
					contractManager = new OtcContractManager(this,
							new OtcTransCallbackAdapter(this),
							productRecord, okButton);
				} else {
					contractManager.loadContractInfo(productRecord);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 with result 100 stores riskReadResult and hands control to onRiskRead.
		if (requestCode == 1 && resultCode == 100) {
			riskReadResult = data.getStringExtra("riskReadResult");
			onRiskRead();
		}
	}

	@Override
	public final void clearInputs() {
		codeInput.setText("");
		nameView.setText("");
		priceInput.setText("");
		amountInput.setText("");

		contactsInput.setText("");
		phoneInput.setText("");
		agreedInput.setText("");
	}

	protected abstract void onRiskRead();

	/**
	 * Every check runs even after one fails, so the user sees each error's toast and the method
	 * returns false if any check failed.
	 */
	protected boolean checkInput() {
		boolean flag = true;
		String code = codeInput.getText().toString();
		if (code.length() == 0) {
			showToast("代码不能为空");
			flag = false;
		}
		String price = priceInput.getText().toString();
		if (price.length() == 0) {
			showToast("价格不能为空");
			flag = false;
		}
		String amount = amountInput.getText().toString();
		if (amount.length() == 0) {
			showToast("数量不能为空");
			flag = false;
		}
		// Each dot-separated piece must pass StringUtils.isNumeric. For example, "12.5" is checked
		// as "12" and "5", and since split drops trailing empty strings, "12." is checked only as
		// "12".
		String[] moneyTmp = amount.split("\\.");
		for (int i = 0; i < moneyTmp.length; i++) {
			if (!StringUtils.isNumeric(moneyTmp[i])) {
				showToast("数量错误");
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * 设置产品名称
	 * 
	 * @param name 产品名称
	 */
	protected final void setProductName(String name) {
		nameView.setText(name);
	}
}
