/*
 * Runs a tabbed home panel whose tabs come from the "home_info_no" config value, a comma list of
 * "title-type" pairs. The selected tab's type decides which of four views is shown: the banner,
 * the stock list (holding either my stocks or the market grid), the message list, or the news list
 * for any other type code. refresh parses the config and builds the tabs. HomeTabSelectListener
 * stores selectedTab and calls refreshTabs, and StockListCallback fills myStocks. Quotes arrive
 * from replies in onDataReceived and from pushes in onPush; both update myStocks in place and hand
 * list redraws to the UI thread through Runnables that read this component's fields. createView
 * must run before refresh, because both refresh and refreshTabs use the views it looks up.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.sdk.client.core.packet.push.PushMessageList;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.StockListAdapter;
import com.wellebex.winner.application.widget.AEStyle;
import com.wellebex.winner.application.widget.HomeMessageListView;
import com.wellebex.winner.application.widget.HsTabView4NinePatch;
import com.wellebex.winner.application.widget.IndexStockListView;
import com.wellebex.winner.application.widget.InfoSerialsListView;
import com.wellebex.winner.application.widget.OnIndexChangeListener;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.List;

public final class HomeNewsComponent extends HomeBaseWidget implements PushSubscriber {
/**
 * Static, so it is shared by every instance. It is set from the message count reply in
 * onDataReceived, and onStart and TabViewRefresher read it to choose between highlighting and
 * selecting the message tab.
 */
public static boolean hasRemoteData = false;

    HsTabView4NinePatch tabView;
    IndexStockListView stockList;
    InfoSerialsListView infoList;
    HomeMessageListView messageList;

    AEStyle pinganBanner;

    /**
     * Null until StockListCallback stores the loaded positions; after that, quote replies and
     * pushes edit its elements in place.
     */
    List<StockPosition> myStocks;
    List<ItemKey> stockRecords;
    StockListAdapter<HomeMyStockView> myStockAdapter;
    /**
     * One row per configured tab: [0] is the tab title and [1] the type code compared with the
     * constants below. Each row needs both parts, since [1] is read directly and a row without a
     * dash throws.
     */
    String[][] tabs;

    protected boolean initialized = true;

    private final String stockTabType = "8";
    private final String marketTabType = "9";
    private final String bannerTabType = "10";
    private final String messageTabType = "11";

    /**
     * Position of the message tab in tabs, or -1 when the config has none.
     */
    int messageTabIndex;
    /**
     * Position of the stock tab in tabs, or -1; refresh sets it only after the tab strip is built.
     */
    private int myStockTabIndex;
    private int tabNormalColor;
    /**
     * Index into tabs of the tab on screen; HomeTabSelectListener sets it before calling
     * refreshTabs.
     */
    int selectedTab;
    /**
     * Id of the latest stock quote request, set by requestStockQuotes and by StockListCallback.
     * onDataReceived drops 1039 replies that carry a different nonzero id.
     */
    public int requestId;
    public int currentPage;

    /**
     * Nothing in this class sets it back to false.
     */
    private boolean needsRefresh;

    AdapterView.OnItemClickListener itemClickListener;
    private OnIndexChangeListener tabSelectListener;

    public HomeNewsComponent(Activity context, Handler hostHandler) {
        super(context, hostHandler);

        stockRecords = null;
        myStockTabIndex = -1;
        selectedTab = 0;
        needsRefresh = false;
        messageTabIndex = -1;

        // Both listeners keep a reference to this component so they can read and change its fields
        // from view callbacks.
        itemClickListener = new HomeItemClickListener(this);
        tabSelectListener = new HomeTabSelectListener(this);

        requestId = 0;
        currentPage = 1;
    }

    @Override
    public final void createView(ViewGroup target) {

        style = homeContext.createTheme();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Because attachToRoot is true, inflate returns target itself, so this cast needs target
        // to be a LinearLayout.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.home_news_layout, target, true);

        stockList = (IndexStockListView) layout.findViewById(R.id.list);
        stockList.getLayoutParams();

        infoList = (InfoSerialsListView) layout.findViewById(R.id.infolist);
        infoList.getLayoutParams();

        stockList.setTextFilterEnabled(false);
        stockList.requestFocus();
        stockList.requestFocusFromTouch();
        stockList.setPadding(0, 0, 0, 0);
        infoList.setPadding(0, 0, 0, 0);
        // Only the stock list gets the row click listener; that listener handles both stock rows
        // and info title rows.
        stockList.setOnItemClickListener(itemClickListener);

        // The callback stores loaded stocks and codes on this component and then schedules a list
        // redraw.
        stockList.setChangeListener(new StockListCallback(this));

        messageList = (HomeMessageListView) layout.findViewById(R.id.message_list);
        messageList.getLayoutParams();
        messageList.setPadding(0,0,0,0);

        pinganBanner = (AEStyle) layout.findViewById(R.id.pingan);

        tabView = (HsTabView4NinePatch) layout.findViewById(R.id.tabview);
        tabView.clearTabs();
        tabView.setBackgrounds(R.drawable.tabview_selector_left, R.drawable.tabview_selector_middle, R.drawable.tabview_selector_right);

        tabView.setHighlightBackgrounds(R.drawable.s_home_tab_l_highlighted, R.drawable.s_home_tab_c_highlighted,
                R.drawable.s_home_tab_r_highlighted);

        // Read once here and used as the label color of every tab that refresh adds.
        tabNormalColor = target.getResources().getColor(R.color.tab_normal_btn_color);

    }

    /**
     * Clears all three list adapters, then shows only the view that matches the selected tab's
     * type. With no tabs it returns right after the clearing, so every list stays empty.
     */
    final void refreshTabs() {
        stockList.setAdapter(null);
        infoList.setAdapter(null);
        messageList.setAdapter(null);

        if (tabs == null || tabs.length == 0) {
            return;
        }

        // For example, the config "News-3,Mine-8" with selectedTab 1 gives type "8" and the stock
        // branch, while selectedTab 0 gives "3", which is handled as a news type code.
        String currentTabType = tabs[selectedTab][1];
        if (currentTabType.equals(bannerTabType)) { // banner页面
            pinganBanner.setVisibility(View.VISIBLE);
            infoList.setVisibility(View.GONE);
            stockList.setVisibility(View.GONE);
            messageList.setVisibility(View.GONE);
        } else if (currentTabType.equals(stockTabType)) { // 自选股页面
            stockList.setDividerHeight(1);
            pinganBanner.setVisibility(View.GONE);
            infoList.setVisibility(View.GONE);
            stockList.setVisibility(View.VISIBLE);
            messageList.setVisibility(View.GONE);

            // Once a stock tab has been shown, onStart and onStop subscribe and unsubscribe to
            // pushes from then on.
            needsRefresh = true;

            // On the first refresh myStockTabIndex is still -1 when this runs, because refresh
            // records the indices after calling refreshTabs, so no request is made from here then.
            if (this.myStockTabIndex != -1) {
                if (selectedTab == this.myStockTabIndex) {
                    requestStockQuotes();
                }
            }
        } else if (currentTabType.equals(marketTabType)) { // 市场
            // The market adapter is put into the same stock list view, which is then shown without
            // dividers.
            loadMarketList();
            stockList.setDividerHeight(0);
            pinganBanner.setVisibility(View.GONE);
            infoList.setVisibility(View.GONE);
            stockList.setVisibility(View.VISIBLE);
            messageList.setVisibility(View.GONE);
        } else if (messageTabType.equals(currentTabType)) { // 消息
            stockList.setVisibility(View.GONE);
            pinganBanner.setVisibility(View.GONE);
            infoList.setVisibility(View.GONE);
            messageList.setVisibility(View.VISIBLE);
            messageList.setDividerHeight(1);
            messageList.refresh();
        } else { // 新闻
            infoList.setVisibility(View.VISIBLE);
            stockList.setVisibility(View.GONE);
            pinganBanner.setVisibility(View.GONE);
            infoList.setTypeCode(currentTabType);
            infoList.setDividerHeight(1);
            messageList.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing unless the selected tab is the market type. A new MarketGridAdapter is set only
     * when the list has no adapter or its tag is "yes". The tag is then set to "no", so later
     * calls keep the adapter already in place.
     */
    final void loadMarketList() {
        String type = tabs[selectedTab][1];
        if (type.equals(marketTabType)) {
            if (stockList.getAdapter() == null || stockList.getTag().equals("yes")) {
                stockList.setTag("no");
                MarketGridAdapter adapter = new MarketGridAdapter(activity);
                stockList.setAdapter(adapter);
            }
        }
    }

    @Override
    public final void refresh() {

        String value = AppContext.getInstance().getConfig().getValue("home_info_no");
        if (value == null || value.length() == 0) {
            return;
        }

        // For example, "News-3,Mine-8" becomes the rows {"News","3"} and {"Mine","8"}. An empty or
        // missing value leaves the current tabs as they are.
        String[] buffer = value.split(",");

        String[][] newTabs = new String[buffer.length][];
        for (int i = 0; i < newTabs.length; i++)
            newTabs[i] = buffer[i].split("-");

        if (tabs != null) {
            // A different tab count already counts as a change. Titles are never compared, so a
            // config that only renames tabs keeps the old strip.
            boolean changed = tabs.length != newTabs.length;
            // This compares by index against newTabs, stopping at the end of the new config.
            // Returning here leaves the existing tabs untouched.
            for (int i = 0; i < tabs.length; i++) {
                if (i >= newTabs.length || !tabs[i][1].equals(newTabs[i][1])) {
                    changed = true;
                    break;
                }
            }

            if (!changed) {
                return;
            }
        }

        // tabs must be assigned before refreshTabs, which reads tabs[selectedTab]; selectedTab
        // keeps its previous value.
        tabs = newTabs;
        refreshTabs();

        tabView.setTabSelectListener(tabSelectListener);

        for (int i = 0; i < tabs.length; i++) {
            // Every tab gets its configured title, the small font dimension and the normal color
            // read in createView.
            tabView.addTab(tabs[i][0], StringUtils.getDimen(StringUtils.getDimen(R.dimen.font_small)), tabNormalColor);
        }

        tabView.setTextColor(ColorConst.getColor(R.color.pressed_btn_color));

        tabView.build();

        // The indices are recorded after build so onStart and the response handlers can find the
        // stock and message tabs.
        for (int i = 0; i < tabs.length; i++) {
            // If the config has more than one stock tab or message tab, the last one wins.
            if (tabs[i][1].equals(stockTabType)) {
                myStockTabIndex = i;
            } else if (!tabs[i][1].equals(marketTabType) && tabs[i][1].equals(messageTabType)) {
                messageTabIndex = i;
            }
        }
    }

    @Override
    public final void onStart() {
        // When a message tab exists and a remote message count is already known, the tab is
        // highlighted. Otherwise a query is sent for the current user id, with handler as the
        // reply target.
        if (messageTabIndex != -1) {
            if (hasRemoteData) {
                tabView.highlightTab(messageTabIndex);
            } else {
                TradeRequests2.queryPushGateAlt(StringUtils.getUserId(), 1, 20, handler);
            }
        }

        // The stock tab refreshes its quotes; otherwise, if the news list is visible, it reloads
        // instead.
        if (myStockTabIndex != -1 && selectedTab == myStockTabIndex) {
            requestStockQuotes();
        } else if (infoList.getVisibility() == View.VISIBLE) {
            infoList.refresh();
        }
        if (needsRefresh)
            PushManager.subscribe(this);
    }

    /**
     * Asks the stock list to send its quote request through handler, then schedules a redraw so
     * the current positions show while the reply is pending.
     */
    private void requestStockQuotes() {
        // The returned request id is kept so replies to older stock requests can be told apart in
        // onDataReceived.
        requestId = stockList.requestStocks(handler);

        notifyDataChanged();
    }

    @Override
    public final void onStop() {
        if (needsRefresh)
            PushManager.unsubscribe(this);
    }

    @Override
    public final void onDataReceived(ProtocolMessage netPacket) {
        // Priority 1 is treated as an error reply: its error text is shown and the packet is not
        // read further.
        switch (netPacket.getPriority()) {
        case 1: // 只接受正确的返回包，否则显示错误信息提示
            StringUtils.showMessage(netPacket.getErrorInfo());

            return;
        }

        switch (netPacket.getStatus()) {
        case 730003: {
            if (messageTabIndex != -1) {
                // hasRemoteData becomes true when the payload holds at least one push message. The
                // tab strip is then updated on the UI thread.
                hasRemoteData = (new PushMessageList(netPacket.getPayload()).getCount() > 0);
                this.activity.runOnUiThread(new TabViewRefresher(this));
            }
            break;
        }

        case 1039:
            // A reply passes only if it has a payload and its retry count equals requestId or is
            // 0. For example, with requestId 5, counts 5 and 0 pass and 4 is dropped.
            if (netPacket.getRetryCount() != this.requestId && netPacket.getRetryCount() != 0
                    || netPacket.getPayload() == null) {
                break;
            }

            byte[] payload = netPacket.getPayload();

            QuoteMessage quote = new QuoteMessage(payload);

            if (myStocks != null) {
                for (StockPosition position : this.myStocks) {
                    // Every position whose quote code the message selects takes its name and price
                    // fields from the message, and its percent text is set to null.
                    if (quote.selectByCode(position.getQuote())) {
                        position.setStockCode(quote.getName());
                        position.setPreviousClose(quote.getVolume());
                        position.setCurrentPrice(quote.getPrice());
                        position.setPercentText(null);
                    }
                }

                // A redraw is scheduled only when there are stocks loaded.
                notifyDataChanged();
            }

            break;

        case 36862:

            // The payload bundles several sub-packets; each one that decodes to a QuoteMessage is
            // applied to myStocks the same way as a single reply.
            CombinedPacket packet = new CombinedPacket(netPacket.getPayload());

            Object bufs = packet.getPackets();

            // With no sub-packets, nothing is applied and no redraw is scheduled.
            if (bufs == null) {
                return;
            }

            int size = packet.getPacketCount();

            for (int i = 0; i < size; i++) {
                MinuteBaseMessage message = PacketFactory.create(packet.getPacketBytes(i));

                if (message instanceof QuoteMessage) {
                    quote = (QuoteMessage) message;

                    // This return also skips every remaining sub-packet.
                    if (myStocks == null)
                        return;

                    for (StockPosition position : myStocks) {
                        if (quote.selectByCode(position.getQuote())) {
                            position.setStockCode(quote.getName());
                            position.setPreviousClose(quote.getVolume());
                            position.setCurrentPrice(quote.getPrice());
                            position.setPercentText(null);
                        }
                    }

                    // A redraw is scheduled after each quote sub-packet, not once per combined
                    // packet.
                    notifyDataChanged();
                }
            }

            break;
        }
    }

    /**
     * Posts ListRefreshRunnable to the UI thread, so the adapter work runs there whichever thread
     * calls this.
     */
    final void notifyDataChanged() {
        this.activity.runOnUiThread(new ListRefreshRunnable(this));
    }

    @Override
    public final void onPush(MainPushDataBase quote) {
        // The push is applied on the UI thread by QuoteUpdater, which edits myStocks and redraws
        // the list.
        this.activity.runOnUiThread(new QuoteUpdater(this, quote));
    }

    @Override
    public final List<ItemKey> getStockCodes() {

        // Codes are re-read from the stock list when none are cached, and every time when a stock
        // tab exists; otherwise the records stored by StockListCallback are returned.
        if (stockRecords == null || this.myStockTabIndex != -1)
            stockRecords = stockList.getSelectedCodes();

        return stockRecords;
    }
}
