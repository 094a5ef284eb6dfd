/*
 * Screen for signing a stock agreement. Intent extras give the origin activity id, agreement id,
 * exchange type, account and current status, and the agreement id picks the agreement text from
 * config. Submit starts disabled and the checkbox has its own listener. When the status is "未签署",
 * submit sends one of two batch requests, chosen by origin, with the parameter
 * "exchangeType,stockAccount". handleResponse reports the result and marks the agreement signed
 * once the refreshed session flag reads "Y".
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.trade.message.BatchInfoRequest;
import com.wellebex.trade.message.BatchInfoResponse;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class StockDelistingAgreementSignActivity extends AbstractTradeActivity
		implements View.OnClickListener {

	private TextView statusText;
	private TextView agreementTextView;
	private CheckBox agreeCheckBox;
	Button submitButton;

	String fromActivity;
	String agreementId;
	String exchangeType;
	String stockAccount;
	String agreementStatus;
	/**
	 * Stays empty when the agreement id is not "1" to "4".
	 */
	String agreementText = "";

	protected ResponseHandler responseCallback = new AgreementSignResultHandler(
			this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.stock_delisting_agreement_sign_activity);
		fromActivity = this.getIntent().getStringExtra("fromActivity");
		agreementId = this.getIntent().getStringExtra("id");
		exchangeType = this.getIntent().getStringExtra("exchange_type");
		stockAccount = this.getIntent().getStringExtra("stock_account");
		agreementStatus = this.getIntent().getStringExtra("status");
		statusText = (TextView) findViewById(R.id.agreement_status);
		statusText.setText(agreementStatus);
		agreementTextView = (TextView) findViewById(R.id.agreement_text);
		submitButton = (Button) findViewById(R.id.agreement_submit);
		agreeCheckBox = (CheckBox) findViewById(R.id.agreement_check);
		agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
		submitButton.setOnClickListener(this);
		// Starts disabled; the checkbox listener set above is the only other control here that
		// gets a listener.
		submitButton.setEnabled(false);
		if ("1".equals(agreementId)) {
			agreementText = AppContext.getInstance().getConfig().getString("special_block_sh_z");
		} else if ("2".equals(agreementId)) {
			agreementText = AppContext.getInstance().getConfig().getString("special_block_sz_z");
		} else if ("3".equals(agreementId)) {
			agreementText = AppContext.getInstance().getConfig().getString("special_block_sh_s");
		} else if ("4".equals(agreementId)) {
			agreementText = AppContext.getInstance().getConfig().getString("special_block_sz_s");
		}

		agreementTextView.setText(agreementText);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.agreement_submit) {
			if ("未签署".equals(agreementStatus)) {
				submitButton.setEnabled(true);
				showProgressDialog();
				// For example, exchange type "1" and account "A1" give "1,A1".
				final String requestParam = exchangeType + "," + stockAccount;
				// With no origin, no request is sent.
				if (fromActivity != null) {
					if (fromActivity.equals("1-21-4-45-1")) {
						BatchInfoResponse request = new BatchInfoResponse();
						request.setParam(requestParam);
						TradeRequests2.submitRequest(request, responseCallback);
					} else {
						BatchInfoRequest request = new BatchInfoRequest();
						request.setParam(requestParam);
						TradeRequests2.submitRequest(request, responseCallback);
					}
				}
			} else {
				// Any status other than "未签署" keeps submit disabled.
				submitButton.setEnabled(false);
			}
		}
	}

	/**
	 * The two status checks are independent, and the method returns false in every case.
	 */
	protected final boolean handleResponse(ProtocolMessage msg) {

		// Status 262 answers the BatchInfoResponse request and checks the delisting flag; 264 answers
		// the other and checks the risk flag.
		if (msg.getStatus() == 262) {
			BatchInfoResponse response = new BatchInfoResponse(msg.getPayload());
			if ("0".equals(response.getResultCode())) {
				// Account info is refreshed before the session's delisting flag is read; only "Y"
				// marks the agreement signed and disables submit.
				TradeAccountHelper.refreshAccountInfo();
				if ("Y".equals(AppContext.getInstance().getQuoteStore()
						.getCurrentSession().getDelistAgreementStatus(exchangeType, stockAccount))) {
					agreementStatus = "已签署";
					statusText.setText(agreementStatus);
					submitButton.setEnabled(false);
				}
				StringUtils.showInfoDialog(this, response.getResultMessage());
			} else {
				// On failure, submit is enabled again so the user can retry.
				submitButton.setEnabled(true);
				StringUtils.showErrorDialog(this, response.getResultMessage());
			}
		}

		if (msg.getStatus() == 264) {
			BatchInfoRequest response = new BatchInfoRequest(msg.getPayload());
			if ("0".equals(response.getResultCode())) {
				// Same flow as above, but the session's risk agreement flag decides whether the
				// agreement counts as signed.
				TradeAccountHelper.refreshAccountInfo();
				if ("Y".equals(AppContext.getInstance().getQuoteStore()
						.getCurrentSession().getRiskAgreementStatus(exchangeType, stockAccount))) {
					agreementStatus = "已签署";
					statusText.setText(agreementStatus);
					submitButton.setEnabled(false);
				}
				StringUtils.showInfoDialog(this, response.getResultMessage());
			} else {
				submitButton.setEnabled(true);
				StringUtils.showErrorDialog(this, response.getResultMessage());
			}
		}

		return false;
	}
	
	@Override
    protected final boolean initTitle() {
        super.initTitle();
		if ("1-21-4-45-2".equals(fromActivity)) {
			titleText.setText("风险警示协议签署");
		}
        return true;
    }

}
