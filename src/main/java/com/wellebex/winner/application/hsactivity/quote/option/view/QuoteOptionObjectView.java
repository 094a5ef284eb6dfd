package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuoteOptionObjectView extends LinearLayout implements PushSubscriber{

    TextView nameView;
    private TextView codeView;
    TextView priceView;
    TextView riseValueView;
    TextView riseRatioView;

    StockPosition quoteModel;
    float prevClose = -1f;
    boolean dataReceived = false;
    int priceScale = 1000;
    DecimalFormat priceFormat;
    private List<ItemKey> codeList;

    private MessageHandler quoteListener = new QuoteDataPushListener(this);

    private Handler handler = new ObjectViewHandler(this);

    public QuoteOptionObjectView(Context context) {
        super(context);
        initViews();
    }

    public QuoteOptionObjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        codeList = new ArrayList<ItemKey>();
        inflate(getContext(), R.layout.stock_option_object_view, this);
        nameView = (TextView) findViewById(R.id.object_name);
        codeView = (TextView) findViewById(R.id.object_code);
        priceView = (TextView) findViewById(R.id.object_new_price);
        riseValueView = (TextView) findViewById(R.id.object_rise_value);
        riseRatioView = (TextView) findViewById(R.id.object_rise_ratio);
    }

    public final void bind(StockPosition model) {
        quoteModel = model;

        codeView.setText(quoteModel.getQuoteSymbol());

        // 实时更新
        priceFormat = SecurityInfoReport.formatFor(quoteModel.getQuote());
        List<ItemKey> codeList = new ArrayList<ItemKey>();
        codeList.add(quoteModel.getQuote());
        TradeRequests2.submitSignedBatch(codeList, new byte[] { '1', 1, '\u0002', 'u' }, handler, quoteListener);

        this.codeList.add(quoteModel.getQuote());
    }

    final void postUpdate(String name, float newPrice, float prevClose) {
        handler.post(new PriceUpdateTask(this, prevClose, name, newPrice));
    }

    @Override
    public final void onPush(MainPushDataBase p) {
        if (p.select(quoteModel.getQuote())) {
            postUpdate(null, p.getNewPrice(), prevClose);
        }
    }

    @Override
    public final List<ItemKey> getStockCodes() {
        return codeList;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Navigator.openStockDetail(getContext(), quoteModel);
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
