/*
 * Fixed-price sell page for the NEEQ market that uses its own layout and routes its replies to a
 * NeeqFixPriceSellHandler. Unlike the buy page, it sends the total-asset query from the
 * constructor. Choosing a stock only requests a quote and runs no entrust check. showQuoteDialog
 * shows the quote list in a dialog built on first use and refreshed on later calls.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.application.hsactivity.trade.items.NeeqTradeSpecialPropEntrustView;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class NeeqNewthridmarketFixPriceSellPage extends
        NewthridmarketFixPriceSellPage {

    Dialog quoteDialog;
    NeeqTradeSpecialPropEntrustView tradeEntrustView;
    ResponsePacket request;
    TradeQueryDataSource queryHolder;

    public NeeqNewthridmarketFixPriceSellPage(Context context) {
        super(context);
        // handler is set after the parent constructor returns, and the asset query below already
        // uses it.
        handler = new NeeqFixPriceSellHandler(this);
        // quoteType is static in the parent, so this assignment sets it for every sell page at
        // once.
        quoteType = "b";
        // 总资产查询
        AssetBalance assetrequest = new AssetBalance();
        assetrequest.setSystemNo(103);
        TradeRequests2.sendCommandNoForce(assetrequest, handler);

        // Same query route as the buy page, "1-21-30-1-1-3".
        queryHolder = TradePageFactory.createQueryHandler("1-21-30-1-1-3");
    }

    ResponseHandler handler;

    public final void showQuoteDialog() {
        if (quoteDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.neeq_quote_list_layout,
                    null);
            TitleListView listview = (TitleListView) view.findViewById(R.id.title_list);
            TextView btn = (TextView) view.findViewById(R.id.close_btn);
            btn.setOnClickListener(new NeeqFixPriceSellDismissListener(this));
            listview.setItemListener(new NeeqFixPriceSellItemListener(this));
            listview.bindTitles(titleListAdapter);
            listview.setAdapter(titleListAdapter);

            quoteDialog = new Dialog(getContext(), R.style.FullScreenDialog);
            quoteDialog.setCanceledOnTouchOutside(true);
            quoteDialog.setCancelable(true);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float width = (float) dm.widthPixels;
            float height = (float) dm.heightPixels;
            // Sized like the buy page's dialog: screen width less 40 pixels by three quarters of
            // the screen height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) width - 40, (int) ((height * 3.0F) / 4.0F));
            quoteDialog.addContentView(view, layoutParams);

        } else {
            titleListAdapter.notifyDataSetChanged();
        }

        quoteDialog.show();
    }


    @Override
    protected final void initViews() {
        super.initViews();
        tradeEntrustView = (NeeqTradeSpecialPropEntrustView)
                findViewById(R.id.tradenormalentrustview);
        tradeEntrustView.setEnableLabel("可卖数量");
        entrustView.setEnableAmount("--");
    }

    @Override
    protected final void onStockSelected(StockPosition position) {
        // This override does not call the parent, so the parent's entrust check with
        // "trade_more_seat" forced on does not run for this page.
        this.stock = position;
        // 发送一条行情查询请求
        ArrayList<ItemKey> keys = new ArrayList<>();
        keys.add(stock.getQuote());
        // The quote request for the single chosen stock goes out as a signed batch, with handler
        // receiving the reply.
        TradeRequests2.submitSignedBatch(keys, new byte[]{-29}, handler, null);
    }

    @Override
    protected final void initLayout() {
        inflate(getContext(), R.layout.neeq_trade_special_prop_entrust_activity,
                this);
    }

    /**
     * 获取交易类型
     */
    public final void requestExchangeType() {
        // Same request as the buy page's: system 103, function 387, exchange_type "9". The local
        // variable shadows the field, which stays unset.
        ResponsePacket request = new ResponsePacket(103, 387);
        request.setString("exchange_type", "9");
        TradeRequests2.sendCommandLogged(request, handler, true);
    }


}
