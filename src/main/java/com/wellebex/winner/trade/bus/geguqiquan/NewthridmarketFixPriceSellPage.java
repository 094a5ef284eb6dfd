/*
 * Fixed-price sell page for the third market and the counterpart of the fixed-price buy page,
 * submitting entrust bs "2". It shares the buy page's function ids, quote-list rules and row
 * selection, and also sets its label, the sell button style and entrust mode "2". A reply's
 * entrust number is read by parsing the payload as an EntrustSubmitRequest, and price edits start
 * no action. Choosing a stock runs an entrust check with "trade_more_seat" forced on for that call
 * only.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.content.Context;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trade.query.TradeQueryPresenter;
import com.wellebex.winner.trades.R;

/**
 * 三板定价卖出
 */

public class NewthridmarketFixPriceSellPage extends TradeStockEntrustSellPage {

    /**
     * Static, so one value is shared by every instance and subclass; each constructor resets it to
     * "b".
     */
    public static String quoteType = "b";
    /**
     * Loaded in initViews. A value of "1" hides the quote list and makes requestAccountInfo skip
     * wiring the query, so initViews must run first.
     */
    private String showQuoteType;

    public NewthridmarketFixPriceSellPage(Context context) {
        super(context, null);
        quoteType = "b";
    }

    @Override
    protected void initLayout() {
        inflate(getContext(), R.layout.trade_special_prop_entrust_activity, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tradeLabel = "定价卖出";
        setButtonStyle(1, "卖出");
        if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
            if (titleListview != null) {
                titleListview.setVisibility(VISIBLE);
            }
        } else if (AppContext.getInstance().getConfig().getValue("trade_newthridmarket_fix_limit_price_quote_type").equals("1")) {
            if (titleListview != null) {
                titleListview.setVisibility(GONE);
            }
        }
        entrustFuncId = 332;
        stockHoldFuncId = 393;
        showQuoteType = AppContext.getInstance().getConfig().getValue("trade_thirdmarket_entrust_show_quote_type");
        // This check runs after the app-type rule above, so "1" hides the list even for app type
        // "xsdzq".
        if (showQuoteType.equals("1")) {
            if (titleListview != null)
                titleListview.setVisibility(GONE);
        }
        setEntrustMode("2");
        ((TradeSpecialPropEntrustView) entrustView).setSpecialProp(quoteType);

        if (fivePriceInfoView != null) {
            fivePriceInfoView.clearPrices();
        }
    }

    @Override
    protected final void confirmOrder(ResponsePacket request) {
        TradeRequests2.sendCommandNoForce(request, responseCallback);
    }

    @Override
    protected final void requestAccountInfo() {
        FixPriceSellQueryHandler handlerNew = new FixPriceSellQueryHandler(this);
        // With the setting at "1", no presenter or no list view, no position query callback is
        // wired.
        if (!showQuoteType.equals("1")) {
            if (entrustDataHandler instanceof TradeQueryPresenter) {
                if (titleListview != null) {
                    TradeQueryPresenter dataSource = (TradeQueryPresenter) entrustDataHandler;
                    dataSource.attachListView(titleListview,
                            titleListListener);
                    dataSource.setCallback(new FixPriceSellRequest(this, handlerNew));
                }
            }
        }
    }

    @Override
    protected final String getEntrustNo(ProtocolMessage message) {
        EntrustSubmitRequest request = new EntrustSubmitRequest(message.getPayload());
        return request.getEntrustNo();
    }

    @Override
    protected final void selectRow(int row) {
        if (entrustDataHandler instanceof TradeQueryPresenter) {
            TradeQueryPresenter dataSource = (TradeQueryPresenter) entrustDataHandler;
            QueryResult result = dataSource.getResult();
            // The cursor moves before the reads so that code and account come from the selected
            // row.
            result.setIndex(row);
            String code = result.getString("stock_code");
            String account = result.getString("stock_account");
            entrustView.setSubmitEnabled(true);
            entrustView.setInputText(code);
            entrustView.setCode(account);
        }
    }

    @Override
    protected final void onEntrustSubmit() {
        // If checkPrice is false, the submit ends with nothing sent; failed input checks stop it
        // too.
        if (checkPrice) {
            if (!entrustView.checkInput()) {
                return;
            }
        } else {
            return;
        }
        EntrustSubmitRequest request = new EntrustSubmitRequest();
        // Counter type "3" always sends exchange type "9".
        if (AppContext.getInstance().getConfig().getValue("counter_type").equals("3")) {
            request.setExchangeType("9");
        } else {
            request.setExchangeType(entrustView.getExchangeType());
        }
        request.setStockCode(entrustView.getStockCode());
        request.setEntrustAmount(entrustView.getEntrustAmount());
        request.setEntrustPrice(entrustView.getEntrustPrice());
        request.setEntrustBs("2");
        request.setEntrustProp(quoteType);
        request.setStockAccount(entrustView.getStockAccount());
        request.setMarketFlag("1");
        showConfirmDialog(request);
    }

    @Override
    protected final boolean handleMessage(ProtocolMessage message) {
        // The parent still handles each message, yet this page always returns false.
        super.handleMessage(message);
        return false;
    }

    @Override
    protected final void onPriceChanged(String price) {

    }

    @Override
    protected void onStockSelected(StockPosition position) {
        super.onStockSelected(position);
        // temporarily force "trade_more_seat" on while sending the entrust check
        boolean moreSeat = AppContext.getInstance().getConfig().getBoolean("trade_more_seat");
        // Forced on only for the duration of sendEntrust(null), which runs the inherited entrust
        // check.
        AppContext.getInstance().getConfig().setValue("trade_more_seat","true");
        sendEntrust(null);
        AppContext.getInstance().getConfig().setValue("trade_more_seat",Boolean.toString(moreSeat));
    }

}
