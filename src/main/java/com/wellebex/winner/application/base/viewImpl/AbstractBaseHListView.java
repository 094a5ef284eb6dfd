/*
 * Base page for a paged, sortable quote list shown in a horizontally scrolling list. initView
 * inflates the layout, wires the item click listener, lets the subclass fill the column arrays in
 * initContentView, and then setupHeader builds the titles and adapter from them. startQuery resets
 * paging and calls loadData, which submits a list request for one row more than a page with the
 * current sort field and order, answered through quoteHandler. normalizePageSize uses that extra
 * row to set isLastPage. Push updates are subscribed in onResume and dropped in onPause, and
 * onPush hands them to the UI thread.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.base.adapter.BaseQuoteAdapter;
import com.wellebex.winner.application.hsactivity.quote.sort.SortQueryTask;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.application.widget.ItemCallback;
import com.wellebex.winner.application.widget.PullHListView;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBaseHListView extends BasePage implements PushSubscriber {

    public PullHListView     hListView;
    public BaseQuoteAdapter  adapter;
    /**
     * Zero-based page number; normalizePageSize sets hasPrevious only when it is not 0.
     */
    protected short          pageIndex      = 0;
    /**
     * Replaced by the "list_size" config value in initView and set back to 20 by startQuery.
     */
    protected short          pageSize       = 20;
    protected int            titleColumn    = 3;
    /**
     * Sort field sent with each list request; when it is 0, updateTitle shows the sort column
     * title without an arrow.
     */
    protected int            defaultSortId  = 10057;
    /** 同列再次点击时恢复的默认排序ID，0为不排序 */
    protected int            initialSortId  = 0;
    protected int            columnCount;
    protected int            columnIds[];
    protected String         titles[];
    protected byte           fieldSorts[];
    protected byte           fieldTypes[];
    protected SparseArray<String> columnNames    = new SparseArray<String>();

    /**
     * 0 makes updateTitle add "↑" to the sort column title; any other value adds "↓".
     */
    protected byte           sortOrder      = 1;
    protected String         label          = "";
    protected String         sortFieldName  = "";

    /**
     * -1 means no stock is chosen; loadData then sends a request only if requestItems is
     * non-empty.
     */
    protected int            stockCode      = -1;
    protected ArrayList<ItemKey> requestItems;
    /**
     * Returned by getStockCodes and scanned by containsPushedItem, so it should hold the codes
     * currently shown.
     */
    List<ItemKey>            items;
    protected boolean        isLastPage     = false;
    protected boolean        hasPrevious    = false;
    protected boolean        showHeader     = true;
    protected boolean        registerContextMenu = true;
    protected short          startPos;
    public SortQueryTask  sorter         = null;
    public int               requestId      = 0;
    private LinearLayout listLayout;
    private LinearLayout contentLayout;
    protected int            fieldUnit;
    /**
     * 最后一次提交请求代码
     **/
    protected int            lastRequestCode = -1;
    /**
     * 是正在请求数据
     **/
    protected boolean        isRequesting    = false;
    /**
     * 记录ListView偏移量
     */
    protected int            scrollOffset    = 0;
    /**
     * 当前请求Sequence
     */
    short            requestSequence;
    private ItemCallback footerView;
    private List<StockPosition> quoteList = new ArrayList<StockPosition>();
    private AdapterView.OnItemClickListener itemClickListener          = new ItemClickForwarder(this);
    protected boolean        isFirstLoad     = true;
    public Handler quoteHandler;

    // True when the pushed data touches one of the currently listed stocks
    static boolean containsPushedItem(AbstractBaseHListView view, MainPushDataBase pushData) {
        // A null or empty list yields false without asking pushData.
        if (view.items != null && view.items.size() > 0) {
            for (int i = 0; i < view.items.size(); i++) {
                if (pushData.containsCode(view.items.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public AbstractBaseHListView(Context context, String activityGroupId, Bundle bundle) {
        super(context, activityGroupId, bundle);
        quoteHandler = new QuoteResponseHandler(this);
    }

    protected abstract void initContentView();

    protected boolean autoRefresh = true;

    @Override
    public void initView() {
        rootView = (LinearLayout) inflater.inflate(R.layout.quote_index_activity, null);
        // The config value is cast to short, so values above 32767 would wrap.
        pageSize = (short) AppContext.getInstance().getConfig().getInt("list_size");
        hListView = (PullHListView) findView(R.id.HList);
        if (hListView != null) {

            hListView.setOnItemClickListener(itemClickListener);
        } else {
            throw new RuntimeException("Your content must have a ListView or a HListView whose id attribute is 'android.R.id.list' or 'R.id.HList'");
        }
        listLayout = (LinearLayout) findView(R.id.list);
        contentLayout = (LinearLayout) findView(R.id.content);
        // The context must be an Activity here, or the cast fails.
        if (registerContextMenu)
            ((Activity)context).registerForContextMenu(hListView);

        hListView.disableTextFilter();
        hListView.requestFocus();
        hListView.requestFocusFromTouch();

        // initContentView must run first because setupHeader reads columnIds, titles, fieldTypes
        // and columnCount.
        initContentView();
        setupHeader();

        if (showHeader) {
            // A non-null footerView takes precedence over the default PageNavigationHandler;
            // without a header neither is set.
            if (footerView != null) {
                hListView.setSelectionListener(footerView);
            } else {
                hListView.setSelectionListener(new PageNavigationHandler(this));
            }
        }

    }

    int currentPosition = 0;

    /**
     * push回调
     */
    @Override
    public final void onPush(MainPushDataBase pushData) {
        // Pushes that arrive before the adapter holds data are dropped; otherwise the update is
        // posted to the UI thread.
        if (adapter == null || adapter.getData() == null) return;
        ((Activity)context).runOnUiThread(new AdapterUpdateRunnable(this, pushData));
    }

    @Override
    public final List<ItemKey> getStockCodes() {
        // Returns the list itself, not a copy, so push matching follows later changes to items.
        return items;
    }

    /**
     * 每次使用前都要加1
     *
     * @return sequence号
     */
    protected final short nextSequence() {
        // The value stays in 0..498: from 498 the increment gives 499 and the modulo turns it into
        // 0. Starting from 0, the first call returns 1.
        requestSequence++;
        requestSequence = (short) (requestSequence % 499);
        return requestSequence;
    }

    protected final void setupHeader() {
        // Rebuilt on each call. Entries with id -1 get no name, and titles must be at least as
        // long as columnIds.
        columnNames.clear();
        sortFieldName = "";
        if (columnIds != null) {
            for (int i = 0; i < columnIds.length; i++) {
                if (columnIds[i] != -1) {
                    columnNames.put(columnIds[i], titles[i]);
                }
            }
        }
        // sortFieldName stays empty unless defaultSortId is one of the listed column ids.
        if (columnNames.get(defaultSortId) != null) {
            sortFieldName = columnNames.get(defaultSortId);
        }
        hListView.setColumnCount(columnCount);
        hListView.setTitles(titles, columnIds, new SortClickListener(this));
        // A fresh adapter replaces any earlier one; loadData does the same before each request.
        adapter = new BaseQuoteAdapter(context, fieldTypes, columnCount);
        hListView.setListAdapter(adapter);
        int columnPadding = StringUtils.dpToPx(6.67F);
        hListView.setColumnPadding(columnPadding, columnPadding);

    }

    protected void loadData() {
        // Detaches the sorter from network notifications before the new request is sent.
        NetworkManager.removeObserver(sorter);
        adapter = new BaseQuoteAdapter(context, fieldTypes, columnCount);
        hListView.setListAdapter(adapter);
        if ((this.stockCode != -1)
                || ((requestItems != null) && (requestItems.size() != 0))) {
            // Asks for pageSize + 1 rows, e.g. 21 for a page of 20, so normalizePageSize can tell
            // whether another page exists. The reply goes to quoteHandler.
            requestId = TradeRequests2.submitListRequest(stockCode, startPos, (short) (pageSize + 1), defaultSortId, sortOrder, fieldSorts, requestItems, quoteHandler);
        }
    }

    protected void onLoadStart() {

    }

    protected void onLoadFinish() {

    }

    @Override
    public void onResume() {
        super.onResume();
        PushManager.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PushManager.unregister(this);
    }

    /**
     * With pageSize 20, a reply of 21 rows clears isLastPage and returns 20. A reply of 15 sets
     * isLastPage and returns 15.
     */
    protected final int normalizePageSize(int responseCount) {
        if (responseCount == pageSize + 1) {
            isLastPage = false;
            responseCount = pageSize;
        } else {
            isLastPage = true;
        }
        hasPrevious = pageIndex != 0;
        return responseCount;
    }

    protected void startQuery(int stockCode, String label) {
        this.label = label;
        this.stockCode = stockCode;
        startPos = 0;
        pageIndex = 0;
        // This overrides the config value read in initView.
        pageSize = 20;
        // Stays -1 when no StockField is found for the code.
        fieldUnit = -1;
        StockField stockField = SecurityInfoReport.getInstance()
                .findDetail(this.stockCode);
        if (stockField != null) {

            fieldUnit = stockField.unit;
        }
        // Posted, not run, so on the handler's own thread it runs after loadData below has sent
        // the request.
        quoteHandler.post(new ApplySortRunnable(this));
        loadData();
    }

    protected final void fillQuoteList(DdxQueryResponse response, int size) {
        quoteList.clear();
        // Reads the first size records of the response into quoteList and clears it first, so each
        // call replaces the previous contents.
        for (int i = 0; i < size; i++) {
            response.setIndex(i);
            StockPosition stock = new StockPosition();
            stock.setStockCode(response.getValueString((byte) 1));
            stock.setQuote(response.getCurrentRecord());
            try {
                // Both prices are divided by 1000. A value that fails to parse is skipped, and the
                // stock is still added with its prices unset.
                stock.setPreviousClose(Float.parseFloat(response
                        .getValueString((byte) 2)) / 1000f);
                stock.setCurrentPrice(Float.parseFloat(response
                        .getValueString((byte) 49)) / 1000f);
            } catch (Exception e) {

            }
            quoteList.add(stock);
        }
    }

    protected void handleItemClick(ListView l, View view, int position, long id) {
        StockPosition stock = new StockPosition();
        // Indexes the adapter with id, not position, and acts only on DdxQueryResponse items.
        if ((this.adapter != null)
                && (this.adapter.getItem((int) id) instanceof DdxQueryResponse)) {
            DdxQueryResponse response = (DdxQueryResponse) this.adapter
                    .getItem((int) id);
            stock.setQuote(response.getCurrentRecord());
            stock.setStockCode(response.getValueString((byte) 1));
            // quoteList is stored in AppContext before the detail page is opened.
            AppContext.getInstance().setQuoteList(quoteList);
            Navigator.openStockDetail(context, stock);
        }
    }

    public final String updateTitle() {
        String sortName = "";
        // For example, sortOrder 1 with sortFieldName "Price" sets the title of column titleColumn
        // to "Price↓".
        if (sortOrder == 0) {
            sortName = "↑";
        } else {
            sortName = "↓";
        }
        // With defaultSortId 0 the title is set directly without an arrow; otherwise
        // setColumnTitleAsync is used. An empty or blank name leaves the title unchanged.
        if (defaultSortId == 0) {
            if ((sortFieldName != null) && (sortFieldName.trim().length() != 0))
                hListView.setColumnTitle(titleColumn, sortFieldName);
        } else {
            if ((sortFieldName != null) && (sortFieldName.trim().length() != 0)) {
                hListView.setColumnTitleAsync(titleColumn, sortFieldName
                        + sortName);
            }
        }
        // A null label is replaced by "" so callers never get null.
        if (this.label == null)
            this.label = "";
        return this.label;
    }

    /**
     * Sets the title bar text to eventid.
     */
    public static void trackEvent(String eventid) {
        TitleBarManager.getInstance().setTitle(eventid);
    }
}
