/*
 * Adapts the stock sell page to an order flow whose entrust and query requests carry odd_flag "1".
 * initViews sends a spread request, and sendEntrust sends an EntrustErrorRequest once a numeric
 * price is entered. handleMessage turns status-7762 replies into the sellable amount and lot size,
 * and keeps status-7761 replies as spread data for adjustPrice. onResume builds the sell order for
 * the confirm dialog, confirmOrder sends it, and onEntrustResult reports the outcome in an alert.
 */
package com.wellebex.winner.trade.bus.hugangtong;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.trade.request3.EntrustErrorRequest;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trades.R;

/**
 * 
 * 港股通零股卖出
 * 
 * 
 */
public class HKFractionSellPage extends TradeStockEntrustSellPage {
	/**
	 * Spread data from the latest status-7761 reply received under a stock account. It stays null
	 * until such a reply arrives and is passed to adjustPrice on each price entry.
	 */
	private SpreadRequest accountInfo;

	public HKFractionSellPage(Context context) {
		super(context, null);
	}

	@Override
	protected final void initLayout() {
		this.inflate(getContext(), R.layout.trade_stock_hk_buy_layout, this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		setEntrustMode("2");// 设置港股通委托模式
		fivePriceInfoView.setLimitText("现价", "昨收价");
		((TradeHKEntrustView) entrustView).disableTip();
		((TradeHKEntrustView) entrustView).setTabPage(this);
		((TradeHKEntrustView) entrustView).setEnableText("可卖:");
		SpreadRequest request = new SpreadRequest();
		request.setSpreadType("2");
		TradeRequests2.sendCommandNoForce(request, responseCallback);
	}

	@Override
	protected final void onEntrustSubmit() {
		// Submits only when the entrust view's own input check passes; otherwise nothing is sent.
		if (entrustView.checkInput()) {

			((TradeHKEntrustView) entrustView).submit();
		}
	}

	@Override
	public final void onResume() {
		// The function id is set before the order is built. The order carries direction "2" and
		// odd_flag "1", and every other field is copied from the entrust view.
		entrustFuncId = 7764;
		EntrustOrderRequest packet = new EntrustOrderRequest();
		packet.setExchangeType(entrustView.getExchangeType());
		packet.setStockCode(entrustView.getStockCode());
		packet.setEntrustAmount(entrustView.getEntrustAmount());
		packet.setEntrustPrice(entrustView.getEntrustPrice());
		packet.setEntrustBs("2");
		packet.setStockAccount(entrustView.getStockAccount());
		packet.setEntrustProp(entrustView.getEntrustProp());
		packet.setParam("odd_flag", "1");
		showConfirmDialog(packet);
	}

	@Override
	protected final void confirmOrder(ResponsePacket request) {
		TradeRequests2.sendCommandNoForce(request, responseCallback);
	}

	@Override
	protected final void requestAccountInfo() {
		stockHoldFuncId = 7766;
		FundAccountRequest request = new FundAccountRequest();
		TradeRequests2.sendCommandLogged(request, responseCallback, true);
	}

	@Override
	protected final void sendEntrust(String price) {
		// Nothing is sent when no stock is selected or the price is empty or non-numeric. A
		// missing shareholder account only shows a toast.
		if (stock != null) {
			String n = entrustView.getStockAccount();
			if (n != null && n.length() > 0) {
				if (StringUtils.isEmpty((CharSequence) price) || !StringUtils.isNumeric(price))
					return;
				EntrustErrorRequest request = new EntrustErrorRequest();
				request.setExchangeType(entrustView.getExchangeType());
				request.setStockAccount(n);
				request.setStockCode(stock.getCode());
				request.setEntrustProp(entrustView.getEntrustProp());
				request.setParam("odd_flag", "1");
				TradeRequests2.sendCommandNoForce(request, responseCallback);
				((TradeHKEntrustView) entrustView).adjustPrice(accountInfo, Double.parseDouble(price));
			} else {
				StringUtils.showToast("股东代码不存在!");
			}
		}
	}

	@Override
	protected final boolean handleMessage(ProtocolMessage response) {
		// Status 7762 takes the sellable amount from row 0 only when the reply has rows and an
		// empty or "0" error number; otherwise it shows "0". The lot size is set either way, and
		// the reply is consumed by returning true.
		if (7762 == response.getStatus()) {
			StockEntrustRequest request = new StockEntrustRequest(response.getPayload());
			int num = request.getRowCount();
			String max = request.getErrorNo();
			if (num > 0 && (StringUtils.isEmpty((CharSequence) max) || "0".equals(max))) {
				request.setRowIndex(0);
				entrustView.setEnableAmount(request.getEnableAmount());
			} else
				entrustView.setEnableAmount("0");

			((TradeHKEntrustView) entrustView).setLimitText(request.getString("amount_per_hand"));
			return true;
		} else if (7761 == response.getStatus()) {
			if (TradeAccountHelper.isStockAccount())
				this.accountInfo = new SpreadRequest(response.getPayload());
		}
		return false;
	}

	@Override
	protected final void queryPriceIfValid() {
		// Only a code of exactly five characters triggers a price query; shorter or longer codes
		// are ignored.
		if (entrustView.getStockCode().length() != 5)
			return;
		sendEntrust(entrustView.getEntrustPrice());
	}

	@Override
	protected final void updateQuote(SnapshotQuote snapshot, PrevYearDetailReport report) {
		fivePriceInfoView.setPrevClose(snapshot.getPreClosePrice(), stock.getCodeType());
	}

	@Override
	protected final void onEntrustResult(ProtocolMessage response) {
		EntrustOrderRequest request = new EntrustOrderRequest(response.getPayload());
		String msg = null;
		// Any error number other than empty or "0" counts as failure and shows the server's error
		// text or a default message. On success the stock is reset first and the entrust number is
		// appended when present.
		if (!StringUtils.isEmpty((CharSequence) request.getErrorNo()) && !"0".equals(request.getErrorNo())) {
			msg = StringUtils.isEmpty((CharSequence) request.getErrorInfo()) ? "委托失败！" : request.getErrorInfo();
		} else {
			resetStock(true);
			msg = "委托提交成功！";

			String entrustNo = request.getString("entrust_no");
			if (!StringUtils.isEmpty((CharSequence) entrustNo)) {
				msg = "委托提交成功！ " + "委托号：" + entrustNo;
			}
		}

		StringUtils.showAlert(getContext(), msg, new FractionSellConfirmListener(HKFractionSellPage.this));
	}
}
