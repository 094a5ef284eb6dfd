/*
 * Sell-order page for exchange type "S". initViews sends a spread request, and handleMessage keeps
 * its 7761 reply for price steps. Entering a five-character code triggers sendEntrust, which sends
 * an entrust-check request. The 7762 reply fills the sellable amount and lot tip. Submitting
 * defers to the entrust view's overnight check. The confirmed order is sent through confirmOrder,
 * and onEntrustResult shows the outcome in a dialog whose listener resets the page and requests
 * holdings again.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.content.Context;

import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.trade.request3.EntrustErrorRequest;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSHEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;

public class SHStockSellPage extends TradeStockEntrustSellPage {
	/**
	 * Spread data from the last 7761 response; null until one arrives, and only set while
	 * TradeAccountHelper.isStockAccount() is true.
	 */
	private SpreadRequest stockQuote;

	public SHStockSellPage(Context context, TabDataListener tabDataListener) {
		super(context, tabDataListener);
	}

	@Override
	protected final void initLayout() {
		inflate(getContext(), R.layout.trade_stock_sh_buy_layout, this);
	}

	@Override
	protected final void initViews() {
		// The parent must set up the views first, since the lines below use entrustView and
		// fivePriceInfoView.
		super.initViews();
		setEntrustMode("2");
		this.fivePriceInfoView.setLimitText("现价", "昨收价");
		// "--" is shown as the code until a stock is chosen.
		this.entrustView.setCode("--");
		((TradeSHEntrustView) this.entrustView).loadAccounts();
		((TradeSHEntrustView) this.entrustView).setEnableLabelText("可卖:");
		SpreadRequest quoteRequest = new SpreadRequest();
		// The reply arrives through responseCallback, where handleMessage may keep it as
		// stockQuote.
		quoteRequest.setSpreadType("2");
		TradeRequests2.sendCommandNoForce(quoteRequest, this.responseCallback);
	}

	@Override
	protected final void onEntrustSubmit() {
		// When the view reports it is not ready, submitting does nothing; otherwise the view
		// receives this page and runs its overnight-order check.
		if (this.entrustView.isRequired()) {
			((TradeSHEntrustView) this.entrustView).setTabPage(this);
			((TradeSHEntrustView) this.entrustView).checkOvernightOrder();
		}
	}

	@Override
	public final void onResume() {
		// Sets the function id before building the order, so the request shown for confirmation is
		// tracked as 7764.
		this.entrustFuncId = 7764;
		EntrustOrderRequest moneyFundsQueryIn = new EntrustOrderRequest();
		moneyFundsQueryIn.setExchangeType(this.entrustView.getExchangeType());
		moneyFundsQueryIn.setStockCode(this.entrustView.getStockCode());
		moneyFundsQueryIn.setEntrustAmount(this.entrustView.getEntrustAmount());
		moneyFundsQueryIn.setEntrustPrice(this.entrustView.getEntrustPrice());
		// Entrust direction "2" marks this order as a sell; all other fields are copied from the
		// entrust view as they stand now.
		moneyFundsQueryIn.setEntrustBs("2");
		moneyFundsQueryIn.setStockAccount(this.entrustView.getStockAccount());
		moneyFundsQueryIn.setEntrustProp(this.entrustView.getEntrustProp());
		showConfirmDialog(moneyFundsQueryIn);
	}

	@Override
	protected final void requestAccountInfo() {
		// Holdings are tracked under function id 7766; the stock account is the current account's
		// one for exchange "S".
		this.stockHoldFuncId = 7766;
		FundAccountRequest moneyFundsQueryIn = new FundAccountRequest();
		moneyFundsQueryIn.setExchangeType("S");
		moneyFundsQueryIn.setStockAccount(AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccount("S"));
		TradeRequests2.sendCommandLogged(moneyFundsQueryIn, this.responseCallback, true);
	}

	@Override
	protected final void confirmOrder(ResponsePacket packet) {
		TradeRequests2.sendCommandNoForce(packet, this.responseCallback);
	}

	@Override
	protected final void sendEntrust(String price) {
		// Nothing is sent until a stock is set; an empty shareholder account only shows a toast.
		if (this.stock != null) {
			String code = this.entrustView.getStockAccount();
			if (code == null || code.length() <= 0) {
				StringUtils.showToast("股东代码不存在!");
			} else if (!StringUtils.isEmpty(price) && StringUtils.isNumeric(price)) {
				EntrustErrorRequest stockEntrustIn = new EntrustErrorRequest();
				stockEntrustIn.setExchangeType(this.entrustView.getExchangeType());
				stockEntrustIn.setStockAccount(code);
				stockEntrustIn.setStockCode(this.stock.getCode());
				stockEntrustIn.setEntrustProp(this.entrustView.getEntrustProp());
				// odd_flag "0" is sent on every check request from this page.
				stockEntrustIn.setString("odd_flag", "0");
				TradeRequests2.sendCommandNoForce(stockEntrustIn, this.responseCallback);
				((TradeSHEntrustView) this.entrustView).updatePriceStep(this.stockQuote, Double.parseDouble(price));
			}
		}
	}

	@Override
	protected final boolean handleMessage(ProtocolMessage res) {
		// Only status 7762 is reported as handled; 7761 and other statuses return false and stay
		// open to further handling.
		boolean handled = false;
		if (7762 == res.getStatus()) {
			StockEntrustRequest baseRequest = new StockEntrustRequest(res.getPayload());
			String sourceMax = baseRequest.getErrorNo();
			// Success needs at least one row and an error number that is empty or "0"; otherwise
			// the sellable amount falls back to "0".
			if (baseRequest.getRowCount() > 0 && (StringUtils.isEmpty(sourceMax) || "0".equals(sourceMax))) {
				baseRequest.setRowIndex(0);
				this.entrustView.setEnableAmount(baseRequest.getEnableAmount());
			} else {
				this.entrustView.setEnableAmount("0");
			}
			((TradeSHEntrustView) this.entrustView).setTipText(baseRequest.getString("amount_per_hand"));
			handled = true;
		} else if (7761 == res.getStatus() && TradeAccountHelper.isStockAccount()) {
			// kept for the price step updates in sendEntrust
			this.stockQuote = new SpreadRequest(res.getPayload());
		}
		return handled;
	}

	@Override
	protected final void queryPriceIfValid() {
		// Only a code of exactly five characters triggers the check, e.g. "00700" does and "0070"
		// does not.
		if (this.entrustView.getStockCode().length() == 5) {
			sendEntrust(this.entrustView.getEntrustPrice());
		}
	}

	@Override
	protected final void updateQuote(SnapshotQuote quote, PrevYearDetailReport detail) {
		// Fills the two labels named in initViews with the quote's high price text and the stock's
		// previous close.
		this.fivePriceInfoView.postPriceLabels(quote.getHighPriceText(), this.stock.getPreviousCloseText());
	}

	@Override
	protected final void onEntrustResult(ProtocolMessage res) {
		String title = "委托提交成功！";
		BaseRequest baseRequest = new BaseRequest(res.getPayload());
		// An empty or "0" error number counts as success: the stock is reset and the entrust
		// number, if any, is added to the title.
		if (StringUtils.isEmpty(baseRequest.getErrorNo()) || "0".equals(baseRequest.getErrorNo())) {
			resetStock(true);
			String entrustNo = baseRequest.getString("entrust_no");
			if (!StringUtils.isEmpty(entrustNo)) {
				title = "委托提交成功！ 委托号：" + entrustNo;
			}
		} else {
			// On failure the server's error info is shown, or the generic failure text when it is
			// empty.
			title = !StringUtils.isEmpty(baseRequest.getErrorInfo()) ? baseRequest.getErrorInfo() : "委托失败！";
		}
		// Dismissing the dialog clears the trade and requests account info again via
		// SHStockSellClickListener.
		StringUtils.showAlertDialog(getContext(), title, new SHStockSellClickListener(this));
	}
}
