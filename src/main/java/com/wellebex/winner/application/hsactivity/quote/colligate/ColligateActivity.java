/*
 * Builds a combined quote screen for one security. It picks one of four layouts from the
 * security's quote kind: index or board index, future, option, or otherwise stock. It then wires a
 * head view, a trend chart and detail views, and for options and stocks a two-page ViewAnimator
 * switched by a tab bar. onResume builds the requested field list, asks for data (the first time
 * after a 200 ms delay through the handler) and subscribes to pushes, and onPause unsubscribes.
 * Trend responses and pushes update the shared stock's current price and percent text and redraw
 * the chart.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.wellebex.packet.ItemKey;
import com.wellebex.image.layout.Command;
import com.wellebex.protocol.packet.StockMinuteHistoryMessage;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiView;
import com.wellebex.winner.application.hsactivity.trade.base.items.CodeSelectListener;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.application.widget.HsTabView4NinePatch;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合屏
 */
public class ColligateActivity extends AbstractStockActivity implements View.OnClickListener, PushSubscriber {

    // 分时
    ColligateFenshiView fenshiView;

    // 明细数据
    ColligateDataListener detailView;
    /**
     * Set only in the option and stock layouts and left null for future and index, which is why
     * onNewIntent and onPush null-check it. In stock mode it is a FivePriceInfoView; in option
     * mode it is a ColligateOptionDetailRightView.
     */
    ColligateDataListener detailRightView;
    /**
     * Holds the same pages added to viewPager, in display order: index 0 is detailRightView, index
     * 1 is the five-price view (option) or the tick list (stock).
     */
    private ArrayList<View> pageViews;

    // 大盘
    private boolean indexMode;
    // 期权
    private boolean optionMode;
    // 期货
    private boolean futureMode;

    ColligateHeadView headView;
    /**
     * Created only in the stock layout, so requestTickDetail, which dereferences it without a
     * check, may only run in stock mode.
     */
    ChengjiaomingxiView tickView;
    FivePriceInfoView fivePriceView;

    /**
     * Exists only in the option and stock layouts; the tab bar in those layouts switches its
     * displayed child.
     */
    ViewAnimator viewPager;

    boolean firstShow = true;

    // 监听器们
    private View.OnClickListener tabClickListener = new ColligateFenshiClickListener(this);

    /**
     * Passed to every TradeRequests2 call below and used for the delayed first refresh, so
     * responses come back through it.
     */
    public Handler handler = new ColligateActivityHandler(this);

    /**
     * Installed last on the stock layout's five-price view, after the ColligateOrderClickListener
     * set earlier in that branch.
     */
    private CodeSelectListener priceListener = new ColligatePriceClickListener(this);

    private ColligateStockInformationView stockInformationView;
    private TextView stockInfoMoreView;
    /**
     * Rebuilt on every onResume from the current stock, then sent with each combined quote
     * request.
     */
    private List<Byte> typeList;


    @Override
    public CharSequence getCustomeTitle() {
        return "综合屏";
    }

    /**
     * Returns with nothing built when there is no stock, leaving every view field as it was. The
     * checks run in order, so a kind that matched both the index and the future test would be laid
     * out as an index.
     */
    private void initLayout() {
        if (stock == null)
            return;

        // Cleared first because onNewIntent calls this again for a new security; without the reset
        // the previous security's mode would stick.
        futureMode = false;
        indexMode = false;
        optionMode = false;
        if (StringUtils.isIndexCode(stock.getQuoteKind()) || StringUtils.isBoardIndex(stock.getQuoteKind())) {
            indexMode = true;
        } else if (StringUtils.isFutureCode(stock.getQuoteKind())) {
            futureMode = true;
        } else if (StringUtils.isOptionCode(stock.getQuoteKind())) {
            optionMode = true;
        }

        if (futureMode) {
            // 期货
            setContentView(R.layout.quote_colligate_future_activity);
            // The future and index layouts need only the head, chart and detail views; they get no
            // pager, tabs or right-hand detail.
            headView = (ColligateHeadView) findViewById(R.id.quote_colligate_head_view);
            fenshiView = (ColligateFenshiView) findViewById(R.id.quote_colligate_fenshi_view);
            detailView = (ColligateDataListener) findViewById(R.id.quote_colligate_detail_view);
        } else if (indexMode) {
            // 大盘
            setContentView(R.layout.quote_colligate_index_activity);
            headView = (ColligateHeadView) findViewById(R.id.quote_colligate_head_view);
            fenshiView = (ColligateFenshiView) findViewById(R.id.quote_colligate_fenshi_view);
            detailView = (ColligateDataListener) findViewById(R.id.quote_colligate_detail_view);
        } else if (optionMode) {
            // 期权
            setContentView(R.layout.quote_colligate_option_activity);
            viewPager = (ViewAnimator) findViewById(R.id.vPager);
            detailRightView = new ColligateOptionDetailRightView(this);
            ((View) detailRightView).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            fivePriceView = new FivePriceInfoView(this);
            fivePriceView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // An id of 0 is what onClick checks for, so a click on this page opens the tick detail
            // screen.
            fivePriceView.setId(0);
            fivePriceView.setListener(new ColligateOrderInputListener(this));
            fivePriceView.setOnClickListener(this);

            pageViews = new ArrayList<View>();
            pageViews.add((View) detailRightView);
            pageViews.add(fivePriceView);
            viewPager.addView((View) detailRightView);
            viewPager.addView(fivePriceView);
            // Page 0 is shown first, matching the first tab added below.
            viewPager.setDisplayedChild(0);

            HsTabView4NinePatch tabViewTop = (HsTabView4NinePatch) findViewById(R.id.button_tab);
            // Tabs are added in the same order as the pages, so tab 0 shows page 0 and tab 1 shows
            // page 1.
            tabViewTop.addTab("实时", 14, getResources().getColor(R.color.colligate_little_dim));
            tabViewTop.addTab("盘口", 14, getResources().getColor(R.color.colligate_little_dim));
            tabViewTop.setNormalImages(R.drawable.pan_kou_selector, 0, R.drawable.ming_xi_selector);
            tabViewTop.setSelectedImages(R.drawable.s_pankoumingxi_selectedl_bgd, 0, R.drawable.s_pankoumingxi_selectedr_bgd);
            tabViewTop.setTabListener(new ColligateFlipperCallback(this));
            tabViewTop.init();

            headView = (ColligateHeadView) findViewById(R.id.quote_colligate_head_view);
            fenshiView = (ColligateFenshiView) findViewById(R.id.quote_colligate_fenshi_view);
            detailView = (ColligateDataListener) findViewById(R.id.quote_colligate_detail_view);
        } else {
			/* 股票 */
            setContentView(R.layout.quote_colligate_stock_activity);
            viewPager = (ViewAnimator) findViewById(R.id.vPager);

            detailRightView = new FivePriceInfoView(this);
            ((FivePriceInfoView) detailRightView).setListener(new ColligateOrderClickListener(this));

            ((View) detailRightView).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            tickView = new ChengjiaomingxiView(this);
            tickView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            tickView.setMode((byte) 3);
            // Id 0 routes the row tap below into the tick detail branch of onClick.
            tickView.setId(0);
            // A list takes item clicks only (AdapterView refuses setOnClickListener); a row tap opens the tick screen.
            tickView.setOnItemClickListener((parent, row, position, rowId) -> onClick(parent));

            pageViews = new ArrayList<View>();
            pageViews.add((View) detailRightView);
            pageViews.add(tickView);
            viewPager.addView((View) detailRightView);
            viewPager.addView(tickView);
            viewPager.setDisplayedChild(0);

            HsTabView4NinePatch tabViewTop = (HsTabView4NinePatch) findViewById(R.id.button_tab);
            tabViewTop.addTab("盘口", 14, getResources().getColor(R.color.colligate_little_dim));
            tabViewTop.addTab("明细", 14, getResources().getColor(R.color.colligate_little_dim));
            tabViewTop.setNormalImages(R.drawable.pan_kou_selector, 0, R.drawable.ming_xi_selector);
            tabViewTop.setSelectedImages(R.drawable.s_pankoumingxi_selectedl_bgd, 0, R.drawable.s_pankoumingxi_selectedr_bgd);
            // Unlike the option layout, this tab callback type carries a refresh, fitting the tick
            // page whose data is fetched by requestTickDetail.
            tabViewTop.setTabListener(new ColligateFlipperCallbackWithRefresh(this));
            tabViewTop.init();

            // The more-information link and the information view exist only in the stock layout,
            // and requestStockInfo skips loading when the view is null.
            stockInfoMoreView = (TextView) findViewById(R.id.TV_stock_information_more);
            stockInfoMoreView.setOnClickListener(this);
            stockInformationView = (ColligateStockInformationView) findViewById(R.id.quote_colligate_stock_information_view);
            stockInformationView.resetViewType();

            headView = (ColligateHeadView) findViewById(R.id.quote_colligate_head_view);
            fenshiView = (ColligateFenshiView) findViewById(R.id.quote_colligate_fenshi_view);
            detailView = (ColligateDataListener) findViewById(R.id.quote_colligate_detail_view);

            // Gives the detail view the current stock before any response arrives, so it shows
            // something immediately.
            detailView.onQuoteReceived(stock);
            if (detailRightView instanceof FivePriceInfoView)
                ((FivePriceInfoView) detailRightView).setListener(priceListener);
        }
        // Runs for all four layouts, so each layout must contain the head and chart views found
        // above or these calls throw.
        headView.setStock(stock);
        fenshiView.setOnClickListener(tabClickListener);
        initGestureDetector();
    }

    // 判断请求第一页的数据的标志
    boolean firstRequest = true;
    // 判断是否请求个股资料，true需要请求；false表示不用请求（已经请求过了）
    boolean needRefreshDetail = true;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        Intent intent = getIntent();
        initLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent means a new security, so the whole layout is rebuilt and the views are told
        // to drop their old data.
        super.onNewIntent(intent);
        // 切换股票需要重新初始化界面
        initLayout();

        // 切换时设置需要刷新
        needRefreshDetail = true;

        if (headView != null) {
            headView.onDataReset();
        }
        if (detailView != null) {
            detailView.onDataReset();
        }
        if (detailRightView != null) {
            detailRightView.onDataReset();
        }
        // Refreshes the push subscription so getStockCodes is read again for the new security.
        PushManager.refresh(this);
    }

    @Override
    protected final void showNextStock(StockPosition pos) {
        Navigator.openStockDetail((Context) this, pos);
    }

    @Override
    protected void onPause() {
        PushManager.unsubscribe(this);
        super.onPause();
    }

    @Override
    protected final void showPrevStock(StockPosition pos) {
        Navigator.openStockDetail((Context) this, pos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built afresh before refreshData so the request carries fields for the current security;
        // the list stays empty if no layout was built.
        typeList = new ArrayList<Byte>();
        if (headView != null) {
            ColligateHeadView.fillFieldList(stock, typeList);
        }
        refreshData();
        PushManager.subscribe(this);
    }

    final void requestStockInfo() {
        // Stock information is loaded only for plain stocks, and only once the information view
        // was found.
        if (stockInformationView != null && !futureMode && !indexMode && !optionMode) {
            stockInformationView.load(stock.getQuote(), (short) 10);
        }
    }

    /**
     * The first call only posts a ColligateRefreshTask 200 ms later and does not clear
     * firstRequest here. Later calls show progress, request the combined quote, and load the stock
     * information once per security until onNewIntent sets needRefreshDetail again.
     */
    final void refreshData() {
        if (firstRequest) {
            // 第一次请求，延迟200毫秒
            handler.postDelayed(new ColligateRefreshTask(this), 200);
        } else {
            // 以后直接请求
            showProgressDialog();
            requestDetail();
            // 如果需要请求个股资料
            if (needRefreshDetail) {
                // request stock information
                requestStockInfo();
                // 已请求，不再重复请求
                needRefreshDetail = false;
            }
        }
    }

    final void requestDetail() {
        TradeRequests2.requestCombinedQuote(stock.getQuote(), typeList, handler);
    }

    // 清空并重新请求成交明细
    void requestTickDetail() {
        // Entries are cleared before the new request so old rows do not mix with the new tick
        // data.
        showProgressDialog();
        ItemKey code = stock.getQuote();
        tickView.clearEntries();
        TradeRequests2.requestTickData(code, handler, 15);
    }

    // 收到分时数据，更新分时图及涨跌幅
    void onTrendReceived(TrendPacket packet) {
        packet.setItemKey(stock.getQuote());
        if (packet != null && packet.getPacketData() != null) {
            fenshiView.onQuoteReceived(stock);
            fenshiView.setTrend(packet, stock.getQuote());
            stock.setCurrentPrice(packet.getNewPrice());
            double change = packet.getNewPrice() - stock.getPrevClosePrice();
            stock.setPercentText(StringUtils.getDecimalFormat().format(change * 100.0 / stock.getPrevClosePrice()) + "%");
            fenshiView.postInvalidate();
        }
    }

    // 收到领先指标（指数）分时数据，更新分时图
    void onIndexTrendReceived(LeadingIndexChart chart) {
        // Index trends redraw the chart only and leave the stock's price and percent text
        // untouched.
        if (chart != null && chart.getPacketData() != null) {
            fenshiView.onQuoteReceived(stock);
            fenshiView.setIndexTrend(chart, stock.getQuote());
            fenshiView.postInvalidate();
        }
    }

    // 收到历史分时数据，更新分时图，不显示涨跌幅
    void onHistoryTrendReceived(StockMinuteHistoryMessage packet) {
        // History data sets the price but clears the percent text, so no change figure is shown
        // for it.
        if (packet != null && packet.getPacketData() != null) {
            fenshiView.onQuoteReceived(stock);
            fenshiView.setHistoryTrendData(packet, stock.getQuote());
            stock.setCurrentPrice(packet.getNewPrice());
            stock.setPercentText(null);
            fenshiView.postInvalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // Id 0 is the id given to the option five-price page and the stock tick list, so a click
        // on either opens the tick detail screen.
        int id = v.getId();
        if (id == R.id.TV_stock_information_more) {
            Navigator.openStockInformation((Context) this, stock);
        } else if (id == 0) {
            /* 明细页面 */
            Navigator.openTickDetail((Context) this, stock);
        }
    }

    @Override
    protected final boolean canSwitchStock() {
        return true;
    }

    @Override
    public final void onPush(MainPushDataBase data) {
        // Pushes for other codes are ignored. The price scale comes from the security type's field
        // details, falling back to 1000: a market value of 12345 with scale 1000 gives 12.345.
        if (data.containsCode(stock.getQuote())) {
            Command c = data.findItem(stock.getQuote());
            StockField detail = SecurityInfoReport.getInstance().findDetail(stock.getQuote().getType());
            float scale = detail != null ? detail.scale : 1000;
            // Only the last price from the push goes into the current price, and the percent
            // text is cleared, because the push gives no change figure for this screen.
            stock.setCurrentPrice(c.getData().getMarket() / scale);
            stock.setPercentText(null);
            // The chart gets the new price first; the trend update itself is posted to run on the
            // chart view's thread.
            fenshiView.onQuoteReceived(stock);
            fenshiView.post(new ColligateFenshiUpdateTask(fenshiView, data, stock.getQuote()));
            detailView.onStockQuoteReceived(stock, data);
            if (detailRightView != null) {
                detailRightView.onStockQuoteReceived(stock, data);
            }
        }
    }

    /**
     * Reports a single code, the current security's quote key.
     */
    @Override
    public final List<ItemKey> getStockCodes() {
        ArrayList<ItemKey> codes = new ArrayList<ItemKey>();
        codes.add(stock.getQuote());
        return codes;
    }
}
