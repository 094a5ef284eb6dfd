/*
 * Handles buying Hong Kong shares with odd_flag set, on top of the shared buy-entrust screen. On
 * create it hides one row of the entrust view and sends a background request for spread type 2.
 * That reply, status 7761, is stored in spreadInfo, and submitOrder uses it to adjust the price.
 * refreshData asks for fund account data for market G. onBeforeSubmit builds and sends the entrust
 * order, and onEntrustResult turns the server reply into a message dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.os.Bundle;
import android.view.View;

import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.request3.StockOrderRequest;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class HKFractionBuyActivity extends BuyEntrustActivity {
	/**
	 * Null until a 7761 reply is handled, and submitOrder passes it to adjustPrice as it is.
	 */
	private SpreadRequest spreadInfo;
	String authType;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_hk_buy_layout);
		super.onWellebexCreate(savedInstanceState);
		// These two labels match the values that updateQuoteDetail posts: the snapshot's new price
		// and the stock's previous close.
		this.fivePriceView.setLimitText("现价", "昨收价");

		((TradeHKEntrustView) entrustView)
				.findViewById(R.id.meishoutablerow).setVisibility(
						View.GONE);
		SpreadRequest spreadRequest = new SpreadRequest();

		// Starts a background quote request; the reply arrives as status 7761 and is saved in
		// spreadInfo.
		spreadRequest.setSpreadType("2");
		TradeRequests2.sendBackgroundRequest(spreadRequest, networkCallback);

	}

	@Override
	protected final void refreshData() {

		responseFunctionId = 7766;

		FundAccountRequest accountRequest = new FundAccountRequest();
		accountRequest.setExchangeType("G"); // 市场
		accountRequest.setStockAccount(entrustView.getStockAccount());

		TradeRequests2.sendRequest(accountRequest, networkCallback, true);
	}

	@Override
	protected final void onBeforeSubmit() {
		// No order is built unless isInputValid passes. entrustFunctionId is set before
		// sendEntrust is called.
		if (isInputValid()) {

			// the outcome of this check is not used
			if (AppContext.getInstance().getDbHelper()
					.hasAddedFunction("1-27")
					&& !"Z".equals(this.authType)) {
				if ("S".equals(this.authType)) {

				}
			}
			EntrustOrderRequest orderRequest = new EntrustOrderRequest();
			entrustFunctionId = 7764;
			orderRequest.setExchangeType(entrustView.getExchangeType());
			orderRequest.setStockCode(entrustView.getStockCode());
			orderRequest.setEntrustAmount(entrustView.getEntrustAmount());
			orderRequest.setEntrustPrice(entrustView.getEntrustPrice());
			orderRequest.setEntrustBs("1");
			orderRequest.setStockAccount(entrustView.getStockAccount());
			orderRequest.setEntrustProp(entrustView.getEntrustProp());
			orderRequest.setField("odd_flag", "1");

			sendEntrust(orderRequest);


		}
	}

	@Override
	protected final void submitOrder(String price) {
		// stockInfo is checked first, so without a stock the method returns silently and no toast
		// is shown. A missing stock account shows a toast, and an empty or non-numeric price
		// returns silently.
		if (stockInfo == null) {
			return;
		}
		String code = entrustView.getStockAccount();
		if (code == null || code.length() <= 0) {
			showToast("股东代码不存在!");
			return;
		}
		if (StringUtils.isEmpty(price) || !StringUtils.isNumeric(price)) {
			return;
		}
		StockOrderRequest entrust = new StockOrderRequest();
		entrust.setExchangeType(entrustView.getExchangeType());
		entrust.setStockAccount(code);
		entrust.setStockCode(stockInfo.getCode());
		entrust.setEntrustPrice(price);
		entrust.setEntrustProp(entrustView.getEntrustProp());

		// The request goes out in the background, and the price is parsed and applied to the
		// entrust view straight away, without waiting for the reply.
		TradeRequests2.sendBackgroundRequest(entrust, networkCallback);
		 ((TradeHKEntrustView)this.entrustView).adjustPrice(this.spreadInfo,
		  Double.parseDouble(price));

	}

	@Override
	protected final boolean handleOtherResponse(
			ProtocolMessage message) {
		boolean bool = false;

		// Status 7763 is handled here and returns true without calling the base class. For status
		// 7761 the spread is saved and the message is still passed to the base class.
		if ((7763 == message.getStatus())
				&& (TradeAccountHelper.isStockAccount())) {
			bool = true;
			EntrustCheckResponse checkResponse = new EntrustCheckResponse(
					message.getPayload());

			parseStockInfo(checkResponse);

			handleEntrustResult(checkResponse);
		} else {
			if ((7761 == message.getStatus())
					&& (TradeAccountHelper.isStockAccount())) {
				spreadInfo = new SpreadRequest(
						message.getPayload());
			}
			bool = super.handleOtherResponse(message);
		}
		return bool;
	}

	@Override
	protected final void updateQuoteDetail(SnapshotQuote snapshot,
			PrevYearDetailReport report) {
		super.updateQuoteDetail(snapshot, report);
		fivePriceView.postPriceLabels(String.valueOf(snapshot.getNewPrice()),
				String.valueOf(stockInfo.getPrevClosePrice()));
	}

	@Override
	public final void onEntrustResult(ProtocolMessage message) {
		dismissProgressDialog();

		// Success means the error number is empty or "0". The entrust number is appended only when
		// present, for example "委托提交成功！ 委托号：" followed by that number. On failure the server's
		// error text replaces the default message when it is present.
		BaseRequest responsePacket = new BaseRequest(
				message.getPayload());
		String result = "委托失败！";
		if (StringUtils.isEmpty(responsePacket.getErrorNo())
				|| ("0".equals(responsePacket.getErrorNo()))) {

			result = "委托提交成功！";
			String entrustNo = responsePacket
					.getString("entrust_no");
			if (!StringUtils.isEmpty(entrustNo)) {
				result = "委托提交成功！" + " 委托号：" + entrustNo;
			}
		} else {
			if (!StringUtils.isEmpty(responsePacket.getErrorInfo())) {
				result = responsePacket.getErrorInfo();
			}
		}

		// 显示确认框
		StringUtils
				.showMessageDialog(HKFractionBuyActivity.this, result,
						new FractionResultListener(this));

	}

}
