/*
 * Shows a horizontally scrolling strip of index quotes on the home page, three items per screen
 * width, built from the comma-separated "home_indexs" config value. createView inflates one item
 * view per code into itemGroups and the page indicators into pageViews. onStart rebuilds
 * indexItems with "--" placeholders, puts the quotes of the current page into selectedQuotes,
 * requests data for all codes and subscribes for pushes. Replies in onDataReceived and pushes in
 * onPush find the matching IndexItem by code name, update its texts and post IndexViewUpdater to
 * the UI thread, which pairs indexItems with itemGroups by position. The lock object guards
 * selectedQuotes between this class and IndexScrollRunnable.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.wellebex.packet.ItemKey;
import com.wellebex.image.layout.Command;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页指数行情组件
 */
public final class IndexComponent extends HomeBaseWidget implements PushSubscriber {
    /**
     * 当前页的索引值
     */
    byte currentPage;
    /**
     * 包含的视图
     */
    List<View> pageViews;

    /**
     * Every parsed code from the config, in config order; the request in onStart covers all of
     * them, not just the visible page.
     */
    List<ItemKey> allQuotes;
    /**
     * Codes of the page now on screen, at most three; onPush only updates these, and onStart and
     * IndexScrollRunnable clear and refill the list in place under lock.
     */
    List<ItemKey> selectedQuotes;

    /**
     * Scratch reference to the item view most recently inflated in the createView loop.
     */
    private ViewGroup itemView;
    /**
     * One display model per parsed code, in config order; data handlers find entries by comparing
     * code with a quote name, while IndexViewUpdater reads them by position.
     */
    List<IndexItem> indexItems;
    /**
     * Item views in config order, created on the first pass of the createView loop.
     */
    List<ViewGroup> itemGroups = null;

    public int selectedIndex = 0;
    boolean initialized = false;
    /**
     * Built in initLists; IndexTouchListener passes it every touch event, and on ACTION_UP its
     * result decides between fling paging and snapping to the nearest page.
     */
    GestureDetector gestureDetector;
    /**
     * Fling direction read by IndexTouchListener on release: positive moves back one page,
     * negative moves forward one page, and zero stays on the current page.
     */
    float velocityX;
    ArrayList<View> itemViews = new ArrayList<View>();
    /**
     * Zero-length array used only as a monitor for selectedQuotes and the quote-driven updates of
     * indexItems across the reply, push and scroll-settle callbacks.
     */
    byte[] lock = new byte[0];

    /**
     * Raw config entries, reread in onStart; IndexScrollRunnable indexes into them to rebuild the
     * selection after a scroll.
     */
    String[] indexCodes;

    HorizontalScrollView scrollView;

    private int colorNeutral = -10066330;
    private int colorPrimary = -15745157;
    private int colorDown = -1698268;


    /**
     * indexItems is created here so it is non-null before initLists runs; the other lists are only
     * created by initLists.
     */
    public IndexComponent(Activity leftButton, Handler messageHandler) {
        super(leftButton, messageHandler);
        this.indexItems = new ArrayList<IndexItem>();
    }

    /**
     * Field keys sent with every quote request, both from onStart and from IndexScrollRunnable.
     */
    public static byte[] requestKeys = { 1, 2, 77, 49, 51 };

    @Override
    public final void refresh() {
        // Resets the lists; onStart clears and refills them, so initLists must have run first or
        // it hits null.
        initLists();
    }

    @Override
    public final void createView(ViewGroup container) {
        // onStart and the data handlers copy this theme's up and down colors into every item.
        style = homeContext.createTheme();
        LinearLayout indexLayout;
        LayoutInflater inflater = ((LayoutInflater) activity
                .getApplicationContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE));
        // With a non-null root, inflate attaches the layout to container and returns container
        // itself, so the later findViewById calls search the whole container.
        indexLayout = (LinearLayout) inflater.inflate(
                R.layout.home_index_full_layout, container);
        LinearLayout layout = (LinearLayout) indexLayout
                .findViewById(R.id.home_index_vf);

        this.pageViews = new ArrayList<View>();

        // The first page indicator starts selected with currentPage 0, matching the initial scroll
        // offset.
        View v = indexLayout.findViewById(R.id.view1);
        pageViews.add(v);
        pageViews.add(indexLayout.findViewById(R.id.view2));
        v.setSelected(true);
        currentPage = 0;

        // initLists may already have run from refresh; only create lists when they are missing.
        if (selectedQuotes == null) {
            initLists();
        }
        String indexsString = AppContext.getInstance().getConfig().getValue("home_indexs");
        indexCodes = indexsString.split(",");

        // More than six codes need a third page, so view3 joins pageViews; otherwise it is hidden
        // and IndexTouchListener can only page between two. For example, 7 codes give 3 indicators
        // and 6 codes give 2.
        if (indexCodes.length > 6) {
            pageViews.add(indexLayout.findViewById(R.id.view3));
        } else {
            indexLayout.findViewById(R.id.view3).setVisibility(View.GONE);
        }

        for (int i = 0; i < indexCodes.length; i++) {
            // Each item is a third of the screen wide, so three items fill one page;
            // IndexScrollRunnable relies on this width to turn a scroll offset into an item index.
            itemView = (LinearLayout) inflater.inflate(
                    R.layout.home_index_item_without_fenshi, null);
            itemView.setOnClickListener(itemClickListener);
            itemView.setFocusableInTouchMode(false);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    SplashActivity.screenWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(itemView);
            if (itemGroups == null) {
                itemGroups = new ArrayList<ViewGroup>();
            }
            itemGroups.add(itemView);
        }
        
        scrollView = (HorizontalScrollView) indexLayout
                .findViewById(R.id.home_index_hs);

        // The touch listener does the page snapping and owns the settle runnable that reloads the
        // visible quotes.
        scrollView.setOnTouchListener(new IndexTouchListener(this));

    }

    /**
     * 条目点击事件
     */
    View.OnClickListener itemClickListener = new IndexStockClickListener(this);

	/**
     * 刷新画面数据
     */
    public final void refreshViews() {
        // Data callbacks call this from other threads; runOnUiThread runs the updater at once when
        // already on the UI thread and posts it otherwise.
        this.activity.runOnUiThread(new IndexViewUpdater(this));
    }

    /** 获取代码并邦定数据 */
    @Override
    public final void onStart() {
        
        // Codes are reread so a changed config is picked up; entries that parseItemKey turns into
        // null are dropped from both indexItems and allQuotes, which keeps those two lists
        // aligned.
        this.indexCodes = AppContext.getInstance().getConfig().getValue("home_indexs").split(",");
        indexItems.clear();
        allQuotes.clear();
        for (int i = 0; i < this.indexCodes.length; i++) {
            String item = indexCodes[i];
            ItemKey quote = StringUtils.parseItemKey(item);
            if (quote != null) {
                // The placeholder uses the priceColor value for which IndexViewUpdater hides the
                // status icon, and updated is false so that scrolling onto it triggers a request.
                IndexItem indexItem = new IndexItem();
                indexItem.code = "--";
                indexItem.name = "--";
                indexItem.upColor = this.style.upColor;
                indexItem.totalAmount = "--";
                indexItem.downColor = this.style.downColor;
                indexItem.priceColor = -6579300;
                indexItem.priceText = "--";
                indexItem.changeText = "--";
                indexItem.changePercentText = "--";
                indexItem.updated = false;
                // code is the key that every handler matches against a quote name, so it comes
                // from the parsed key.
                indexItem.code = quote.getName();
                indexItems.add(indexItem);
                allQuotes.add(StringUtils.parseItemKey(indexCodes[i]));
            }
        }

        // Reading the offset keeps the page the user was on across a restart; before createView
        // the scroll view is null and page 0 is used.
        int scrollX = 0;
        if (scrollView != null) {
            scrollX = scrollView.getScrollX();
        }
        synchronized (lock) {
            // Integer division first: e.g. scrollX 1100 on a 1080 width gives page 1, first index
            // 3. A short last page selects only the quotes that exist.
            int firstIndex = scrollX / SplashActivity.screenWidth * 3;
            selectedQuotes.clear();
            for (int k = firstIndex; k < firstIndex + 3 && k < allQuotes.size(); k++) {
                selectedQuotes.add(allQuotes.get(k));
            }

            // All codes are requested, not only the visible page, so every item can fill in;
            // handler is the reply target.
            TradeRequests2.submitContractBytes(allQuotes, requestKeys, handler);
        }

        // Pushes arrive in onPush from here on, until onStop unsubscribes.
        PushManager.subscribe(this);

    }

    /**
     * Replaces all three lists and the gesture detector with new objects; a list handed out
     * earlier, for example by getStockCodes, keeps its old contents.
     */
    private void initLists() {
        allQuotes = new ArrayList<ItemKey>();
        selectedQuotes = new ArrayList<ItemKey>();
        indexItems = new ArrayList<IndexItem>();
        gestureDetector = new GestureDetector(activity,
                new FlingGestureListener(this));
    }

    @Override
    public final void onDataReceived(ProtocolMessage response) {
        // Statuses are compared as raw numbers. A combined reply is split into its packets, a
        // single reply is decoded at once, and any other status is ignored.
        switch (response.getStatus()) {
        case 36862:
            CombinedPacket combindPacket = new CombinedPacket(
                    response.getPayload());
            figurePacket(combindPacket);

            break;
        // TradeRequests2.submitContractBytes sends a plain 1039, answered as such
        case 1039:
            figureMessage(PacketFactory.create(response.getPayload()));
            break;

        default:
            break;
        }
    }

    /**
     * A combined reply with no packet array does nothing; otherwise each packet is decoded by
     * PacketFactory and handled like a single reply.
     */
    private void figurePacket(CombinedPacket combinedPacket) {
        if (combinedPacket.getPackets() != null) {
            int count = combinedPacket.getPacketCount();
            for (int i = 0; i < count; i++) {
                MinuteBaseMessage businessData = PacketFactory
                        .create(combinedPacket.getPacketBytes(i));
                figureMessage(businessData);
            }
        }
    }

    /**
     * Three packet kinds update items. QuoteMessage fills the name, volume and all texts.
     * TrendPacket and LeadingIndexChart only redo the price-derived texts, using the volume saved
     * from an earlier QuoteMessage as the comparison base. Any other kind is ignored.
     */
    private void figureMessage(MinuteBaseMessage businessData) {
                if (businessData instanceof QuoteMessage) {
                    QuoteMessage realtime = (QuoteMessage) businessData;
                    synchronized (lock) {
                        List<ItemKey> defined = new ArrayList<ItemKey>(
                                selectedQuotes);
                        // Each record is selected by index and then by its own code before the
                        // getters read it.
                        for (int index = 0; index < realtime.getRecordCount(); index++) {
                            realtime.setIndex(index);
                            ItemKey item = realtime.getCode4();
                            realtime.selectByCode(item);
                            for (int j = 0; j < indexItems.size(); j++) {
                                if (indexItems.get(j).code.equals(item
                                        .getName())) {
                                    indexItems.get(j).name = realtime.getName();
                                    indexItems.get(j).volume = realtime.getVolume();
                                    indexItems.get(j).updated = true;
                                    indexItems.get(j).upColor = this.style.upColor;
                                    // Settlement is multiplied by 100 only for keys with index 0
                                    // and type mask 4096; for example, a settlement of 12 is
                                    // scaled to 1200 before formatting.
                                    int n = 1;
                                    if (item.getIndex() == 0
                                            && item.getTypeMask() == 4096) {
                                        n = 100;
                                    }
                                    indexItems.get(j).totalAmount = StringUtils.formatAmount(
                                            String.valueOf(n * realtime.getSettlement()), 2);
                                    indexItems.get(j).downColor = this.style.downColor;
                                    indexItems.get(j).priceColor = ColorConst.compareColor(
                                            realtime.getPrice(), realtime.getVolume());
                                    // A zero price makes the price text show volume instead, while
                                    // color and change texts still use the zero price.
                                    if (realtime.getPrice() == 0f) {
                                        indexItems.get(j).priceText = SecurityInfoReport
                                                .formatFor(item).format(realtime.getVolume());
                                    } else {
                                        indexItems.get(j).priceText = SecurityInfoReport
                                                .formatFor(item).format(realtime.getPrice());
                                    }
                                    indexItems.get(j).changeText = StringUtils.formatChange(
                                            item, realtime.getPrice(), realtime.getVolume());
                                    indexItems.get(j).changePercentText = StringUtils.formatChangePercent(
                                            realtime.getPrice(), realtime.getVolume());

                                }
                            }

                        }
                        // One view refresh per QuoteMessage, posted after all records, while lock
                        // is still held.
                        this.refreshViews();
                    }
                } else if (businessData instanceof TrendPacket) {
                    // Unlike the quote branch, this runs outside lock and posts a refresh for
                    // every matching item.
                    TrendPacket fenshiData = (TrendPacket) businessData;
                    for (int j = 0; j < indexItems.size(); j++) {
                        if (indexItems.get(j).code.equals(
                                fenshiData.getQuoteInfo().getName())) {
                            itemGroups.get(j);
                            indexItems.get(j).priceColor = ColorConst.compareColor(
                                    fenshiData.getNewPrice(), indexItems.get(j).volume);
                            indexItems.get(j).totalAmount = StringUtils.formatAmount(
                                    "" + fenshiData.getAmount(), 2);
                            indexItems.get(j).priceText = SecurityInfoReport.formatFor(
                                    fenshiData.getQuoteInfo()).format(fenshiData.getNewPrice());
                            indexItems.get(j).changeText = StringUtils.formatChange(
                                    fenshiData.getQuoteInfo(), fenshiData.getNewPrice(),
                                    indexItems.get(j).volume);
                            indexItems.get(j).changePercentText = StringUtils.formatChangePercent(
                                    fenshiData.getNewPrice(), indexItems.get(j).volume);
                            
                            this.refreshViews();
                        }
                    }
                } else if (businessData instanceof LeadingIndexChart) {
                    LeadingIndexChart leadIndexChart = (LeadingIndexChart) businessData;


                    for (int j = 0; j < indexItems.size(); j++) {
                        if (indexItems.get(j).code.equals(
                                leadIndexChart.getQuoteInfo().getName())) {
                            ViewGroup itemGroup = itemGroups.get(j);

                            StockPosition position = new StockPosition();
                            position.setPreviousClose(indexItems.get(j).volume);
                            position.setCurrentPrice(leadIndexChart.getNewPrice());
                            position.setQuote(leadIndexChart.getQuoteInfo());
                            indexItems.get(j).priceColor = ColorConst.compareColor(
                                    leadIndexChart.getNewPrice(), indexItems.get(j).volume);
                            indexItems.get(j).totalAmount = StringUtils.formatAmount(
                                    "" + leadIndexChart.getAmount(), 2);
                            indexItems.get(j).priceText = SecurityInfoReport.formatFor(
                                    leadIndexChart.getQuoteInfo()).format(leadIndexChart.getNewPrice());
                            indexItems.get(j).changeText = StringUtils.formatChange(
                                    leadIndexChart.getQuoteInfo(),
                                    leadIndexChart.getNewPrice(), indexItems.get(j).volume);
                            indexItems.get(j).changePercentText = StringUtils.formatChangePercent(
                                    leadIndexChart.getNewPrice(), indexItems.get(j).volume);
                            this.refreshViews();
                        }

                    }
                }

    }

    /**
     * Only the push subscription is dropped; replies to requests already sent can still arrive and
     * update the items.
     */
    @Override
    public final void onStop() {
        PushManager.unsubscribe(this);
    }

    /**
     * Walks a copy of selectedQuotes, so pushes update only the visible page. For each code the
     * push contains, the latest value is divided by the type's scale, or by 1000 when
     * SecurityInfoReport has no detail. For example, a latest value of 3250120 with unit 1000
     * gives a price of 3250.12.
     */
    @Override
    public void onPush(MainPushDataBase push) {
        Command command = null;
        float unit = 1000.0F;
        synchronized (lock) {
            List<ItemKey> defined = new ArrayList<ItemKey>(selectedQuotes);
            for (int index = 0; index < defined.size(); index++) {
                ItemKey item = defined.get(index);
                if (push.containsCode(item)) {
                    command = push.findItem(item);

                    SecurityInfoReport.getInstance();
                    StockField detailInfo = SecurityInfoReport
                            .findDetail(item.getType());

                    // Each item starts from the default scale unless it has a detail record.
                    unit = 1000.0F;
                    if (detailInfo != null) {
                        unit = detailInfo.scale;
                    }
                    float entrustPrice = (float) command.getData().getLatest()
                            / (float) unit;
                    float totalSecurity = (float) command.getData().getAmount();

                    for (int j = 0; j < indexItems.size(); j++) {
                        if (indexItems.get(j).code.equals(item.getName())) {
                            indexItems.get(j).priceColor = ColorConst.compareColor(
                                    entrustPrice, indexItems.get(j).volume);
                            // Same 100 multiplier as in figureMessage, for index-0 keys with type
                            // mask 4096.
                            int n = 1;
                            if (item.getIndex() == 0
                                    && item.getTypeMask() == 4096) {
                                n = 100;
                            }
                            indexItems.get(j).totalAmount = StringUtils.formatAmount(
                                    "" + n * totalSecurity, 2);
                            indexItems.get(j).priceText = SecurityInfoReport.formatFor(item)
                                    .format(entrustPrice);
                            indexItems.get(j).changeText = StringUtils.formatChange(
                                    item, entrustPrice, indexItems.get(j).volume);
                            indexItems.get(j).changePercentText = StringUtils.formatChangePercent(
                                    entrustPrice, indexItems.get(j).volume);
                        }
                    }
                    // A refresh is posted for each visible code found in the push, so up to three
                    // per push.
                    this.refreshViews();
                }
            }
        }
    }

    /**
     * Returns the live list, which onStart and IndexScrollRunnable refill in place, so holders see
     * page changes until initLists replaces it.
     */
    @Override
    public List<ItemKey> getStockCodes() {
        return this.selectedQuotes;
    }


}
