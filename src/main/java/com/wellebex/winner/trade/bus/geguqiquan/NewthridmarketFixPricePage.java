/*
 * Fixed-price buy page for the third market, built on the stock buy page with function ids 332 and
 * 393 and with quoteType as the entrust property. initViews loads the display config and must run
 * before requestAccountInfo, which tests the quote-type setting that initViews reads. When the
 * quote list is shown, the position query fills it, and a selected row puts its code and account
 * into the entry view. Submitting builds an EntrustSubmitRequest that goes through
 * showConfirmDialog, and confirmOrder sends the confirmed request.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.content.Context;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustBuyPage;
import com.wellebex.winner.trade.query.TradeQueryPresenter;
import com.wellebex.winner.trades.R;

public class NewthridmarketFixPricePage extends TradeStockEntrustBuyPage {

    /**
     * Loaded in initViews. A value of "1" hides the quote list and makes requestAccountInfo skip
     * wiring the query.
     */
    private String showQuoteType;
    /**
     * Entrust property for this page; a subclass may change it before calling initViews, as
     * ShareTransferLimitBuyPage does with "d".
     */
    protected String quoteType = "b";

    public NewthridmarketFixPricePage(Context context) {
        super(context, null);
        quoteType = "b";
        tradeLabel = "定价买入";
    }

    @Override
    protected void initLayout() {
        inflate(getContext(), R.layout.trade_special_prop_entrust_activity, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // App type "xsdzq" always shows the list. Otherwise the list is hidden when the fix-limit
        // quote-type setting is "1".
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
        ((TradeSpecialPropEntrustView) entrustView).setSpecialProp(quoteType);
        // This check runs after the rule above, so "1" here hides the list even for app type
        // "xsdzq".
        if (showQuoteType.equals("1")) {
            if (titleListview != null)
                titleListview.setVisibility(GONE);
        }
        if (fivePriceInfoView != null) {
            fivePriceInfoView.clearPrices();
        }
    }

    @Override
    protected final void selectRow(int row) {
        if (entrustDataHandler instanceof TradeQueryPresenter) {
            TradeQueryPresenter dataSource = (TradeQueryPresenter) entrustDataHandler;
            QueryResult result = dataSource.getResult();
            // The cursor is moved before the reads so that both values come from the selected row.
            result.setIndex(row);
            String code = result.getString("stock_code");
            String account = result.getString("stock_account");
            entrustView.setSubmitEnabled(true);
            entrustView.setInputText(code);
            entrustView.setCode(account);
        }
    }

    @Override
    protected final void requestAccountInfo() {
        FixPriceBuyQueryHandler handlerNew = new FixPriceBuyQueryHandler(this);
        // With the setting at "1", no presenter or no list view, nothing is attached and no
        // position query callback is set.
        if (!showQuoteType.equals("1")) {
            if (entrustDataHandler instanceof TradeQueryPresenter) {
                if (titleListview != null) {
                    TradeQueryPresenter dataSource = (TradeQueryPresenter) entrustDataHandler;
                    dataSource.attachListView(titleListview,
                            titleListListener);
                    dataSource.setCallback(new FixPriceBuyRequest(this, handlerNew));
                }
            }
        }
    }

    @Override
    protected final void confirmOrder(ResponsePacket request) {
        TradeRequests2.sendCommandNoForce(request, responseCallback);
    }

    @Override
    protected final void onEntrustSubmit() {
        // If checkPrice is false, the submit ends with nothing sent; otherwise invalid input also
        // stops it.
        if (checkPrice) {
            if (!entrustView.checkInput()) {
                return;
            }
        } else {
            return;
        }

        EntrustSubmitRequest request = new EntrustSubmitRequest();
        // Counter type "3" always sends exchange type "9"; other counters use the entry view's
        // exchange type.
        if (AppContext.getInstance().getConfig().getValue("counter_type").equals("3")) {
            request.setExchangeType("9");
        } else {
            request.setExchangeType(entrustView.getExchangeType());
        }
        request.setStockCode(entrustView.getStockCode());
        request.setEntrustAmount(entrustView.getEntrustAmount());
        request.setEntrustPrice(entrustView.getEntrustPrice());
        request.setEntrustBs("1");
        System.out.println("dev--" + quoteType);
        request.setEntrustProp(quoteType);
        request.setStockAccount(entrustView.getStockAccount());
        request.setMarketFlag("1");
        showConfirmDialog(request);
    }

    @Override
    protected final boolean handleMessage(ProtocolMessage message) {
        // The parent still handles the message, but this page always reports it as not handled.
        super.handleMessage(message);
        return false;
    }


    @Override
    protected void sendEntrust(String tab) {

        // Here tab carries the price; null or empty sends nothing.
        if (tab == null || tab.length() == 0) {
            return;
        }

        String stockCode = entrustView.getAccount();
        if (stockCode == null || stockCode.length() <= 0) {
            StringUtils.showMessage("股东代码不存在!");
            return;
        }

        String eProp = entrustView.getUnit();

        EntrustCheckResponse checkEntrust = new EntrustCheckResponse();

        checkEntrust.setStockAccount(stockCode);
        checkEntrust.setExchangeType(entrustView.getExchangeType());
        // With no stock chosen, the check goes out without a stock code.
        if (stock != null) {
            checkEntrust.setStockCode(stock.getQuoteSymbol());
        }
        checkEntrust.setEntrustPrice(tab);
        checkEntrust.setEntrustProp(eProp);
        checkEntrust.setEntrustBs("1");

        TradeRequests2.sendCommandNoForce(checkEntrust, responseCallback);


    }

}
