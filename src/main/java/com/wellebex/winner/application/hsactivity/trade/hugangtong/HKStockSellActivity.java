/*
 * Hong Kong connect sell screen built on SellEntrustActivity. It reuses the buy layout, sets price
 * mode "2", hides the entrust view's tip and requests spread rules of type "2", whose 7761 reply
 * goes into stockRights. The sellable reply (7762) fills the per-lot limit text, and onSelected
 * builds a sell entrust request. onStockCodeComplete can trigger submitOrder, and onEntrustResult
 * reports like the buy screen but closes through StockSellConfirmListener.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.protocol.core.packet.model.trade.hk.EntrustRequest;
import com.wellebex.protocol.core.packet.model.trade.hk.ExchangeRequest;
import com.wellebex.protocol.core.packet.model.trade.hk.SellOrderRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * <p/>
 * Notes:
 * <p/>
 * 港股卖出类
 */
public class HKStockSellActivity extends SellEntrustActivity {

	/**
	 * Spread rules from the 7761 reply. They stay null until that reply arrives for a stock
	 * account.
	 */
	private SpreadRequest stockRights;
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {

		setContentView(R.layout.trade_stock_hk_buy_layout);
		super.onWellebexCreate(savedInstanceState);
        // Price mode and the view changes come after the base setup, because they use views that
        // setup prepares.
        setPriceMode("2");
		fivePriceView.setLimitText("现价", "昨收价");
		((TradeHKEntrustView)entrustView).disableTip();
		SpreadRequest stockRightsMessage = new SpreadRequest();
		stockRightsMessage.setSpreadType("2");
		TradeRequests2.sendCommandNoForce(stockRightsMessage, networkCallback);

	}
	@Override
	protected final void onBeforeSubmit() {
		if (isInputValid()) {
			((TradeHKEntrustView)entrustView).submit();
		}
	}

	@Override
	public final void onSelected() {

		entrustFunctionId = 7764;
		EntrustRequest entrustRequest = new EntrustRequest();
		entrustRequest.setExchangeType(entrustView.getInputText());
		entrustRequest.setDate(entrustView.getDate());
		entrustRequest.setStockCode(entrustView.getCode());
		entrustRequest.setAmount(entrustView.getAmount());
		// Entrust direction "2" here, where the buy screen sends "1".
		entrustRequest.setEntrustBs("2");
		entrustRequest.setPrice(entrustView.getPrice());
		entrustRequest.setUnit(entrustView.getUnit());
		showConfirmDialog(entrustRequest);

	}

    @Override
    protected final void refreshData() {
        responseFunctionId = 7766;
        ExchangeRequest exchangeRequest = new ExchangeRequest();
        exchangeRequest.setExchangeType("G");
        TradeRequests2.sendCommandLogged(exchangeRequest, networkCallback, true);
    }

	@Override
	protected final void submitOrder(String price) {
		// Uses the same guards as the buy screen. The SellOrderRequest takes its price from the
		// price field and its odd_flag from "0". The numeric price argument is used only for
		// adjustPrice.
		if (stockInfo != null) {
			String code = entrustView.getPrice();
			if (code != null && code.length() > 0) {
				if (!StringUtils.isEmpty(price) && StringUtils.isNumber(price)) {
					SellOrderRequest orderRequest = new SellOrderRequest();
					orderRequest.setExchangeType(entrustView.getInputText());
					orderRequest.setPrice(code);
					orderRequest.setQuoteSymbol(stockInfo.getQuoteSymbol());
					orderRequest.setUnit(entrustView.getUnit());
					orderRequest.setString("odd_flag", "0");
					TradeRequests2.sendCommandNoForce(orderRequest, networkCallback);
					((TradeHKEntrustView)entrustView).adjustPrice(this.stockRights,Double.parseDouble(price));
				}
			} else {
				showToast("股东代码不存在!");
			}
		}
	}

	@Override
	protected final boolean handleOtherResponse(ProtocolMessage message) {
		// Case 7762 is handled for any account type. For 7761, spread rules are stored only for
		// stock accounts, and the switch then ends.
		switch (message.getStatus()) {

		case 7762:
			StockEntrustRequest stockEntrustRequest = new StockEntrustRequest(message.getPayload());

			handleSellableResponse(stockEntrustRequest);
            ((TradeHKEntrustView)entrustView).setLimitText(stockEntrustRequest.getString("amount_per_hand"));
			return true;
        case 7761:
            if (TradeAccountHelper.isStockAccount()) {
                stockRights = new SpreadRequest(message.getPayload());
            }

		}

		// Every status except 7762, including 7761, returns false, and none of them reaches the
		// base class's handleOtherResponse.
		return false;
	}

	@Override
	protected final void onStockCodeComplete() {

        // Runs only when the date field text has exactly five characters. The amount text is
        // passed as the price argument, so submitOrder sends nothing unless that text is numeric.
        if (entrustView.getDate().length() == 5){

            submitOrder(entrustView.getAmount());
        }
	}

	/**
	 * 更新行情详情
	 */
	@Override
	protected final void updateQuoteDetail(SnapshotQuote quote, PrevYearDetailReport report) {
		// The base update is not called here, so only the two price labels change.
		fivePriceView.postPriceLabels(quote.getHighPriceText(), stockInfo.getPreviousCloseText());

	}

	@Override
	public final void onEntrustResult(ProtocolMessage message) {
		dismissProgressDialog();
		EntrustOrderRequest entrustResponse = new EntrustOrderRequest(message.getPayload());
		String alertMessage;
		// An empty or "0" error number counts as success and resets the form. Otherwise the
		// server's error info is shown, or a generic failure text.
		if (StringUtils.isEmpty(entrustResponse.getErrorNo()) || "0".equals(entrustResponse.getErrorNo())) {
			reset();
			alertMessage = "委托提交成功！";
			String entrustNo = entrustResponse.getString("entrust_no");
			if (!StringUtils.isEmpty(entrustNo)) {
				alertMessage = "委托提交成功！ 委托号：" + entrustNo;

			}
		} else {
			alertMessage = !StringUtils.isEmpty(entrustResponse.getErrorInfo()) ? entrustResponse.getErrorInfo() : "委托失败！";
		}
		StringUtils.showAlert(this, alertMessage, new StockSellConfirmListener(this));

	}

}
