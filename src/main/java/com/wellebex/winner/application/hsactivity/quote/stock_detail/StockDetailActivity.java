/*
 * Shows one security's detail screen: a head view, a detail view, a bottom menu and a tab area
 * whose content depends on the market kind. Stock and A-market symbols found in supportedStockMap
 * get the hkTabNames tabs, whose list request is repeated on refreshTimer with the function id and
 * mode picked per tab. Other kinds get fund-flow or web tabs, with URLs built from UrlConstants
 * templates and the stock. Every request reply arrives on dataHandler, and the push subscription
 * and both timers follow onResume and onPause. A stock switch resets the cached snapshot and
 * reruns updateTabsForStock and then updateTabVisibility, which selects and loads the first
 * visible tab.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellebex.packet.ItemKey;
import com.wellebex.image.layout.Command;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.protocol.packet.HkCodeTablePacket;
import com.wellebex.protocol.packet.HkBreakerPacket;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.quote.stock.StockField;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.MarkerLoader;
import com.wellebex.packet.request.model.ExtraParams;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.hybird.EgosJsBridge;
import com.wellebex.winner.application.hsactivity.hybird.JsFunction;
import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.BottomMenuView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.hsactivity.quote.fundflow.FundFlowCircularView;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.application.widget.TabModes;
import com.wellebex.winner.cache.constants.UrlConstants;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.UrlBuilder;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;

public class StockDetailActivity extends AbstractStockActivity implements PushSubscriber {
    /**
     * Tab ids, matched against tabIds by findTabPosition and used directly as switch keys in
     * loadTabContent and buildTabUrl.
     */
    private final int TAB_FUND = 1;
    private final int TAB_NEWS = 2;
    private final int TAB_NOTICE = 3;
    private final int TAB_REPORT = 4;
    private final int TAB_F10 = 5;
    ColligateHeadView headView;
    MyTabView tabView;
    StockDetailView detailView;
    //底部跳转按钮
    BottomMenuView bottomMenu;
    String extraInfo;
    String extraText;
    String lastUpdateText;
    String marketTimeText;
    ListView listView = null;
    BaseAdapter listAdapter = null;
    View listContainer = null;
    Timer timeTickTimer;
    Date lastUpdateDate;
    //距下一整分钟的秒数
    int secondsToNextMinute;
    String updateTimeText;
    long lastRequestTime = 0L;
    //是否需要刷新数据
    boolean needsRefresh;
    //发包类id
    int requestId;
    long timeStamp;
    /**
     * Market code looked up from supportedStockMap by quote symbol and sent with each list
     * request.
     */
    int marketCode;
    /**
     * Function id and mode of the polled list request; loadTabContent sets them per tab before
     * startAutoRefresh.
     */
    int requestFunctionId;
    byte requestMode;
    /**
     * Maps quote symbol to market code; a stock or A-market symbol absent from it hides the whole
     * tab view.
     */
    Map<String, Integer> supportedStockMap;
    /**
     * True while the tab view shows hkTabNames at the fixed 578dp height; updateTabsForStock flips
     * it only when the mode actually changes.
     */
    private boolean isHkOrFundMode = false;
    /**
     * Parallel arrays: tabNames[i] is the title for tab id tabIds[i]; initViews may replace both
     * from config.
     */
    private String[] tabNames = {"资金", "新闻", "公告", "研报", "F10"};
    private int[] tabIds = {1, 2, 3, 4, 5};
    private String[] hkTabNames = {"涨幅", "跌幅", "成交额", "换手率", "量比"};
    HkCodeTablePacket bondRequest;
    private WinnerWebView webView;
    /**
     * refreshTimer repeats the list request; refreshPending records that onPause stopped a running
     * one, so that onResume restarts it.
     */
    private Timer refreshTimer;
    private boolean refreshPending;

    public Handler dataHandler;
    FundFlowCircularView fundFlowView;
    boolean isFirstLoad;
    //交易日标志（306 应答）
    String isTradeDay;
    HkBreakerPacket requestInfo;
    String showBondPledgeRepo;
    //参数
    byte[] requestParams = {1, 49, 2, 51, 50, 14, 8, 3, 72, 93};
    DdxQueryResponse quoteSnapshot;

    /**
     * Starts on function id 10057 with mode 0, the same pair the news tab selects, and binds the
     * symbol map and message handler to this activity.
     */
    public StockDetailActivity() {
        quoteSnapshot = null;
        marketCode = 0;
        requestId = 0;
        //默认使用10057
        requestFunctionId = 10057;
        requestMode = 0;
        isFirstLoad = true;
        supportedStockMap = new MarketCodeMap(this);
        dataHandler = new DataMessageHandler(this);
    }

    /**
     * Static helpers take the activity explicitly; this one sets isFirstLoad and always returns
     * true.
     */
    static boolean resetFirstLoad(StockDetailActivity activity) {
        activity.isFirstLoad = true;
        return true;
    }

    static void loadTab(StockDetailActivity activity, int pos) {
        activity.loadTabContent(pos);
    }

    //根据服务器时间更新显示，并在下一整分钟起每分钟推进一次
    static void onServerTime(StockDetailActivity activity, Date serverTime) {
        // For a server time of 10:15:42 this shows 10:15, sets secondsToNextMinute to 18 and
        // schedules the first tick 18 s later, then one every 60 s. Any earlier tick timer is
        // cancelled, so only one runs, and the text is always formatted in GMT+8.
        DateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        activity.lastUpdateDate = serverTime;
        activity.updateTimeText();
        activity.lastUpdateText = format.format(serverTime);
        activity.runOnUiThread(new UpdatePriceRunnable(activity));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(serverTime);
        activity.secondsToNextMinute = 60;
        activity.secondsToNextMinute = 60 - calendar.get(Calendar.SECOND);
        calendar.add(Calendar.SECOND, activity.secondsToNextMinute);
        if (activity.timeTickTimer != null) {
            activity.timeTickTimer.cancel();
            activity.timeTickTimer.purge();
        }
        activity.timeTickTimer = new Timer();
        activity.timeTickTimer.schedule(new AutoRefreshTask(activity), activity.secondsToNextMinute * 1000, 60000L);
    }

    static boolean clearNeedsRefresh(StockDetailActivity activity) {
        activity.needsRefresh = false;
        return false;
    }

    /**
     * Wraps an HkBreakerPacket for the current quote in a MessagePacket and sends it, with the
     * reply arriving on dataHandler.
     */
    static void requestBreakerInfo(StockDetailActivity activity) {
        ItemKey item = activity.stock.getQuote();
        HkBreakerPacket packet = new HkBreakerPacket();
        packet.setItemKey(item);
        ProtocolMessage envelope = new MessagePacket();
        envelope.setPacket(packet);
        NetworkManager.sendEnvelope(envelope, activity.dataHandler);
    }

    //计时器每分钟调用，把显示时间推进一分钟
    static void onMinuteTick(StockDetailActivity activity) {
        // The first tick after onServerTime adds the remaining seconds, for example 18 to turn
        // 10:15:42 into 10:16:00. It then resets the step to 60, so each later tick advances
        // exactly one minute.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(activity.lastUpdateDate);
        calendar.add(Calendar.SECOND, activity.secondsToNextMinute);
        activity.lastUpdateDate = calendar.getTime();
        activity.secondsToNextMinute = 60;
        activity.updateTimeText();
        DateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        activity.lastUpdateText = format.format(activity.lastUpdateDate);
        activity.runOnUiThread(new UpdatePriceRunnable(activity));
    }

    /**
     * Rebuilds updateTimeText from lastUpdateDate and the stock, and posts it to the UI only while
     * timeText is visible.
     */
    final void updateTimeText() {
        updateTimeText = StringUtils.formatUpdateText(lastUpdateDate, stock, stock.getSequence(), marketTimeText);
        if (timeText.getVisibility() == View.VISIBLE)
            runOnUiThread(new ShowStatusTextRunnable(this));
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        getIntent();
        this.initViews();
    }

    private void initViews() {
        setContentView(R.layout.quote_stockdetail_activity);
        // The config lists entries as "id:name" separated by commas, so "3:X,1:Y" gives tabIds
        // {3,1}. An entry without a colon or with a non-numeric id throws here, and an empty value
        // keeps the defaults.
        String sorts = AppContext.getInstance().getConfig().getString("stock_detail_info_sort");
        if (!TextUtils.isEmpty(sorts)) {
            String[] sort = sorts.split(",");
            tabNames = new String[sort.length];
            tabIds = new int[sort.length];
            for (int i = 0; i < sort.length; i++) {
                tabNames[i] = sort[i].split(":")[1];
                tabIds[i] = Integer.valueOf(sort[i].split(":")[0]);
            }
        }

        StockDetailScrollview scrollView = (StockDetailScrollview) findViewById(R.id.Sl_detail);
        bottomMenu = (BottomMenuView) findViewById(R.id.bottomMenuView);
        bottomMenu.updateStock(stock);

        headView = (ColligateHeadView) findViewById(R.id.quote_colligate_head_view);
        headView.setStock(stock);
        //设置一下监听
        headView.setActivity(this);

        detailView = (StockDetailView) findViewById(R.id.stock_detail_view);

        scrollView.setScrollListener(new ScrollStateListener(this));

        detailView.setStock(stock, headView);
        headView.setStockDetailView(detailView);

        tabView = (MyTabView) findViewById(R.id.mytabview);

        // Stock and A-market kinds take hkTabNames at a fixed 578dp height, and all others take
        // tabNames; the list view is built only when the symbol has a market code.
        if (!StringUtils.isStockMarket(super.stock.getQuoteKind()) && !StringUtils.isAMarket(super.stock.getQuoteKind())) {
            isHkOrFundMode = false;
            tabView.setTabs(tabNames, 16, 35, TabModes.MODE_FIRST, 0);
        } else {
            ViewGroup.LayoutParams params = tabView.getLayoutParams();
            params.height = StringUtils.dpToPx(578f);
            tabView.setLayoutParams(params);
            tabView.setTabs(hkTabNames, 16, 35, TabModes.MODE_FIRST, 0);
            isHkOrFundMode = true;
            if (supportedStockMap.get(super.stock.getQuoteSymbol()) != null) {
                initListView();
            }
        }
        tabView.addDivider();
        // Inflated once without a parent and reused for the fund tab, handed to the tab area only
        // through tabView.setContent.
        fundFlowView = (FundFlowCircularView) View.inflate(this, R.layout.colligate_fundflow_layout, null).findViewById(R.id.circularview);

        // updateTabVisibility selects and loads the first visible tab before the change listener
        // is attached.
        tabView.resetSelection();
        updateTabVisibility();
        tabView.setTabChangeListener(new SortMenuListener(this));
    }

    /**
     * Built lazily: initViews creates it for mapped symbols, and loadTabContent creates it on
     * first use if it is still missing.
     */
    private void initListView() {
        listContainer = View.inflate(this, R.layout.general_listview, null);
        listView = (ListView) listContainer.findViewById(R.id.lv_general);
        listAdapter = new StockListAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new StockListItemClickListener(this));
    }

    /**
     * Cancels any running poll first, so at most one refreshTimer is active. The list request
     * reads marketCode, requestFunctionId and requestMode, so callers set those before calling.
     */
    private void startAutoRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
        refreshTimer = new Timer();
        long delay = AppContext.getInstance().getConfig().getIntConfig("refresh_time");
        // The first request is sent right away, and the timer then repeats it every "refresh_time"
        // ms; a delay of 0 or less, on which Timer.schedule throws, falls back to 5 seconds.
        if (delay <= 0) {
            delay = 5000;
        }
        requestId = TradeRequests2.submitListRequest(marketCode, (short) 0, (short) 10, requestFunctionId, requestMode, requestParams, null, dataHandler);
        refreshTimer.schedule(new PollTask(this), delay, delay);
    }

    /**
     * For stock and A-market securities pos is switched on directly as a tab id, while for other
     * kinds it is compared with tab positions.
     */
    private void loadTabContent(int pos) {
        if (StringUtils.isAMarket(super.stock.getQuoteKind()) || StringUtils.isStockMarket(super.stock.getQuoteKind())) {
            if (listContainer == null) {
                initListView();
            }
            // Unboxing needs the symbol in supportedStockMap; updateTabVisibility hides the tabs
            // and returns before loading any content when the symbol is missing.
            marketCode = supportedStockMap.get(super.stock.getQuoteSymbol());
            // Fund and news share function 10057 and differ only in mode; an unknown pos keeps the
            // previous id and mode.
            switch (pos) {
                case TAB_FUND:
                    requestFunctionId = 10057;
                    requestMode = 1;
                    break;
                case TAB_NEWS:
                    requestFunctionId = 10057;
                    requestMode = 0;
                    break;
                case TAB_NOTICE:
                    requestFunctionId = 10067;
                    requestMode = 1;
                    break;
                case TAB_REPORT:
                    requestFunctionId = 10122;
                    requestMode = 1;
                    break;
                case TAB_F10:
                    requestFunctionId = 10060;
                    requestMode = 1;
                    break;
                default:
                    break;
            }
            startAutoRefresh();
        } else {
            // Undoes the fixed 578dp height a stock-market security may have set.
            ViewGroup.LayoutParams params = tabView.getLayoutParams();
            if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabView.setLayoutParams(params);
            }
            String url = null;
            // Indexes are compared through findTabPosition, so the configured tab order decides
            // which content each index loads.
            if (pos == findTabPosition(tabIds, TAB_FUND)) {
                fundFlowView.requestData();
                tabView.setContent(fundFlowView);
            } else {
                // A new WebView with both JavaScript bridges is created on every web-tab load; if
                // pos matches no web tab, the URL stays UrlConstants.stockInfoUrl.
                webView = new WinnerWebView(this);
                webView.addJavascriptInterface(new EgosJsBridge(new HybridCallbackAdapter(this)), "egos");
                webView.setIsOpenNewPage(true);
                webView.addJavascriptInterface(new JsFunction(this), "interactObj");
                tabView.showLoading();
                tabView.setContent(webView);
                url = UrlConstants.stockInfoUrl;
                // For news, "&scon=news_stock" is appended to the built URL, {newstype} becomes
                // "news" and replaceMarketType fills {marketType}.
                if (pos == findTabPosition(tabIds, TAB_NEWS)) {
                    url = buildTabUrl(2) + "&scon=news_stock";
                    url = url.replace("{newstype}", "news");
                    url = replaceMarketType(url);
                } else if (pos == findTabPosition(tabIds, TAB_NOTICE)) {
                    url = buildTabUrl(3) + "&scon=notice_stock";
                    url = url.replace("{newstype}", "gonggao");
                    url = replaceMarketType(url);
                } else if (pos == findTabPosition(tabIds, TAB_REPORT)) {
                    url = buildTabUrl(4) + "&scon=cos_stock";
                    url = url.replace("{newstype}", "yanbao");
                    url = replaceMarketType(url);
                } else if (pos == findTabPosition(tabIds, TAB_F10)) {
                    url = buildTabUrl(5);
                    url = replaceMarketType(url);
                }
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Fills {marketType} with "hk" for Hong Kong kinds, "jj" for fund items and an empty string
     * otherwise; the Hong Kong check wins when both hold.
     */
    private String replaceMarketType(String url) {
        if (StringUtils.isHkMarket(super.stock.getQuoteKind())) {
            return url.replace("{marketType}", "hk");
        } else if (StringUtils.isFundItem(super.stock.getQuote())) {
            return url.replace("{marketType}", "jj");
        }
        return url.replace("{marketType}", "");
    }

    /**
     * pos here is a tab id. urlType picks a column of values: 3 for news, 2 for notice, 1 for
     * report and 0 for F10. The fund id leaves it at -1, and an unknown id leaves baseUrl null
     * with only a log line.
     */
    private String buildTabUrl(int pos) {
        String baseUrl = null;
        int urlType = -1;
        switch (pos) {
            case TAB_FUND:
                baseUrl = UrlConstants.capitalUrl;
                break;
            case TAB_NEWS:
                baseUrl = UrlConstants.stockInfoUrl;
                urlType = 3;
                break;
            case TAB_NOTICE:
                baseUrl = UrlConstants.stockInfoUrl;
                urlType = 2;
                break;
            case TAB_REPORT:
                baseUrl = UrlConstants.stockInfoUrl;
                urlType = 1;
                break;
            case TAB_F10:
                baseUrl = UrlConstants.f10Url;
                urlType = 0;
                break;
            default:
                FileLogger.info("wrong entery");
                break;
        }
        String full = UrlBuilder.buildUrl(this, baseUrl, stock);
        String[][] values = {
                {"f10pro", "yanbao", "gonggao", "news"},
                {"hkf10", "hkyanbao", "hkgonggao", "hknews"},
                {"f10", "jjgonggao"}
        };
        // Index items take row 1; fund items take "f10" for urlType 0 and "jjgonggao" otherwise;
        // the rest take row 0. For example, the notice tab (urlType 2) on an ordinary stock gives
        // "gonggao", and a URL without {full_file_name} is returned unchanged.
        return full.contains("{full_file_name}") ? full.replace("{full_file_name}",
                StringUtils.isIndexItem(stock.getQuote()) ? values[1][urlType] :
                        StringUtils.isFundItem(stock.getQuote()) ?
                                urlType == 0 ? values[2][0] : values[2][1] : values[0][urlType]) : full;
    }

    /**
     * Stops the old stock's poll so no list request for it continues, and clears the snapshot and
     * request time. It then rebinds the views, re-derives the tabs and reissues the quote,
     * TimeShareHistoryReport and, for index items, HkCodeTablePacket requests. The poll restarts
     * only if loadTabContent runs for a stock-market tab.
     */
    private void setStock(StockPosition mStock) {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        needsRefresh = true;
        lastRequestTime = 0;
        stock = mStock;
        quoteSnapshot = null;
        headView.setStock(stock);
        detailView.setStock(stock, headView);
        bottomMenu.updateStock(stock);
        updateTabsForStock(mStock);
        updateTabVisibility();
        isFirstLoad = false;
        requestQuoteFields();
        this.requestNewsSummary();
        updateTimeText();
        // Reapplies the detail view's current period to the new stock.
        detailView.selectTabByName(detailView.getCurrentPeriod(), getResources().getString(detailView.getCurrentPeriod()));
        if (StringUtils.isIndexItem(stock.getQuote())) {
            requestStockExtra();
        } else {
            headView.vcmCasLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads super.stock, so the caller must assign the new stock first; setStock and
     * onActivityResult both do.
     */
    private void updateTabsForStock(StockPosition mStock) {
        if (StringUtils.isStockMarket(super.stock.getQuoteKind()) || StringUtils.isAMarket(super.stock.getQuoteKind())) {
            if (!isHkOrFundMode && supportedStockMap.get(mStock.getQuoteSymbol()) != null) {
                isHkOrFundMode = true;
                ViewGroup.LayoutParams params = tabView.getLayoutParams();
                params.height = StringUtils.dpToPx(578f);
                tabView.setLayoutParams(params);
                tabView.setTabTitles(hkTabNames);
            }
        } else {
            if (isHkOrFundMode) {
                isHkOrFundMode = false;
                ViewGroup.LayoutParams params = tabView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabView.setLayoutParams(params);
                tabView.setTabTitles(tabNames);
            }
        }
    }

    /**
     * Branches are checked in order and the first match wins. Excluded or fund-market items,
     * unmapped stock and A-market symbols, and special markets hide the whole view. Hong Kong
     * hides all five tabs when f10_source_url_hk is empty and otherwise only the fund tab. Bonds
     * keep only the fund tab and refresh fund flow, and fund items keep notice and F10.
     */
    private void updateTabVisibility() {
        int selectIndex;
        tabView.setVisibility(View.VISIBLE);
        tabView.showAllTabs();
        if (StringUtils.isExcluded(stock.getQuote())
                || StringUtils.isFundMarket(stock.getQuoteKind())) {
            tabView.setVisibility(View.GONE);
            return;
        } else if (StringUtils.isAMarket(super.stock.getQuoteKind()) || StringUtils.isStockMarket(super.stock.getQuoteKind())) {
            if (supportedStockMap.get(super.stock.getQuoteSymbol()) == null) {
                tabView.setVisibility(View.GONE);
                return;
            }
        } else if (StringUtils.isHkMarket(super.stock.getQuoteKind())) {
            if (StringUtils.isEmpty(AppContext.getInstance().getConfig().getString("f10_source_url_hk"))) {
                tabView.hideTabsAt(new int[]{
                        findTabPosition(tabIds, TAB_FUND),
                        findTabPosition(tabIds, TAB_NEWS),
                        findTabPosition(tabIds, TAB_NOTICE),
                        findTabPosition(tabIds, TAB_REPORT),
                        findTabPosition(tabIds, TAB_F10)
                });
            } else {
                tabView.hideTabsAt(new int[]{findTabPosition(tabIds, TAB_FUND)});
            }
        } else if (StringUtils.isBondItem(stock.getQuote())) {
            tabView.hideTabsAt(new int[]{
                    findTabPosition(tabIds, TAB_NEWS),
                    findTabPosition(tabIds, TAB_NOTICE),
                    findTabPosition(tabIds, TAB_REPORT),
                    findTabPosition(tabIds, TAB_F10)
            });
            fundFlowView.setTag(stock);
            fundFlowView.requestData();
        } else if (StringUtils.isFundItem(stock.getQuote())) {
            tabView.hideTabsAt(new int[]{
                    findTabPosition(tabIds, TAB_FUND),
                    findTabPosition(tabIds, TAB_NEWS),
                    findTabPosition(tabIds, TAB_REPORT),
            });
        } else if (StringUtils.isSpecialMarket(super.stock.getQuoteKind())) {
            tabView.setVisibility(View.GONE);
            return;
        } else {
            fundFlowView.setTag(stock);
            fundFlowView.requestData();
        }
        // The first tab still visible is selected and loaded; if every tab ended up hidden, the
        // view is hidden too.
        selectIndex = tabView.findFirstVisibleIndex();
        if (-1 != selectIndex) {
            tabView.selectTabAt(selectIndex);
            loadTabContent(selectIndex);
        } else {
            tabView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-requests quote data on every return and restarts the list poll only if onPause had
     * stopped a running one. The minute timer is not restarted here; only onServerTime creates a
     * new one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        needsRefresh = true;
        showBondPledgeRepo = AppContext.getInstance().getConfig().getString("is_show_bond_pledge_repo");
        requestQuoteFields();
        if (refreshPending) {
            refreshPending = false;
            startAutoRefresh();
        }
        this.requestNewsSummary();
        if (StringUtils.isIndexItem(stock.getQuote())) {
            requestStockExtra();
        }
        PushManager.subscribe(this);
        detailView.refreshFuquan();
    }

    /**
     * Sends a TimeShareHistoryReport for the current quote directly, without the MessagePacket
     * wrapper that requestStockExtra uses.
     */
    void requestNewsSummary() {
        TimeShareHistoryReport report = new TimeShareHistoryReport();
        report.setCode(stock.getQuote());
        NetworkManager.sendEnvelope(report, dataHandler);
    }

    private void requestStockExtra() {
        ItemKey item = stock.getQuote();
        HkCodeTablePacket packet = new HkCodeTablePacket();
        packet.setItemKey(item);
        ProtocolMessage envelope = new MessagePacket();
        envelope.setPacket(packet);
        NetworkManager.sendEnvelope(envelope, dataHandler);
    }

    /**
     * Shows the guide overlay at most once, because the config flag is cleared before the popup
     * appears.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (AppContext.getInstance().getConfig().getBoolean("is_show_stock_detail_guide")) {
            AppContext.getInstance().getConfig().setString("is_show_stock_detail_guide", "false");
            View view = View.inflate(this, R.layout.stock_detail_guide, null);
            PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setBackgroundDrawable(new ColorDrawable());
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            view.setOnClickListener(new PopupDismissClickListener(this, popup));
            //获取屏幕尺寸
            Display d = getWindowManager().getDefaultDisplay();
            Point point = new Point();

            // getSize exists from API 13; older devices fall back to the deprecated width and
            // height getters.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
                d.getSize(point);
            } else {
                point.set(d.getWidth(), d.getHeight());
            }
            // The popup covers the screen below lastWindowTop. For example, a 1920 px screen with
            // lastWindowTop 60 gives 1860, and with a navigation bar another 60 + 40 is removed,
            // leaving 1760.
            int height = point.y - HsMainActivity.lastWindowTop;
            popup.showAtLocation(this.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            if (StringUtils.hasNavigationBar()) {
                height -= HsMainActivity.lastWindowTop + HsMainActivity.lastWindowTop * 2 / 3;
            }
            popup.update(0, HsMainActivity.lastWindowTop, point.x, height);
        }
    }

    /**
     * Unsubscribes, drops every queued handler message so late replies are not applied while
     * paused, and stops both timers. refreshPending is set only if a poll was running.
     */
    @Override
    protected void onPause() {
        PushManager.unsubscribe(this);
        dataHandler.removeCallbacksAndMessages(null);
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
            refreshPending = true;
        }
        if (timeTickTimer != null) {
            timeTickTimer.cancel();
            timeTickTimer.purge();
            timeTickTimer = null;
        }
        needsRefresh = true;
        isFirstLoad = false;
        super.onPause();
    }

    /**
     * Builds the field-id list sent in one batch request: a common set, then additions chosen by
     * market type. Items with type mask 4096 and index 3 skip the market-specific block, and the
     * special-market extra is added only when markers are loaded. A level quote is also requested
     * when the type supports it and is_support_hk_multi_level is true.
     */
    private void requestQuoteFields() {
        ItemKey item = stock.getQuote();
        List<Byte> fields = new ArrayList<>();
        fields.add((byte) 2);
        fields.add((byte) 3);
        fields.add((byte) 4);
        fields.add((byte) 5);
        fields.add((byte) 8);
        fields.add((byte) 41);
        fields.add((byte) 1);
        fields.add((byte) 77);
        fields.add((byte) -9);
        if (!StringUtils.isStockMarket(item.getType())) {
            fields.add((byte) 118);
        }
        if (StringUtils.isTradable(item.getType())) {
            fields.add((byte) 82);
            fields.add((byte) 83);
        }
        if (item.getIndex() == 2) {
            fields.add((byte) 12);
        } else {
            fields.add((byte) 14);
        }
        if (item.getTypeMask() != 4096 || item.getIndex() != 3) {
            if (StringUtils.isFundMarket(item.getType())) {
                fields.add((byte) 117);
            } else if (StringUtils.isBondMarket(item.getType())) {
                byte[] bondFields = {49, 50, 51, 47, 48, 46, 98, 84, 72, 52, 53, 62, 63, 78};
                for (int field : bondFields) {
                    fields.add((byte) field);
                }
            } else if (item.getType() == 9729) {
                fields.add((byte) 6);
                fields.add((byte) 8);
                fields.add((byte) 120);
                fields.add((byte) 40);
                fields.add((byte) 31);
                fields.add((byte) 41);
                fields.add((byte) 17);
                fields.add((byte) 121);
                fields.add((byte) 44);
                fields.add((byte) 42);
                fields.add((byte) 18);
            } else {
                fields.add((byte) 40);
                fields.add((byte) 7);
            }
        }

        Map<String, ExtraParams> marker = MarkerLoader.getMarkers();
        if (StringUtils.isSpecialMarket(item.getType()) && marker != null && marker.size() > 0) {
            fields.add((byte) -18);
        }
        TradeRequests2.submitBatchContract(item, fields, dataHandler);
        boolean isSupportHkMultiLevel = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");
        if (StringUtils.isMultiLevelType(super.stock.getQuote().getType()) && isSupportHkMultiLevel) {
            TradeRequests2.requestLevelQuote(super.stock.getQuote(), dataHandler);
        }
    }

    /**
     * Stops the poll without marking it pending, so onResume will not restart it; it starts again
     * only if initViews loads a stock-market tab while rebuilding the layout.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        timeText.setVisibility(View.VISIBLE);
        isFirstLoad = true;
        refreshPending = false;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        initViews();
        if (headView != null)
            headView.onDataReset();
    }

    @Override
    protected final void showPrevStock(StockPosition stock) {
        setStock(stock);
    }

    @Override
    protected final void showNextStock(StockPosition stock) {
        setStock(stock);
    }

    @Override
    protected final boolean canSwitchStock() {
        return false;
    }

    /**
     * Function 205 pushes go straight to updateFiveDetail whatever code they carry, and other
     * pushes apply only if they include the current quote.
     */
    @Override
    public final void onPush(MainPushDataBase push) {
        if (push.getFunctionId() == 205) {
            detailView.updateFiveDetail(push);
        } else if (push.containsCode(stock.getQuote())) {
            Command item = push.findItem(stock.getQuote());
            SecurityInfoReport.getInstance();
            StockField field = SecurityInfoReport.findDetail(stock.getQuote().getType());
            // The raw market value is divided by the type's scale, or by 1000 when no StockField
            // is found; 12345 with scale 1000 becomes 12.345.
            float v = 1000;
            if (field != null) {
                v = field.scale;
            }
            stock.setCurrentPrice(item.getData().getMarket() / v);
            stock.setPercentText(null);
            if (headView != null && headView.isAutoRefresh()) {
                headView.postUpdate(push);
            }
            // Any push reaching here must be a SnapshotQuote; another subclass would throw
            // ClassCastException.
            detailView.updateTick((SnapshotQuote) push);
            detailView.updateDetail(push);
        }
    }

    /**
     * Returns a fresh one-element list holding the current quote.
     */
    @Override
    public final List<ItemKey> getStockCodes() {
        ArrayList<ItemKey> list = new ArrayList<>();
        list.add(stock.getQuote());
        return list;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only request code 0 is handled. A returned, different stock replaces the current one and
     * rebinds the views and tabs like setStock, but the poll keeps running and the quote requests
     * are not reissued. The detail tab is then selected from resultCode whether or not the stock
     * changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            isFirstLoad = false;
            if (data != null) {
                StockPosition stock = (StockPosition) data.getSerializableExtra("stock_key");
                if (stock != null && !super.stock.equals(stock)) {
                    lastRequestTime = 0;
                    super.stock = stock;
                    quoteSnapshot = null;
                    headView.setStock(super.stock);
                    detailView.setStock(super.stock, headView);
                    bottomMenu.updateStock(super.stock);
                    updateTabsForStock(stock);
                    updateTabVisibility();
                    if (StringUtils.isIndexItem(this.stock.getQuote())) {
                        requestStockExtra();
                    } else {
                        headView.vcmCasLayout.setVisibility(View.GONE);
                    }
                }
            }
            detailView.selectTab(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //tab检索，找到tab索引
    private static int findTabPosition(int[] tabIds, int id) {
        // Returns the 1-based position of id in tabIds, -1 if it is absent, or id itself when
        // tabIds is null. With the default {1,2,3,4,5} each id maps to itself; with {3,1},
        // TAB_NOTICE gives 1 and TAB_FUND gives 2.
        if (tabIds != null) {
            for (int i = 0; i < tabIds.length; i++) {
                if (id == tabIds[i]) {
                    return i + 1;
                }
            }
            return -1;
        }
        return id;
    }

}
