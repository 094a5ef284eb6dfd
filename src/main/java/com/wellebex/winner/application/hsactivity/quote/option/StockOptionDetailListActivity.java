/*
 * Shows the T-quote board for one underlying option, received as a StockPosition in the intent.
 * onResume requests the expiry list, and QuoteMessageHandler fills the expiry picker from it.
 * Picking an expiry sends the chain request through MarketSelectListener, and the handler fills
 * quoteData and codeList. While the screen is resumed, onPush copies live quotes into the matching
 * contracts and redraws. The helper listeners and tasks reach into the package-private fields
 * directly, so those fields are shared state among them.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.option.view.OptionDetailStore;
import com.wellebex.winner.application.hsactivity.quote.option.view.QuoteOptionObjectView;
import com.wellebex.winner.application.hsactivity.quote.option.view.StockOptionDetailListView;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

import java.util.List;

/**
 * 股票期权T型报价行情
 */
public class StockOptionDetailListActivity extends AbstractActivity implements PushSubscriber {

    /**
     * Market type taken from the intent (default 28928) and put on every chain request key.
     */
    protected int                       marketType;
    private ImageButton                 backButton;

    /**
     * Field ids sent with each chain request; they are set in onWellebexCreate.
     */
    protected byte[]                    fieldIds;

    StockOptionDetailListView           listView;
    OptionDetailStore                   quoteData    = new OptionDetailStore();
    StockPosition                       option;
    /**
     * Static, so the value last written by the handler is shared by every instance of this
     * activity.
     */
    static int                          priceUnit    = 1000;

    /**
     * Keys of the current chain, which getStockCodes returns for push; it stays null until the
     * first 5016 reply.
     */
    List<ItemKey>                       codeList;

    private QuoteOptionObjectView       objectView;

    /**
     * Created with the field initialisers, so requests sent from onResume already have a callback.
     */
    Handler                             handler      = new QuoteMessageHandler(this);

    /* 左侧按钮的点击事件响应 */
    View.OnClickListener                backClickListener   = new BackClickListener(this);

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stock_option_detail_list_activity);
        listView = (StockOptionDetailListView) findViewById(R.id.quote_treport);
        // onResume calls getQuoteSymbol on this object, so the intent must carry
        // option_object_stock.
        option = (StockPosition) getIntent().getSerializableExtra("option_object_stock");
        marketType = getIntent().getIntExtra("option_market_type", 28928);
        listView.setSelectListener(new MarketSelectListener(this));
        listView.setCodeListener(new StockSelectListener(this));
        listView.setMoreListener(new TradeLaunchListener(this));
        objectView = (QuoteOptionObjectView) findViewById(R.id.quote_object_view);
        fieldIds = new byte[] { 52, 62, 53, 63, 117, 1, 2, 77 };

    }

    /**
     * Each resume sends a new expiry request built with 5017, the status the handler treats as
     * expiry rows. It also rebinds the header view and registers both this screen and the header
     * view for push.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String content = option.getQuoteSymbol();
        ResponsePacket packet = new ResponsePacket(109, 5017);
        packet.setString("vc_code", content);
        ProtocolMessage message = new MessagePacket();
        message.setResponse(packet);
        NetworkManager.sendEnvelope(message, handler);
        objectView.bind(option);
        PushManager.register(this);
        PushManager.register(objectView);
    }

    /**
     * Unregisters both subscribers registered in onResume, so no pushes are handled while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PushManager.unregister(this);
        PushManager.unregister(objectView);
    }

    /**
     * Pushes that arrive before any chain has loaded are ignored.
     */
    @Override
    public final void onPush(MainPushDataBase push) {
        if (quoteData.getItems() == null || quoteData.getItems().size() <= 0) {
            return;
        }
        // Each contract is checked on both its call and its put key. A match copies four text
        // values from the push into that side's bid and ask price and volume.
        for (int i = 0; i < quoteData.getItems().size(); i++) {
            OptionContract contract = (OptionContract) quoteData.getItems().get(i);
            if (push.select(contract.getCallQuote())) {
                contract.setCallBidPrice(push.getPreCloseText());
                contract.setCallBidVolume(push.getVolumePerLotText());
                contract.setCallAskPrice(push.getAveragePriceText());
                contract.setCallAskVolume(push.getAmountPerLotText());
            }

            if (push.select(contract.getPutQuote())) {
                contract.setPutBidPrice(push.getPreCloseText());
                contract.setPutBidVolume(push.getVolumePerLotText());
                contract.setPutAskPrice(push.getAveragePriceText());
                contract.setPutAskVolume(push.getAmountPerLotText());
            }
        }
        // The views are rebuilt once after all contracts are updated, not once per match.
        this.runOnUiThread(new RefreshViewTask(this));
    }

    @Override
    public final List<ItemKey> getStockCodes() {
        return this.codeList;
    }

    @Override
    protected final void initTitle() {
        // Back button setup needs the parent title setup first; it then shows the button and
        // attaches the finish listener.
        super.initTitle();
        backButton = (ImageButton) findViewById(R.id.left_back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.home_title_btn_back);
        backButton.setOnClickListener(backClickListener);
    }
}
