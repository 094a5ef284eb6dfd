/*
 * Drives the agreement screen: it creates AgreementSignEntrustView, lists status for the selected
 * account, and submits the signing request. It also reacts to the screen's steps for cancel,
 * refresh and account preselection. Both requests carry agreement type "702" and the account
 * currently selected in the stockaccount spinner. A reply with status 28523 rebuilds the list,
 * clears the amount and calls the agreementQuery hook, which does nothing here. Subclasses can
 * override agreementQuery to reload data.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.app.AlertDialog;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.AccountStatusRequest;
import com.wellebex.fund.request.ReserveBalanceRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 深圳保金回购 协议签署、注销
 */
public class SZBjhgAgreementSignBusiness extends EntrustBusiness implements BusinessCallback {

	public SZBjhgAgreementSignBusiness(WinnerTradeEntrustPage entrustTradePage) {
		super(entrustTradePage);
		// Sets the captions for both buttons but hides the secondary cancel button, so only
		// signing shows at first.
		getEntrustPage().setSubmitText("签署协议");
		getEntrustPage().setSubmitExText("注销协议");
		getEntrustPage().hideSubmitExButton();
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new AgreementSignEntrustView(getContext());
	}

	@Override
	public ResponsePacket onListQuery() {
		AccountStatusRequest statusRequest = new AccountStatusRequest();
        statusRequest.setAgreementType("702");
        // The account is read from the spinner at query time, so changing the selection changes
        // the next list request.
        statusRequest.setStockAccount(getEntrustPage().getFieldSelectedText(FieldName.stockaccount));
        return statusRequest;
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public String getEntrustConfirmMsg() {
		return "确认签署？";
	}

	@Override
	public void onSubmit() {
		ReserveBalanceRequest reserveRequest = new ReserveBalanceRequest();
        reserveRequest.setActionIn("1");
        reserveRequest.setAgreementType("702");
        reserveRequest.setStockAccount(getEntrustPage().getFieldSelectedText(FieldName.stockaccount));
        reserveRequest.setExchangeType("2");
        // The reply arrives on this business's handler, and handleEvent then looks at its status.
        TradeRequests2.sendCommandNoForce(reserveRequest, getHandler());
	}

	@Override
	public void onEntrustViewAction(int currentStep) {
		if (currentStep == EntrustActionCodes.CANCEL_AGREEMENT) { // 注销协议
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			// Cancelling needs a second confirmation. OK hands off to
			// AgreementSignConfirmListener, and Cancel only closes the dialog.
			builder.setTitle("注销").setMessage("确认注销？").setPositiveButton(android.R.string.ok, new AgreementSignConfirmListener(this))
			.setNegativeButton(android.R.string.cancel, null).show();
		} else if (EntrustActionCodes.REFRESH_LIST == currentStep) { // 重新查询列表
			getEntrustPage().setupTradeList();
			agreementQuery();
		} else if (EntrustActionCodes.SELECT_ACCOUNT == currentStep) { // 选择账户
			// The page's intent can preselect an account position through the "stock_account"
			// extra; when the extra is absent, 0 selects the first entry.
			int stockAccount = getEntrustPage().getIntent().getIntExtra("stock_account", 0);
			getEntrustPage().postFieldIndex(FieldName.stockaccount, stockAccount);
		}
	}

	/**
	 * Called after a refresh step and after a 28523 reply; a subclass overrides it to run its own
	 * follow-up query.
	 */
	protected void agreementQuery() {
		// 子类重写
	}

	@Override
	public void handleEvent(ProtocolMessage entrustMsg) {
		switch (entrustMsg.getStatus()) {
		// Only this status is acted on, and all other statuses are ignored without a message.
		case 28523:
			StringUtils.showMessage(getContext(), "设置成功");
			getEntrustPage().setupTradeList();
			// Clearing the balance field empties the new-amount box, because the agreement view
			// maps balance to that box.
			getEntrustPage().postFieldText(FieldName.balance, "");

			agreementQuery();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

}
