/*
 * Runs a new-share subscription screen on BuyEntrustActivity. refreshData sends a LastPriceRequest
 * with response id 107, and the amount field gets an AmountTextWatcher. After validation,
 * submitting reaches onSelected, which builds an EntrustSubmitRequest with function id 28761 and
 * shows the confirmation dialog. A successful check in handleEntrustResult runs queryBalance,
 * whose status 28763 reply fills the enable amount and three balance texts. onEntrustResult
 * reports success with the entrust number, or the error.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.widget.EditText;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.trade.query2.FundBalanceRequest;
import com.wellebex.trade.query2.LastPriceRequest;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeRZDXEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 新股申购<br>
 */
public class RZDXNewStockRationActivity extends BuyEntrustActivity {

	@Override
	public void onWellebexCreate(Bundle icicle) {
		setContentView(R.layout.trade_stock_buynewstock2_activity);
		super.onWellebexCreate(icicle);
	}

	/**
	 * 初始化界面
	 */
	@Override
	protected final void initViews() {
		super.initViews();
		EditText input = ((TradeRZDXEntrustView) entrustView).getInputEdit();
		// When the view has no input edit, no watcher is added.
		if (input != null) {
			input.addTextChangedListener(new AmountTextWatcher(this));
		}
	}

	/**
	 * 请求刷新数据
	 */
	@Override
	protected final void refreshData() {
		responseFunctionId = 107;
		TradeRequests2.sendCommandLogged(new LastPriceRequest(),
				networkCallback, true);
	}

	/**
	 * 点击“申购”按钮，构建请求信息
	 */
	@Override
	protected final void onBeforeSubmit() {
		// onSelected is reached through the entrust view's context, which must be an
		// EntrustActivity or the cast throws.
		if (isInputValid()) {
			((EntrustActivity) (((TradeRZDXEntrustView) entrustView)
					.getContext())).onSelected();
		}
	}

	@Override
	public final void onSelected() {
		// The id is stored on the activity on every submit and also put on the packet.
		entrustFunctionId = 28761;
		EntrustSubmitRequest entrustPacket = new EntrustSubmitRequest();
		entrustPacket.setFunctionId(entrustFunctionId);
		entrustPacket.setExchangeType(entrustView.getExchangeType());
		entrustPacket.setStockCode(entrustView.getCode());
		entrustPacket.setEntrustPrice(entrustView.getEntrustPrice());
		entrustPacket.setStockAccount(entrustView.getStockAccount());
		entrustPacket.setEntrustAmount(entrustView.getEntrustAmount());
		entrustPacket.setEntrustBs("1");
		showConfirmDialog(entrustPacket);
	}

	@Override
	protected final void updateQuoteDetail(SnapshotQuote quote,
			PrevYearDetailReport detail) {
		super.updateQuoteDetail(quote, detail);
		String highPriceStr = quote.getHighPriceText();
		// The price labels get the quote's high price text and the stock's previous close text.
		fivePriceView.postPriceLabels(highPriceStr, stockInfo.getPreviousCloseText());
	}

	@Override
	public final void onEntrustResult(ProtocolMessage message) {
		// The progress dialog is dismissed before parsing, so it closes on success and on failure.
		dismissProgressDialog();
		BaseRequest result = new BaseRequest(message.getPayload());

		String message1 = "";
		String number = "";
		// An empty or "0" result code is success, and entrust_no is appended only when non-empty.
		// For example, "123" gives "委托提交成功！ 委托编号：123"; a failure without error info shows "委托失败！".
		if (StringUtils.isEmpty(result.getResultCode())
				|| "0".equals(result.getResultCode())) {
			message1 = "委托提交成功！";

			number = result.getString("entrust_no");
			if (!StringUtils.isEmpty(number))
				message1 = "委托提交成功！ 委托编号：" + number;
		} else {
			message1 = "委托失败！";
			if (!StringUtils.isEmpty(result.getErrorInfo())) {
				message1 = result.getErrorInfo();
			}
		}
		StringUtils.showAlert(RZDXNewStockRationActivity.this, message1,
				new RefreshConfirmListener(this));
	}

	@Override
	public final void reset() {
		// After the base reset, the three balance texts filled from the 28763 reply are cleared.
		super.reset();
		((TradeRZDXEntrustView) entrustView).setKeyongText("");
		((TradeRZDXEntrustView) entrustView).setZiyoukeyongText("");
		((TradeRZDXEntrustView) entrustView).setZhuanxiangText("");
	}

	@Override
	protected final void handleEntrustResult(EntrustCheckResponse response) {
		entrustNo = response.getEligRiskmatchFlag();
		// Success queries the balance. A failure toasts its error info, and a failure without
		// error info does nothing.
		if (StringUtils.isEmpty(response.getResultCode())
				|| "0".equals(response.getResultCode())) {
			queryBalance();
		} else if (!StringUtils.isEmpty(response.getErrorInfo())) {
			showToast(response.getErrorInfo());
		}
	}

	/**
	 * Uses the view's exchange type, code, price and account as they stand when the check returns.
	 * The reply is handled as status 28763 in handleOtherResponse.
	 */
	final void queryBalance() {
		FundBalanceRequest query = new FundBalanceRequest();
		query.setExchangeType(entrustView.getExchangeType());
		query.setStockCode(entrustView.getCode());
		query.setEntrustPrice(entrustView.getEntrustPrice());               
		query.setStockAccount(entrustView.getStockAccount());
		TradeRequests2.sendCommandLogged(query, networkCallback, false);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "新股申购";
	}

	@Override
	protected final boolean handleOtherResponse(ProtocolMessage message) {
		boolean processed = false;
		// Status 28763 parses the payload as a FundBalanceRequest and fills the amount and the
		// three balance texts. Every other status is left to the superclass.
		switch (message.getStatus()) {
		case 28763:
			FundBalanceRequest packet = new FundBalanceRequest(
					message.getPayload());

			((TradeRZDXEntrustView) entrustView).setEnableAmount(packet
					.getEnableAmount());
			((TradeRZDXEntrustView) entrustView).setKeyongText(packet
					.getEnableBalance());
			((TradeRZDXEntrustView) entrustView).setZiyoukeyongText(packet
					.getSelfBalance());
			((TradeRZDXEntrustView) entrustView).setZhuanxiangText(packet
					.getIpoBalance());
			processed = true;
			break;
		default:
			processed = super.handleOtherResponse(message);
			break;
		}
		return processed;
	}
}
