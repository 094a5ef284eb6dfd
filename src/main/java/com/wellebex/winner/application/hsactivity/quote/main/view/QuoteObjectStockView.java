/*
 * A compact quote panel for one security that fills its price, volume, turnover and time views
 * from server replies and live pushes. setStock stores the security and its price format, then
 * requestQuoteData asks for a batch of quote fields and time-share history, with replies going to
 * the message handler. The static helpers are the entry points used from that handler and its
 * tasks: applyQuoteFields parses a field report into the views, and applyServerTime starts a timer
 * aligned to the minute that calls onMinuteTick. Live pushes are applied only while dataReady and
 * updatesEnabled are true and quoteMode is false. handleMessage changes those flags.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.FilterChart;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.QuoteRequests;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.helper.ColorUtils;
import com.wellebex.winner.helper.StringUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

public class QuoteObjectStockView extends LinearLayout {
    /**
     * Message code for the branch of handleMessage that copies a prepared Bundle of texts and
     * colours into the views and turns quoteMode on.
     */
    private static final int VIEW_FILLED = 9997;
    StockPosition stock;

    TextView timeView, stockNameView,
    /**
     * 开盘
     */
    openView,
    /**
     * 当前
     */
    newPriceView,
    /**
     * 成交额
     */
    moneyView, highView, lowView,
    /**
     * 总股数
     */
    volumeView,
    /**
     * 涨幅、涨率度
     */
    riseRatioView,
    /**
     * 换手率
     */
    changeHandRatioView,
    /**
     * 交易状态、盘口状态
     */
    tradeStatusView;
    int statusCode;
    /**
     * -1 marks the previous close as not yet known, and applyQuoteFields fills the price views
     * only once it has been replaced. circulatingShares is the divisor of the turnover ratio in
     * handleMessage.
     */
    float prevClose = -1f, circulatingShares;

    DecimalFormat priceFormat;
    DecimalFormat percentFormat = new DecimalFormat("#0.00");
    private ImageButton leftForwardButton,rightForwardButton;
    ImageView titleAIcon, titleBIcon, titleCIcon;

    private List<ItemKey> stockList;

    public Timer refreshTimer;

    /**
     * Gates onQuotePush; it is set only through setDataReady.
     */
    boolean dataReady = false;
    /**
     * Starts at 1000 and is replaced by the market detail's unit; applyQuoteFields divides the raw
     * prices by it.
     */
    int volumeUnit = 1000;
    private boolean updatesEnabled = true;
    private String statusSuffix = "";
    String pendingText, timeText, tradeStatusText;
    /**
     * Seconds until the next whole minute; onMinuteTick adds it to updateTime and then resets it
     * to 60.
     */
    int secondsToMinute;
    Calendar calendar = Calendar.getInstance();
    Date updateTime;
    //所在页的索引
    int pageIndex = 1;
    Handler handler = new StockViewMessageHandler(this);
    /**
     * True after a VIEW_FILLED message; while it is set, pushes are ignored and the rise text
     * takes the price colour.
     */
    boolean quoteMode = false;
    Context context;

    /**
     * 行情
     * 根据应答的行情字段刷新界面
     */
    static void applyQuoteFields(QuoteObjectStockView view, FilterChart report) {
        view.statusCode = Integer.valueOf(report.getValueString((byte) 118));
        // The share base comes from key 12 when the market is 2, from key 8 times 100 for bond
        // kinds, and otherwise from key 14. A key that is absent leaves the earlier value in
        // place.
        if (view.stock.getQuote().getMarket() == 2) {
            if (report.getValueString((byte) 12) != null) {
                view.circulatingShares = Float.valueOf(report.getValueString((byte) 12));
            }
        } else if (StringUtils.isBondKind(view.stock.getQuoteKind())) {
            view.circulatingShares = Float.parseFloat(report.getValueString((byte) 8)) * 100.0F;
        } else if (report.getValueString((byte) 14) != null) {
            view.circulatingShares = Float.valueOf(report.getValueString((byte) 14));
        }
        // Scales the reported figure, e.g. "5.5" under key 14 becomes 55000.
        view.circulatingShares = 10000.0F * view.circulatingShares;
        SecurityInfoReport.getInstance();
        StockField marketInfo = SecurityInfoReport.findDetail(view.stock.getQuote().getType());
        if (marketInfo != null) {
            view.volumeUnit = marketInfo.unit;
        }
        // The raw price is divided by the unit, e.g. 10500 with unit 1000 gives 10.5. Futures and
        // option kinds take key 77 instead of key 2.
        view.prevClose = Float.parseFloat(report.getValue((byte) 2).toString()) / view.volumeUnit;
        if (StringUtils.isFuturesKind(view.stock.getQuoteKind()) || StringUtils.isOptionKind(view.stock.getQuoteKind())) {
            view.prevClose = Float.parseFloat(report.getValue((byte) 77).toString()) / view.volumeUnit;
        }
        String nameAndCode = report.getValue((byte) 1).toString() + "  " + view.stock.getStockName();
        String newPriceText = report.getValue((byte) 49).toString();
        String highText = report.getValue((byte) 47).toString();
        String lowText = report.getValue((byte) 48).toString();
        String openText = report.getValue((byte) 46).toString();
        String moneyText = StringUtils.formatNumber(report.getValue((byte) 51).toString(), 2);
        int unit = QuoteMath.getVolumeUnit(view.stock.getQuote());
        // Stock kinds and a zero unit use divisor 1, so the raw volume is shown as is and a zero
        // unit never divides.
        int volumeDivisor = unit == 0 || StringUtils.isStockKind(view.stock.getQuoteKind()) ? 1 : unit;
        long volume = Long.valueOf(report.getValue((byte) 50).toString()) / volumeDivisor;
        String sign = "";
        float stockNewPrice = view.stock.getNewPrice();
        String changeText;
        // This first rise text uses the model's own new and previous-close prices. An invalid new
        // price shows "--".
        if (StringUtils.isInvalidPrice(stockNewPrice)) {
            changeText = "--";
        } else {
            float stockPrevClose = view.stock.getPrevClosePrice();
            float change = stockNewPrice - stockPrevClose;
            if (change > 0.0F) {
                sign = "+";
            }
            changeText = sign + view.priceFormat.format(change) + "  " + sign + view.percentFormat.format(change * 100.0F / stockPrevClose);
        }
        String volumeText = StringUtils.formatNumber(String.valueOf(volume), 2);
        int divisor = view.volumeUnit;
        // Nothing is written to the views until a previous close has been parsed, so the colours
        // always compare against a real value.
        if (view.prevClose != -1.0F) {
            float newPrice = Float.parseFloat(newPriceText) / divisor;
            float high = Float.parseFloat(highText) / divisor;
            float low = Float.parseFloat(lowText) / divisor;
            float open = Float.parseFloat(openText) / divisor;
            if (!TextUtils.isEmpty(nameAndCode)) {
                view.stockNameView.setText(nameAndCode);
            }
            int newPriceColor = ColorUtils.getPriceColor(newPrice, view.prevClose);
            view.riseRatioView.setText(changeText);
            if (view.quoteMode) {
                view.riseRatioView.setTextColor(newPriceColor);
            } else {
                // Outside quote mode the rise text keeps one fixed colour instead of up/down
                // colouring.
                view.riseRatioView.setTextColor(-6579300);
            }
            view.newPriceView.setText(view.priceFormat.format(newPrice));
            view.newPriceView.setTextColor(newPriceColor);
            view.highView.setText(view.priceFormat.format(high));
            int highColor = ColorUtils.getPriceColor(high, view.prevClose);
            view.highView.setTextColor(highColor);
            int lowColor = ColorUtils.getPriceColor(low, view.prevClose);
            view.lowView.setText(view.priceFormat.format(low));
            view.lowView.setTextColor(lowColor);
            int openColor = ColorUtils.getPriceColor(open, view.prevClose);
            view.openView.setText(view.priceFormat.format(open));
            view.openView.setTextColor(openColor);
            view.changeHandRatioView.setText("--");
            // Index kinds leave the money view unchanged.
            if (!StringUtils.isIndexKind(view.stock.getQuoteKind())) {
                view.moneyView.setText(moneyText);
            }
            view.volumeView.setText(volumeText);
            String ratioText = "0.00%";
            String rangeText = "0.00";
            // Skips the ratio when the previous close is near zero or there is no new price, which
            // avoids a division by zero. Example: close 10.00 and new 10.50 give "+0.50" and
            // "+5.00%".
            if (!QuoteMath.isNearZero(view.prevClose) && newPrice != 0.0F) {
                String rangeSign = "";
                if (newPrice - view.prevClose > 0.0F) {
                    rangeSign = "+";
                }
                ratioText = rangeSign + view.percentFormat.format((newPrice - view.prevClose) * 100.0F / view.prevClose) + "%";
                rangeText = rangeSign + view.priceFormat.format(newPrice - view.prevClose);
            }
            // This replaces the rise text set earlier from the model prices with one built from
            // the reported prices.
            view.riseRatioView.setText(rangeText + "  " + ratioText);
        }
    }

    /**
     * 根据服务器时间显示时间，并在整分钟时开始每分钟刷新一次
     */
    static void applyServerTime(QuoteObjectStockView view, Date time) {
        // The time is always formatted in GMT+8, independent of the device zone.
        DateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        view.updateTime = time;
        view.updateTradeStatus();
        view.timeText = format.format(time);
        view.handler.post(new SetNameTextTask(view));
        Calendar instance = Calendar.getInstance();
        instance.setTime(time);
        view.secondsToMinute = 60;
        // Example: a server time of 10:15:42 gives 18, so the first tick fires after 18000 ms and
        // then every 60000 ms.
        view.secondsToMinute = 60 - instance.get(Calendar.SECOND);
        instance.add(Calendar.SECOND, view.secondsToMinute);
        // Any running timer is stopped first so that only one minute timer ever advances
        // updateTime.
        if (view.refreshTimer != null) {
            view.refreshTimer.cancel();
            view.refreshTimer.purge();
        }
        view.refreshTimer = new Timer();
        MinuteTimerTask task = new MinuteTimerTask(view);
        view.refreshTimer.schedule(task, view.secondsToMinute * 1000, 60000L);
    }

    static boolean setDataReady(QuoteObjectStockView view) {
        view.dataReady = true;
        return true;
    }

    /**
     * 每分钟把显示的时间向前推进
     */
    static void onMinuteTick(QuoteObjectStockView view) {
        Calendar instance = Calendar.getInstance();
        // The first tick adds the partial seconds (18 in the example), landing on 10:16:00. Later
        // ticks add a full minute.
        instance.setTime(view.updateTime);
        instance.add(Calendar.SECOND, view.secondsToMinute);
        view.updateTime = instance.getTime();
        view.secondsToMinute = 60;
        view.updateTradeStatus();
        DateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        view.timeText = format.format(view.updateTime);
        // The timer runs off the UI thread, so the text is handed to the handler rather than set
        // here.
        view.handler.post(new ShowNameTask(view));
    }

    public QuoteObjectStockView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public QuoteObjectStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the minute timer so it does not keep posting after the view leaves the window.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
    }

    private void initViews() {
        stockList = new ArrayList<ItemKey>();
        inflate(getContext(), R.layout.stock_object_view, this);
        // The switch buttons are wired only when the login state holds more than one position.
        List<StockPosition> quoteList = AppContext
                .getInstance().getLoginState().items;
        leftForwardButton = (ImageButton) findViewById(R.id.left_forward_btn);
        rightForwardButton = (ImageButton) findViewById(R.id.right_forward_btn);
        //只有一只股票时不显示切换按钮
        if (quoteList != null && quoteList.size() > 1) {
            leftForwardButton.setVisibility(View.VISIBLE);
            rightForwardButton.setVisibility(View.VISIBLE);
            StockSwitchClickListener listener = new StockSwitchClickListener(this);
            leftForwardButton.setOnClickListener(listener);
            rightForwardButton.setOnClickListener(listener);
        } else {
            leftForwardButton.setVisibility(View.GONE);
            rightForwardButton.setVisibility(View.GONE);
        }
        titleAIcon = (ImageView) findViewById(R.id.title_a_iv);
        titleBIcon = (ImageView) findViewById(R.id.title_b_iv);
        titleCIcon = (ImageView) findViewById(R.id.title_c_iv);
        stockNameView = (TextView) findViewById(R.id.stock_name_code_tv);
        tradeStatusView = (TextView) findViewById(R.id.trade_status_tv);
        timeView = (TextView) findViewById(R.id.time_tv);
        newPriceView = (TextView) findViewById(R.id.new_price);
        riseRatioView = (TextView) findViewById(R.id.rise_and_ratio_tv);
        openView = (TextView) findViewById(R.id.open_data);
        highView = (TextView) findViewById(R.id.high_data);
        lowView = (TextView) findViewById(R.id.low_data);
        changeHandRatioView = (TextView) findViewById(R.id.change_hand_ratio_data);
        moneyView = (TextView) findViewById(R.id.money_data);
        volumeView = (TextView) findViewById(R.id.volume_data);
        findViewById(R.id.close).setOnClickListener(new StockCloseClickListener(this));
    }

    /**
     * 行情
     * 初始化数据
     */
    public final void setStock(StockPosition stock) {
        this.stock = stock;
        // priceFormat must be set before any quote reply arrives, because applyQuoteFields formats
        // every price with it.
        priceFormat = SecurityInfoReport.formatFor(stock.getQuote());
        // Each call appends to stockList; earlier entries are not removed.
        stockList.add(this.stock.getQuote());
        StringUtils.isStockKind(stock.getQuoteKind());
        if (!StringUtils.isIndexCode(this.stock.getQuote()) && !StringUtils.isIndexKind(this.stock.getQuote().getType())) {
            StringUtils.isStockKind(this.stock.getQuote().getType());
        }

        // Stops the old minute timer; applyServerTime starts a new one when the next server time
        // arrives.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
        requestQuoteData();
    }

    /**
     * 行情更新
     */
    void requestQuoteData() {
        // Sends two requests that both reply to handler: a batch of the listed field keys for this
        // one security, and a time-share history report.
        List<ItemKey> quoteList = new ArrayList<ItemKey>();
        quoteList.add(stock.getQuote());
        //请求的行情字段
        byte[] kId = {49, 50, 51, 1
                , 46, 47, 48, 72
                , 2, 12, 14, 8, 77, 117
                , 118, -9};
        List<Byte> reqList = new ArrayList<Byte>();
        for (byte aKId : kId) {
            reqList.add(aKId);
        }
        QuoteRequests.submitBatchContract(stock.getQuote(), reqList, handler);
        TimeShareHistoryReport report = new TimeShareHistoryReport();
        report.setCode(stock.getQuote());
        NetworkManager.sendEnvelope(report, handler);
    }

    /**
     * 行情
     * 处理推送
     */
    public final void onQuotePush(MainPushDataBase push) {
        // Pushes are used only after the first data has arrived, while updates are enabled and no
        // prepared quote is on show.
        if (dataReady && updatesEnabled && !quoteMode){
            if(push.select(stock.getQuote())){
                // The values are copied out here so the posted updater works on this push's
                // figures on the handler thread.
                final float preClose = prevClose;
                final float highPrice = push.getHighPrice();
                final String displayRange = push.getChangeRatioText();
                final String hybridDisplay = push.getVolumeText();
                handler.post(new StockQuoteUpdater(this,preClose,highPrice,displayRange,hybridDisplay,push));
            }
        }
    }

    final void updateTradeStatus() {
        // A nonzero sequence marks the security as suspended; otherwise the status text is empty.
        if (stock.getSequence() != 0) {
            tradeStatusText = "停牌中";
        } else {
            tradeStatusText = "";
        }
        // The status task is posted only while the time view is visible.
        if (timeView.getVisibility() == VISIBLE)
            handler.post(new SetTextTask(this));
    }

    public final void handleMessage(Message msg) {
        // Every message clears quote mode; only VIEW_FILLED sets it again. Code 987 just stops
        // push updates.
        quoteMode = false;
        if (msg.what == 987) {
            updatesEnabled = false;
        } else if (msg.what == VIEW_FILLED) {
            quoteMode = true;
            Bundle bundle = msg.getData();
            openView.setText(bundle.getString("openPrice"));
            int openPriceColor = bundle.getInt("openPriceColor");
            openView.setTextColor(openPriceColor);
            highView.setText(bundle.getString("maxPrice"));
            int maxPriceColor = bundle.getInt("maxPriceColor");
            highView.setTextColor(maxPriceColor);
            lowView.setText(bundle.getString("minPrice"));
            int minPriceColor = bundle.getInt("minPriceColor");
            lowView.setTextColor(minPriceColor);

            newPriceView.setText(bundle.getString("closePrice"));
            int closePriceColor = bundle.getInt("closePriceColor");
            newPriceView.setTextColor(closePriceColor);
            riseRatioView.setText(bundle.getString("range"));
            int rangeColor = bundle.getInt("rangeColor");
            riseRatioView.setTextColor(rangeColor);
            bundle.getString("time");
            moneyView.setText(bundle.getString("money"));
            volumeView.setText(bundle.getString("amount"));
            // The long total is stored as a float for the ratio arithmetic.
            float dtcount = bundle.getLong("TotalDealAmount");
            String ratio = "--";
            if (StringUtils.isIndexKind(stock.getQuoteKind()))//指数的换手率显示"--"。
            {
                ratio = "--";
            } else {
                // Example: total 50000, quantity 100 and shares 100000000 give 50000 × 100 /
                // 100000000 × 100 = "5.00%". Zero shares leave "--".
                if (this.circulatingShares != 0)
                    ratio = SecurityInfoReport.TWO_DECIMAL_FORMAT.format(dtcount * stock.getQuantity() / circulatingShares * 100) + "%";
            }
            changeHandRatioView.setText(ratio);
        } else {
            // Any other code turns push updates back on and asks for fresh quote data.
            int what = msg.what;
            updatesEnabled = true;
            requestQuoteData();
        }

    }

    public final void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public final int getPageIndex() {
        return pageIndex;
    }
}
