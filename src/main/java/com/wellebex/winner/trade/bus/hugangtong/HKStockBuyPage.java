/*
 * Runs a buy order through TradeHKEntrustView. initViews sends a spread request, and sendEntrust
 * sends a StockOrderRequest whenever a numeric price is entered for a code and account.
 * handleMessage turns status-7763 replies into stock info and a buyable amount, and keeps
 * status-7761 replies as spread data for adjustPrice. onResume builds the buy order for the
 * confirm dialog, and onEntrustResult reports the outcome in an alert.
 */
package com.wellebex.winner.trade.bus.hugangtong;

import android.content.Context;

import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.trade.request3.StockOrderRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustBuyPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;

public class HKStockBuyPage extends TradeStockEntrustBuyPage {

	/**
	 * Spread data from the last status-7761 reply received under a stock account. It is null until
	 * then and is handed to adjustPrice on each price entry.
	 */
	private SpreadRequest accountInfo;

	public HKStockBuyPage(Context context, TabDataListener parent) {
		super(context, parent);
	}

	@Override
	protected final void initLayout() {
		this.inflate(getContext(), R.layout.trade_stock_hk_buy_layout, this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		fivePriceInfoView.setLimitText("现价", "昨收价");
		SpreadRequest request = new SpreadRequest();
		request.setSpreadType("2");
		TradeRequests2.sendCommandNoForce(request, responseCallback);
	}

	@Override
	protected final void requestAccountInfo() {
			stockHoldFuncId = 7766;
			FundAccountRequest request = new FundAccountRequest();
			TradeRequests2.sendCommandLogged(request, responseCallback, true);
	}

	@Override
	protected final void onEntrustSubmit() {
		// The entrust view is given this page just before submitting, and nothing happens when its
		// input check fails.
		if (entrustView.checkInput()) {
			((TradeHKEntrustView) entrustView).setTabPage(this);
			((TradeHKEntrustView) entrustView).submit();
		}
	}

	@Override
	public final void onResume() {
		if(AppContext.getInstance().getDbHelper().hasFunction("1-27") && !"Z".equals(stockPlate)){
			"S".equals(stockPlate);
		}
		// The function id is set before the order is built. The order uses direction "1", and
		// every other field is copied from the entrust view.
		entrustFuncId = 7764;
		EntrustOrderRequest packet = new EntrustOrderRequest();
		packet.setExchangeType(entrustView.getExchangeType());
		packet.setStockCode(entrustView.getStockCode());
		packet.setEntrustAmount(entrustView.getEntrustAmount());
		packet.setEntrustPrice(entrustView.getEntrustPrice());
		packet.setEntrustBs("1");
		packet.setStockAccount(entrustView.getStockAccount());
		packet.setEntrustProp(entrustView.getEntrustProp());
		showConfirmDialog(packet);
	}

	@Override
	protected final void sendEntrust(String price) {
		String s = entrustView.getStockCode();
		// A null or empty code stops before any account check. A missing account shows a toast,
		// and an empty or non-numeric price sends nothing.
		if (s == null || "".equals(s))
			return;
		String n = entrustView.getStockAccount();
		if (n != null && n.length() > 0) {
			if (StringUtils.isEmpty((CharSequence) price) || !StringUtils.isNumeric(price))
				return;
			StockOrderRequest request = new StockOrderRequest();
			request.setExchangeType(entrustView.getExchangeType());
			request.setStockAccount(n);
			request.setStockCode(entrustView.getStockCode());
			request.setEntrustPrice(price);
			request.setEntrustProp(entrustView.getEntrustProp());
			TradeRequests2.sendCommandNoForce(request, responseCallback);
			// n就是股东代码
			((TradeHKEntrustView) entrustView).adjustPrice(accountInfo, Double.parseDouble(price));
		} else {
			StringUtils.showToast("股东代码不存在!");
		}
	}

	@Override
	protected final boolean handleMessage(ProtocolMessage response) {
		// Status 7763 is consumed here only under a stock account. Otherwise it falls through to
		// the parent handler, as do status 7761 after its data is stored and every other status.
		if (7763 == response.getStatus()) {
			if (TradeAccountHelper.isStockAccount()) {
				EntrustCheckResponse check = new EntrustCheckResponse(
						response.getPayload());
				loadStockInfo(check);
				fillQuantity(check);
				return true;
			}
		} else if (7761 == response.getStatus()) {
			if (TradeAccountHelper.isStockAccount())
				this.accountInfo = new SpreadRequest(response.getPayload());
		}
		return super.handleMessage(response);
	}

	@Override
	protected final void fillQuantity(EntrustCheckResponse response) {
		((TradeHKEntrustView) entrustView).setLimitText(response.getString("amount_per_hand"));

		// A non-empty error number other than "0" shows the error text, if there is any, and
		// leaves the buyable amount untouched.
		if (!StringUtils.isEmpty((CharSequence) response.getErrorNo()) && !"0".equals(response.getErrorNo())) {
			if (!StringUtils.isEmpty((CharSequence) response.getErrorInfo()))
				StringUtils.showToast(response.getErrorInfo());
			return;
		} else {
			// 可买数量去掉不足一手的零头
			String amt = response.getEnableAmount().contains(".") ? response.getEnableAmount()
					.substring(0, response.getEnableAmount().indexOf(".")) : response.getEnableAmount();

			// Rounds down to whole lots: amount "1234.56" becomes "1234", and with amount_per_hand
			// "100" it gives 1234 / 100 * 100 = 1200. A missing, non-numeric or zero lot size ends
			// in the catch, which shows "0".
			try {
				Integer number = Integer.valueOf(amt)
						/ Integer.valueOf(response.getString("amount_per_hand"))
						* Integer.valueOf(response.getString("amount_per_hand"));
				entrustView.setEnableAmount("" + number);
			} catch (Exception e) {
				entrustView.setEnableAmount("0");
			}
		}
	}

	@Override
	protected final void updateQuote(SnapshotQuote snapshot, PrevYearDetailReport report) {
		// The parent's quote handling runs first, so the previous close written here is the last
		// value set.
		super.updateQuote(snapshot, report);
		fivePriceInfoView.setPrevClose(snapshot.getPreClosePrice(), stock.getCodeType());
	}

	@Override
	protected final void onEntrustResult(ProtocolMessage response) {
		EntrustOrderRequest request = new EntrustOrderRequest(response.getPayload());
		String msg = null;
		// Any error number other than empty or "0" shows the server's error text or a default
		// failure message. On success the stock is reset and the entrust number is appended when
		// present.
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

		StringUtils.showAlert(getContext(), msg, new StockBuyConfirmListener(HKStockBuyPage.this));
	}
}
