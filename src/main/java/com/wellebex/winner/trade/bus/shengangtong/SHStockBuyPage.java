/*
 * A buy order page for exchange S, built on TradeStockEntrustBuyPage. initViews asks for spread
 * data, and any 7761 reply is kept in request for updatePriceStep when sendEntrust queries with a
 * typed price. Status 7763 replies load stock info and fill the buyable amount, rounded down to a
 * whole multiple of amount_per_hand; other statuses go to the parent after the spread check.
 * onResume shows a confirmation for a buy order from the entry view, and onEntrustResult shows the
 * reply in an alert.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.content.Context;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.trade.request3.StockOrderRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSHEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustBuyPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;

public class SHStockBuyPage extends TradeStockEntrustBuyPage {
    /**
     * Last spread reply; null until a 7761 reply for a stock account arrives.
     */
    private SpreadRequest request;

    public SHStockBuyPage(Context context, TabDataListener listener) {
        super(context, listener);
    }

    @Override
    protected final void initLayout() {
        inflate(getContext(), R.layout.trade_stock_sh_buy_layout, this);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        fivePriceInfoView.setLimitText("现价", "昨收价");
        SpreadRequest spreadRequest = new SpreadRequest();
        spreadRequest.setSpreadType("2");
        TradeRequests2.sendCommandNoForce(spreadRequest, responseCallback);
    }

    @Override
    protected final void requestAccountInfo() {
        stockHoldFuncId = 7766;
        FundAccountRequest fundAccountRequest = new FundAccountRequest();
        fundAccountRequest.setExchangeType("S");
        // Unlike the sell page, the current account's S stock account is sent with the request.
        fundAccountRequest.setStockAccount(AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccount("S"));
        TradeRequests2.sendCommandLogged(fundAccountRequest, this.responseCallback, true);
    }

    @Override
    protected final void onEntrustSubmit() {
        // Only valid input reaches the overnight-order check, and the entry view gets this page as
        // its tab page just before that check.
        if(entrustView.isValid()){
            ((TradeSHEntrustView)entrustView).setTabPage(this);
            ((TradeSHEntrustView)entrustView).checkOvernightOrder();
    	}
    }

    @Override
    public final void onResume() {
        // Sets the order function id, then shows a confirmation for a buy ("1") order built from
        // the entry view; unlike the sell page, no odd_flag is set.
        entrustFuncId = 7764;

        EntrustOrderRequest request = new EntrustOrderRequest();
        request.setExchangeType(entrustView.getExchangeType());
        request.setStockCode(entrustView.getStockCode());
        request.setEntrustAmount(entrustView.getEntrustAmount());
        request.setEntrustPrice(entrustView.getEntrustPrice());
        request.setEntrustBs("1");
        request.setStockAccount(entrustView.getStockAccount());
        request.setEntrustProp(entrustView.getEntrustProp());
        showConfirmDialog(request);
    }


    @Override
    protected final void sendEntrust(String price) {
        String stockCode = entrustView.getStockCode();

        // Nothing is sent until the entry view has a non-empty stock code; a missing stock account
        // shows a toast instead.
        if (stockCode != null && !"".equals(stockCode)) {
            String stockAccount = entrustView.getStockAccount();

            if (stockAccount == null || stockAccount.length() <= 0) {
                StringUtils.showToast("股东代码不存在!");
            } else {
                // Empty or non-numeric prices stop here, before Double.parseDouble below.
                if (StringUtils.isEmpty((CharSequence) price) || !StringUtils.isNumeric(price)) {
                    return;
                }

                // Unlike the sell page's query, this one carries the typed price.
                StockOrderRequest request = new StockOrderRequest();
                request.setExchangeType(entrustView.getExchangeType());
                request.setStockAccount(stockAccount);
                request.setStockCode(entrustView.getStockCode());
                request.setEntrustPrice(price);
                request.setEntrustProp(entrustView.getEntrustProp());

                TradeRequests2.sendCommandNoForce(request, this.responseCallback);

                ((TradeSHEntrustView) entrustView).updatePriceStep(this.request, (double) Double.parseDouble(price));
            }
        }
    }

    @Override
    protected final boolean handleMessage(ProtocolMessage msg) {
        boolean handled;
        // For stock accounts, 7763 is handled only here, and the parent does not see it.
        if (7763 == msg.getStatus() && TradeAccountHelper.isStockAccount()) {
            EntrustCheckResponse response = new EntrustCheckResponse(msg
                    .getPayload());
            loadStockInfo(response);
            fillQuantity(response);

            handled = true;
        } else {
            // A 7761 reply is stored, and the parent still handles the message and decides the
            // result.
            if (7761 == msg.getStatus() && TradeAccountHelper.isStockAccount()) {
                request = new SpreadRequest(msg.getPayload());
            }
            handled = super.handleMessage(msg);
        }
        return handled;
    }
    
    @Override
	protected final void fillQuantity(EntrustCheckResponse response) {
		((TradeSHEntrustView) entrustView).setTipText(response.getString("amount_per_hand"));
		if (StringUtils.isEmpty((CharSequence) response.getErrorNo())
				|| "0".equals(response.getErrorNo())) {

			// On success the fractional part is cut off the amount, e.g. "1234.00" becomes "1234".
			String enableAmount = response.getEnableAmount();
			if (response.getEnableAmount().contains(".")) {
				enableAmount = response.getEnableAmount().substring(0,
						response.getEnableAmount().indexOf("."));
			}

			// 可用数量按每手股数向下取整
			try {
				// Integer division floors to whole hands, e.g. 1234 / 100 * 100 = 1200;
				// non-numeric text or an amount_per_hand of 0 throws, and 0 is shown instead.
				entrustView.setEnableAmount(Integer.valueOf(enableAmount)
						/ Integer.valueOf(response.getString("amount_per_hand"))
						* Integer.valueOf(response.getString("amount_per_hand"))
						+ "");
			} catch (Exception e) {
				entrustView.setEnableAmount("0");
			}
		} else if (!StringUtils.isEmpty((CharSequence) response.getErrorInfo())) {
			// On error only the error text is toasted, and the shown amount is left unchanged.
			StringUtils.showToast(response.getErrorInfo());
		}
	}

    @Override
    protected final void updateQuote(SnapshotQuote quote, PrevYearDetailReport detail) {
        // The parent's quote update runs first, then the labels are overwritten with the high
        // price and the previous close.
        super.updateQuote(quote, detail);
        fivePriceInfoView.postPriceLabels(quote.getHighPriceText(), stock.getPreviousCloseText());
    }

    @Override
    protected final void onEntrustResult(ProtocolMessage action) {
        BaseRequest response = new BaseRequest(action.getPayload());

        String msg;
        // Success needs an empty or 0 error number; then the stock is reset and any entrust number
        // is added to the message. Otherwise the server's error text is shown, or a default
        // failure message if there is none.
        if (StringUtils.isEmpty((CharSequence) response.getErrorNo())
                || "0".equals(response.getErrorNo())) {
            resetStock(true);
            msg = "委托提交成功！";
            String entrustNo = response.getString("entrust_no");
            if (!StringUtils.isEmpty((CharSequence) entrustNo)) {
                msg = "委托提交成功！ " + "委托号：" + entrustNo;
            }
        } else if (!StringUtils.isEmpty((CharSequence) response.getErrorInfo())) {
            msg = response.getErrorInfo();
        } else {
            msg = "委托失败！";
        }

        // SHStockBuyClickListener, given this page, handles the dialog button.
        StringUtils.showAlertDialog(getContext(), msg, new SHStockBuyClickListener(this));
    }
}
