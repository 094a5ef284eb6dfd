package com.wellebex.winner.trade.bus.shengangtong;

import android.content.Context;

import com.wellebex.protocol.packet.af;
import com.wellebex.protocol.packet.an;
import com.wellebex.a.c.a.a.k.h.c;
import com.wellebex.a.c.a.a.k.h.e;
import com.wellebex.a.c.a.a.k.h.h;
import com.wellebex.a.c.a.a.k.h.i;
import com.wellebex.trade.message.aa;
import com.wellebex.sdk.net.api.message.a_2;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSHEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;

/**
 * Sell tab for this trading channel; reuses the buy layout and relabels the available-amount field
 * as sellable.
 */
public class SHStockSellPage extends TradeStockEntrustSellPage {
	private i stockQuote;

	public SHStockSellPage(Context context, TabDataListener tabDataListener) {
		super(context, tabDataListener);
	}

	@Override
	protected final void initLayout() {
		inflate(getContext(), R.layout.trade_stock_sh_buy_layout, this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// Entrust mode "2" is also sent as the direction in the confirm packet built by onResume.
		setEntrustMode("2");
		this.fivePriceInfoView.setPriceLabels("现价", "昨收价");
		this.entrustView.setStockAccount("--");
		((TradeSHEntrustView) this.entrustView).loadAccounts();
		((TradeSHEntrustView) this.entrustView).setEnableLabelText("可卖:");
		// Quote request sent at setup; its 7761 reply fills stockQuote, which sendEntrust later
		// hands to updatePriceStep.
		i quoteRequest = new i();
		quoteRequest.i("2");
		TradeRequests2.sendCommandNoForce(quoteRequest, this.responseCallback);
	}

	@Override
	protected final void onEntrustSubmit() {
		// Nothing goes out unless the entrust view accepts the input; the view then continues the
		// overnight-order check with this page attached.
		if (this.entrustView.validateInput()) {
			((TradeSHEntrustView) this.entrustView).setTabPage(this);
			((TradeSHEntrustView) this.entrustView).checkOvernightOrder();
		}
	}

	@Override
	public final void onResume() {
		// Sets the entrust function id before the confirm packet is built from the current view
		// values.
		this.entrustFuncId = 7764;
		e moneyFundsQueryIn = new e();
		moneyFundsQueryIn.p_(this.entrustView.getExchangeType());
		moneyFundsQueryIn.r(this.entrustView.getStockCode());
		moneyFundsQueryIn.i(this.entrustView.getAmount());
		moneyFundsQueryIn.o(this.entrustView.getPrice());
		moneyFundsQueryIn.l("2");
		moneyFundsQueryIn.q(this.entrustView.getStockAccount());
		moneyFundsQueryIn.p(this.entrustView.getEntrustProp());
		showEntrustConfirm(moneyFundsQueryIn);
	}

	@Override
	protected final void requestAccountInfo() {
		// Holdings are requested under function id 7766 for the account's "S" stock account.
		this.stockHoldFuncId = 7766;
		h moneyFundsQueryIn = new h();
		moneyFundsQueryIn.p_("S");
		moneyFundsQueryIn.i(AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccount("S"));
		TradeRequests2.sendCommandLogged(moneyFundsQueryIn, this.responseCallback, true);
	}

	@Override
	protected final void confirmOrder(com.wellebex.a.c.a.a.b_2 packet) {
		TradeRequests2.sendCommandNoForce(packet, this.responseCallback);
	}

	@Override
	protected final void sendEntrust(String price) {
		// Does nothing until a stock is selected; a missing stock account only shows a toast, and
		// a price that is empty or not numeric sends nothing.
		if (this.stock != null) {
			String code = this.entrustView.getStockAccount();
			if (code == null || code.length() <= 0) {
				StringUtils.showToast("股东代码不存在!");
			} else if (!StringUtils.isEmpty(price) && StringUtils.isNumeric(price)) {
				c stockEntrustIn = new c();
				stockEntrustIn.p_(this.entrustView.getExchangeType());
				stockEntrustIn.l(code);
				stockEntrustIn.o(this.stock.getCode());
				stockEntrustIn.i(this.entrustView.getEntrustProp());
				stockEntrustIn.a("odd_flag", "0");
				// updatePriceStep runs after sending and gets a null quote if no 7761 reply has
				// arrived yet.
				TradeRequests2.sendCommandNoForce(stockEntrustIn, this.responseCallback);
				((TradeSHEntrustView) this.entrustView).updatePriceStep(this.stockQuote, Double.parseDouble(price));
			}
		}
	}

	@Override
	protected final boolean handleResponse(a_2 res) {
		boolean handled = false;
		// 7762 reply: the sellable amount is shown only when rows exist and the error field is
		// empty or "0"; otherwise it is shown as "0".
		if (7762 == res.f()) {
			aa baseRequest = new aa(res.g());
			String sourceMax = baseRequest.A();
			if (baseRequest.h() > 0 && (StringUtils.isEmpty(sourceMax) || "0".equals(sourceMax))) {
				// Moves to the first row before reading the amount.
				baseRequest.c(0);
				this.entrustView.setEnableAmount(baseRequest.t());
			} else {
				this.entrustView.setEnableAmount("0");
			}
			((TradeSHEntrustView) this.entrustView).setTipText(baseRequest.b("amount_per_hand"));
			// Only the 7762 reply counts as handled; a 7761 reply is stored but still reported as
			// unhandled.
			handled = true;
		} else if (7761 == res.f() && TradeAccountHelper.isStockAccount()) {
			// kept for the price step updates in sendEntrust
			this.stockQuote = new i(res.g());
		}
		return handled;
	}

	@Override
	protected final void onStockChanged() {
		// A sell request goes out only once the stock code has exactly five characters.
		if (this.entrustView.getStockCode().length() == 5) {
			sendEntrust(this.entrustView.getPrice());
		}
	}

	@Override
	protected final void updateQuote(af quote, an detail) {
		this.fivePriceInfoView.setPriceValues(quote.U(), this.stock.getPrevClosePrice());
	}

	@Override
	protected final void onEntrustResult(a_2 res) {
		String title = "委托提交成功！";
		com.wellebex.a.c.a.a.k.b_2 baseRequest = new com.wellebex.a.c.a.a.k.b_2(res.g());
		// An empty or "0" error field means success: the stock is cleared and the entrust number
		// is added to the title when present.
		if (StringUtils.isEmpty(baseRequest.A()) || "0".equals(baseRequest.A())) {
			resetStock(true);
			String entrustNo = baseRequest.b("entrust_no");
			if (!StringUtils.isEmpty(entrustNo)) {
				title = "委托提交成功！ 委托号：" + entrustNo;
			}
		} else {
			// On failure the server message is shown, or a generic failure text if it is empty.
			title = !StringUtils.isEmpty(baseRequest.f()) ? baseRequest.f() : "委托失败！";
		}
		StringUtils.showAlertDialog(getContext(), title, new SHStockSellClickListener(this));
	}
}
