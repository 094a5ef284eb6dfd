/*
 * Fixed-price buy page for the NEEQ market that uses its own layout and routes its asset,
 * exchange-type and quote replies to a NeeqFixPriceBuyHandler. After the parent's views are set
 * up, it asks for total assets and shows "--" as the enable amount. Choosing a stock requests that
 * stock's quote and then runs an entrust check. showQuoteDialog shows the quote list in a dialog
 * that is built once and reused. sendEntrust takes the price from the entry view rather than from
 * its argument.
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
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.winner.application.hsactivity.trade.items.NeeqTradeSpecialPropEntrustView;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class NeeqNewthridmarketFixPricePage extends NewthridmarketFixPricePage {

    /**
     * 显示行情列表的弹出框
     */
    Dialog quoteDialog;
    /**
     * 三板的交易项
     */
    NeeqTradeSpecialPropEntrustView tradeEntrustView;
    /**
     * requestExchangeType builds a local variable of the same name, so that call leaves this field
     * unset.
     */
    ResponsePacket request;
    /**
     * Query handler for route "1-21-30-1-1-3", created in initViews.
     */
    TradeQueryDataSource queryHolder;

    public NeeqNewthridmarketFixPricePage(Context context) {
        super(context);
        // Assigned after the parent constructor returns. initViews, requestExchangeType and
        // onStockSelected all pass this handler.
        handler = new NeeqFixPriceBuyHandler(this);
    }

    ResponseHandler handler;


    @Override
    protected final void initViews() {
        // The parent call comes first so that the views looked up below exist.
        super.initViews();

        tradeEntrustView = (NeeqTradeSpecialPropEntrustView)
                findViewById(R.id.tradenormalentrustview);
        // 总资产查询
        AssetBalance assetrequest = new AssetBalance();
        assetrequest.setSystemNo(103);
        TradeRequests2.sendCommandNoForce(assetrequest, handler);
        queryHolder = TradePageFactory.createQueryHandler("1-21-30-1-1-3");
        tradeEntrustView.setEnableAmount("--");


    }

    @Override
    protected final void initLayout() {
        inflate(getContext(), R.layout.neeq_trade_special_prop_entrust_activity,
                this);
    }

    public final void showQuoteDialog() {
        // The first call builds the dialog; later calls only refresh the adapter data before
        // showing it again.
        if (quoteDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.neeq_quote_list_layout,
                    null);
            TitleListView listview = (TitleListView) view.findViewById(R.id.title_list);
            TextView btn = (TextView) view.findViewById(R.id.close_btn);
            btn.setOnClickListener(new NeeqFixPriceBuyDismissListener(this));
            listview.setItemListener(new NeeqFixPriceBuyItemListener(this));
            listview.bindTitles(titleListAdapter);
            listview.setAdapter(titleListAdapter);

            quoteDialog = new Dialog(getContext(), R.style.FullScreenDialog);
            quoteDialog.setCanceledOnTouchOutside(true);
            quoteDialog.setCancelable(true);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float width = (float) dm.widthPixels;
            float height = (float) dm.heightPixels;
            // The dialog is 40 pixels narrower than the screen and three quarters of its height; a
            // 1080 by 1920 pixel screen gives 1040 by 1440.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) width - 40, (int) ((height * 3.0F) / 4.0F));
            quoteDialog.addContentView(view, layoutParams);

        } else {
            titleListAdapter.notifyDataSetChanged();
        }

        quoteDialog.show();
    }

    /**
     * 获取交易类型
     */
    public final void requestExchangeType() {
        // Asks system 103, function 387, with exchange_type "9".
        ResponsePacket request = new ResponsePacket(103, 387);
        request.setString("exchange_type", "9");
        TradeRequests2.sendCommandLogged(request, handler, true);
    }

    @Override
    protected final void onStockSelected(StockPosition position) {
        this.stock = position;
        // 发送一条行情查询请求
        ArrayList<ItemKey> keys = new ArrayList<>();
        keys.add(stock.getQuote());
        TradeRequests2.submitListRequest(7180,
                (short) 0,
                (short) 1, -1, (byte) -1, new byte[]{-29}, keys, handler);
        // The override below ignores its argument, so null is fine here; it returns early while
        // the entry view has no price.
        sendEntrust(null);
    }

    @Override
    protected final void sendEntrust(String tab) {

        // With no price, no stock or no shareholder account, no check is sent; only a missing
        // account shows a message.
        if (entrustView.getPrice() == null || entrustView.getPrice().equals("")) {
            return;
        }

        if (stock == null) {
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

        if (stock != null) {
            checkEntrust.setStockCode(stock.getQuoteSymbol());
        }
        checkEntrust.setEntrustPrice(entrustView.getPrice());
        checkEntrust.setEntrustProp(eProp);
        // The buy pages send entrust bs "1"; the sell page submits "2".
        checkEntrust.setEntrustBs("1");

        // The check's reply goes to the parent's responseCallback, not to handler.
        TradeRequests2.sendCommandNoForce(checkEntrust, responseCallback);


    }
}
