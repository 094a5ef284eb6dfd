/*
 * A holdings page for exchange S, built on TradeStockHoldPage and using a layout with an asset
 * view. queryHoldList refreshes the asset view and then asks for the fund account with the current
 * account's S stock account, and onHoldResponse walks the returned rows. requestStockDetail asks
 * for history of type 2 for the stock code held in queryResult.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.content.Context;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKZiChanView;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockHoldPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;

public class SHHoldPage extends TradeStockHoldPage {
    private TradeHKZiChanView assetView;
    private String marketCode;
    public SHHoldPage(Context context, TabDataListener listener) {
        super(context, listener);
    }

    @Override
    protected final void inflateContent() {
        inflate(getContext(), R.layout.hk_hold_page, this);
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.assetView = (TradeHKZiChanView) findViewById(R.id.trade_zichan_view);
    }

    @Override
    protected final void queryHoldList() {
        // A missing S account becomes an empty string, so the request still carries a value.
        marketCode = AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccount("S");
        if (marketCode == null) {
            marketCode = "";
        }
        // Assets are refreshed and queried before the holding request goes out.
        assetView.refresh();
        assetView.queryAssets();

        FundAccountRequest request = new FundAccountRequest();
        request.setExchangeType("S");
        request.setStockAccount(marketCode);

        TradeRequests2.sendCommandLogged(request, this.responseHandler, true);
    }

    @Override
    protected final void onItemAction(int headId, int itemId) {
        super.onItemAction(headId, itemId);
    }

    @Override
    public final void requestStockDetail() {
        TradeRequests2.queryHistoryByType(responseHandler, 2, queryResult.getValue("stock_code"));
    }

    @Override
    public final void onHoldResponse(StockQueryRequest response) {
        if (response.getDataSetRef() != null) {
            // Rows are walked from last to first; each one builds a SecuritySubscription from the
            // row's code and stock type and gives it the stock name.
            for (int i = response.getRowCount() - 1; i >= 0; --i) {
                response.setRowIndex(i);
                SecuritySubscription subscriptionStock = new SecuritySubscription(response.getStockCode(),
                        (short) response.getStockType());
                subscriptionStock.setCode(response.getStockName());

                // 只保留市场类别为 0x2700 的持仓项
                if ((subscriptionStock.getCodeType() & 0xff00) != 9984) {
                    // A row whose code type's high byte differs is passed to seekRow with its
                    // index.
                    response.seekRow(i);
                }
            }
        }

    }

}
