/*
 * Base page for a horizontally scrolling, sortable quote list. initView inflates the layout,
 * adding a tab bar on top when the subclass is a ListProvider with more than one title.
 * resetColumns then fills the column-id-to-title map and installs a fresh PriceLevelAdapter, and
 * requestQuotes sends a paged, sorted request whose reply is delivered to dataHandler. Pushes with
 * function id 101 are forwarded to the UI thread once the adapter holds data, and getStockCodes
 * hands quoteItems to the push layer as the codes this page follows. onResume registers a
 * SortQueryTask with NetworkManager and onPause removes it; switchCategory resets paging and
 * replaces that task. A row click builds a StockPosition from the adapter's record and opens the
 * detail screen, with quoteModels as the list to browse.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.packet.ErrorCodeMapper;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.MarkerLoader;
import com.wellebex.packet.request.model.ExtraParams;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.base.adapter.PriceLevelAdapter;
import com.wellebex.winner.application.hsactivity.base.listener.ListProvider;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.SortQueryTask;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.application.widget.FunctionBar;
import com.wellebex.winner.application.widget.HListView;
import com.wellebex.winner.application.widget.OnValueChangedListener;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.autopush.PushSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 带有水平列表视图的单页面，一般用于行情及排行页面
 */
public abstract class AbstractSinglePageHListView extends BasePage implements PushSubscriber {

    /**
     * Custom header-touch listener; when it is set and sorting is enabled, initView installs it
     * instead of the default range listener.
     */
    protected OnValueChangedListener listListener;

    /**
     * Passed to FunctionBar.setStyle; when it is 0, initView also adds a one-pixel divider under
     * the tab bar.
     */
    protected int pageStart = 0;

    /** 列字符串数组 */
    protected String[] columnNames;

    /** 列代码数组 */
    protected int[] columnIds;

    /** 请求数据类型 */
    protected byte[] fieldTypes;

    /** 列格式数组 */
    protected byte[] fieldFormats;

    /**
     * Explicit codes to query. requestQuotes treats a null or empty list together with categoryId
     * -1 as nothing to request and clears the list instead.
     */
    protected ArrayList<ItemKey> codeList;

    /**
     * Column count given to both the list view and every PriceLevelAdapter built here, so the two
     * always agree.
     */
    protected int columnStyle;

    /**
     * Codes currently shown. matchesQuotes tests pushes against it, and getStockCodes returns it
     * to the push layer.
     */
    List<ItemKey> quoteItems;

    /** 查询用参数序列号 */
    short requestSeq;

    private ArrayList<ItemKey> pendingItems = new ArrayList<ItemKey>();

    /** 列表适配器 */
    public PriceLevelAdapter adapter;

    private boolean initialized = true;

    /**
     * Horizontal list looked up by R.id.HList; initView throws if the inflated layout lacks it.
     */
    protected HListView listView;

    /**
     * Wrapper around the list; hideList and showList toggle it together with listView so both stay
     * in step.
     */
    protected LinearLayout listContainer;

    /**
     * Area where subclasses place extra views through addContentView.
     */
    protected LinearLayout contentContainer;

    private boolean supportsLevel2 = AppContext.getInstance().getDbHelper().hasFunction("1-45");

    /** 记录列表偏移量 */
    protected short pageOffset = 0;

    /** 当前可见窗口的首条记录的偏移量 */
    protected short startPos;

    /** 每页显示行数 */
    protected short pageSize = 20;

    /** 排序标题所在列 */
    protected int titleColumn = 3;

    /** 默认排序ID */
    protected int sortFieldId = 10057;

    /** 列ID到列名的映射 */
    protected SparseArray<String> fieldTitles = new SparseArray<String>();

    /** 排序方向，0为升序 */
    protected byte sortOrder = 1;

    /** 分类参数 */
    protected String sortKey = "";

    /** 当前排序列标题 */
    protected String sortTitle = "";

    /**
     * -1 means no category. updateTotalCount also treats 4609 and 4865 specially by summing
     * several market counts.
     */
    protected int categoryId = -1;

    /**
     * When false, initView installs no header touch listener at all, so the header never reacts to
     * touches.
     */
    protected boolean enableSorting = true;

    /**
     * Must be set before initView runs, which registers the list for the activity's context menu
     * only when this is true.
     */
    protected boolean contextMenuEnabled = true;

    /**
     * The SortQueryTask currently registered with NetworkManager; onPause and switchCategory
     * unregister it.
     */
    protected SortQueryTask sortRequest = null;

    /** 记录上一次请求标识码 */
    protected int requestToken = 0;

    /** 首次点击排序列后置位，应答到达时列表回到顶部 */
    boolean sortFirstClicked = false;

    /**
     * 服务排序范围，总股数
     */
    protected int totalCount = 0;

    /**
     * Created only when the ListProvider supplies more than one tab title; otherwise it stays
     * null.
     */
    protected FunctionBar functionBar;

    protected int defaultCategoryId = -1;

    protected boolean loading = false;

    protected int lastPosition = 0;

    /**
     * Rebuilt by parseQuoteModels and handed to AppContext on a row click, so the detail screen
     * can page through the same list.
     */
    private List<StockPosition> quoteModels = new ArrayList<StockPosition>();

    /**
     * 是否自动发起请求
     */
    protected boolean autoRequest = true;

    /**
     * Attached to the list in initView, so a subclass that replaces it must do so before initView
     * runs.
     */
    protected AdapterView.OnItemClickListener itemClickListener = new SinglePageHListViewItemClickListener(this);

    /** 推送数据中是否包含当前列表中的股票 */
    static boolean matchesQuotes(AbstractSinglePageHListView view, MainPushDataBase result) {
        // The loop returns true on the first code the push contains. A null or empty quoteItems,
        // or no match at all, yields false.
        boolean matched = false;
        if (view.quoteItems != null && view.quoteItems.size() > 0) {
            for (int i = 0; i < view.quoteItems.size(); i++) {
                if (result.containsCode(view.quoteItems.get(i))) {
                    return true;
                }
            }
            return matched;
        }
        return matched;
    }

    /**
     * Field initializers such as dataHandler and itemClickListener run only after this super call
     * returns.
     */
    public AbstractSinglePageHListView(Context context, String switcherTag, Bundle param) {
        super(context, switcherTag, param);
    }

    @Override
    public void initView() {

        // The subclass acts as its own tab provider: the filter, titles and selected indexes are
        // all handed to the FunctionBar.
        if (this instanceof ListProvider) {
            ViewFilter vf = ((ListProvider) this).getFilter();

            String[] tabNames = ((ListProvider) this).getTitles();

            ArrayList<Integer> indices = ((ListProvider) this).getSelectedIndexes();

            LinearLayout.LayoutParams params;
            LinearLayout rootContainer = new LinearLayout(context);
            // With one title or fewer no bar is built, and rootContainer keeps the LinearLayout
            // defaults (horizontal, no layout params).
            if (tabNames.length > 1) {
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);

                params.setMargins(0, 0, 0, 0);
                rootContainer.setLayoutParams(params);
                rootContainer.setOrientation(LinearLayout.VERTICAL);

                functionBar = new FunctionBar(context);
                functionBar.setStyle(pageStart);
                functionBar.setTabs(tabNames, vf, indices);

                rootContainer.addView(functionBar);

                if (pageStart == 0) {

                    ImageView lineView = new ImageView(context);

                    lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));

                    lineView.setBackgroundColor(context.getResources().getColor(
                            R.color.quote_title_line_bg_color));

                    rootContainer.addView(lineView);
                }
            }
            // Inflating with a non-null root attaches the layout and returns that root, so
            // rootView is rootContainer with the bar above the list.
            rootView = (ViewGroup) inflater.inflate(R.layout.quote_single_page_activity,
                    rootContainer);

        } else {
            // Without a tab provider the layout is inflated with no parent. Its own top view
            // becomes rootView, and the cast expects that view to be a LinearLayout.
            rootView =
                    (LinearLayout) inflater.inflate(R.layout.quote_single_page_activity, null);
        }

        listView = (HListView) findView(R.id.HList);
        if (listView == null) {
            throw new RuntimeException(
                    "Your content must have a ListView or a HListView whose id attribute is 'android.R.id.list' or 'R.id.HList'");
        }

        listView.setOnItemClickListener(itemClickListener);

        listContainer = (LinearLayout) findView(R.id.list);
        contentContainer = (LinearLayout) findView(R.id.content);

        // Queued on dataHandler rather than run inline, so it executes when that handler's looper
        // processes it.
        dataHandler.post(new SinglePageHListViewRefreshTask(this));
        // Replaces the default of 20 with the configured row count. The cast to short keeps only
        // the low 16 bits of larger values.
        pageSize = (short) AppContext.getInstance().getConfig().getInt("list_size");
        // The cast requires the context to be an Activity.
        if (contextMenuEnabled)
            ((Activity) context).registerForContextMenu(listView);

        this.listView.disableTextFilter();
        this.listView.requestFocus();
        this.listView.requestFocusFromTouch();
        // Runs before resetColumns, so the column arrays, formats and style that initPageLayout
        // sets are the ones resetColumns installs.
        initPageLayout();

        resetColumns();

        if (enableSorting) {
            // 有自定义的监听器则使用自定义的监听器
            if (this.listListener == null) {
                this.listView.setContainerTouchListener(new SinglePageHListViewRangeListener(this));
            } else {
                this.listView.setContainerTouchListener(listListener);
            }
        }
    }

    /**
     * 初始化页面布局
     */
    protected abstract void initPageLayout();

    @Override
    public final void onPush(MainPushDataBase result) {
        // Pushes are dropped until an adapter with data exists. Only function id 101 is handled,
        // and the update is posted to the UI thread through HsMainActivity, so the context must be
        // that activity.
        if (adapter != null && adapter.getData() != null) {
            if (result.getFunctionId() == 101) {
                ((HsMainActivity) context)
                        .runOnUiThread(new SinglePageHListViewDataTask(this, result));
            }
        }
    }

    @Override
    public final List<ItemKey> getStockCodes() {
        return quoteItems;
    }

    /**
     * Increments, then takes the value modulo 499, so results run 1 to 498 and then wrap to 0. For
     * example 498 becomes 499, then 0. The short never overflows.
     */
    protected final short nextSequence() {
        requestSeq++;
        requestSeq %= 499;

        return requestSeq;
    }

    protected final void hideList() {
        listContainer.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    protected final void showList() {
        listContainer.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    protected final void addContentView(View target) {
        contentContainer.addView(target);
    }

    /**
     * 刷新列表适配器并请求数据
     */
    protected final void refreshAdapter() {

        // Rebuilds the id-to-title map, skipping ids of -1, so columnNames must be at least as
        // long as columnIds. Example: ids {10057, -1, 5} with names {A, B, C} give {10057: A, 5:
        // C}, and sortTitle becomes A.
        fieldTitles.clear();
        if (columnIds != null) {
            for (int i = 0; i < columnIds.length; i++) {
                if (columnIds[i] != -1) {
                    fieldTitles.put(columnIds[i], columnNames[i]);
                }
            }
        }

        // A new adapter replaces the old one, so any rows shown before are dropped until
        // requestQuotes brings a reply.
        adapter = new PriceLevelAdapter(context, fieldFormats, columnStyle);

        listView.setColumnCount(columnStyle);
        // The headers use the tab-click listener here; refreshAdapterPlain and resetColumns attach
        // different header listeners.
        listView.setHeaders(columnNames, columnIds, new SinglePageHListViewTabClickListener(this));
        listView.setAdapter(adapter);
        int padding = StringUtils.dip2px(6.67F);
        // Unlike resetColumns, sortTitle is not cleared first, so it keeps its previous value when
        // sortFieldId has no column.
        if (fieldTitles.get(sortFieldId) != null) {
            sortTitle = fieldTitles.get(sortFieldId);
        }
        // Converts 6.67 dp to pixels and applies it to both sides.
        listView.setHorizontalPadding(padding, padding);
        if (fieldTitles.get(sortFieldId) != null) {
            updateSortTitle();
        }
        requestQuotes();
    }

    /**
     * 刷新列表适配器,不发起请求
     */
    protected final void refreshAdapterPlain() {

        // Same rebuild as refreshAdapter, but with the sort-click header listener and without
        // sending a request.
        fieldTitles.clear();
        if (columnIds != null) {
            for (int i = 0; i < columnIds.length; i++) {
                if (columnIds[i] != -1) {
                    fieldTitles.put(columnIds[i], columnNames[i]);
                }
            }
        }

        adapter = new PriceLevelAdapter(context, fieldFormats, columnStyle);

        listView.setColumnCount(columnStyle);
        listView.setHeaders(columnNames, columnIds, new SinglePageHListViewSortClickListener(this));
        listView.setAdapter(adapter);
        int padding = StringUtils.dip2px(6.67F);
        if (fieldTitles.get(sortFieldId) != null) {
            sortTitle = fieldTitles.get(sortFieldId);
        }
        listView.setHorizontalPadding(padding, padding);
        if (fieldTitles.get(sortFieldId) != null) {
            updateSortTitle();
        }
    }

    /**
     * 刷新表头信息,填充fieldTitles
     */
    protected final void resetColumns() {
        // sortTitle is cleared first, so a sortFieldId with no matching column leaves it empty.
        // This method neither updates the sort header nor sends a request.
        fieldTitles.clear();
        sortTitle = "";
        if (columnIds != null) {
            for (int i = 0; i < columnIds.length; i++) {
                if (columnIds[i] != -1) {
                    fieldTitles.put(columnIds[i], columnNames[i]);
                }
            }
        }
        if (fieldTitles.get(sortFieldId) != null) {
            sortTitle = fieldTitles.get(sortFieldId);
        }
        listView.setColumnCount(columnStyle);
        listView.setHeaders(columnNames, columnIds,
                new SinglePageHListViewSortFirstClickListener(this));

        adapter = new PriceLevelAdapter(context, fieldFormats, columnStyle);
        listView.setAdapter(adapter);
        int padding = StringUtils.dip2px(6.67F);
        listView.setHorizontalPadding(padding, padding);
    }

    /**
     * With no category and no codes, the adapter count is set to 0 and a redraw is posted, with no
     * request sent.
     */
    protected void requestQuotes() {
        if (categoryId == -1 && (codeList == null || codeList.size() == 0)) {
            if (adapter != null) {
                adapter.setItemCount(0);
                ((Activity) context).runOnUiThread((new SinglePageHListViewNotifyTask(this)));
            }
            return;
        }
        // When MarkerLoader holds ExtraParams for sortKey, the large request is sent using the
        // mapped sort id and those params' sequence number and codes; categoryId and codeList are
        // not used.
        Map<String, ExtraParams> map = MarkerLoader.getMarkers();
        if (map != null) {
            ExtraParams params = map.get(sortKey);
            if (params != null) {
                int sortFieldMappedId = ErrorCodeMapper.mapErrorCode(sortFieldId);
                requestToken =
                        TradeRequests2.submitLargeRequest(fieldTypes, startPos, pageSize,
                                sortFieldMappedId, sortOrder, params.getSequenceNo(),
                                params.getShortCodes(), dataHandler);
                return;
            }
        }

        // Otherwise a list request goes out for the category or the explicit codes. Either way the
        // returned token is kept in requestToken.
        requestToken =
                TradeRequests2.submitListRequest(categoryId, startPos, pageSize, sortFieldId,
                        sortOrder, fieldTypes, codeList, dataHandler);
    }

    protected void updateTotalCount() {
        // Precedence: the marker's mode, then the 4609 special sum, then the category's own detail
        // unit, then the 4865 special sum. It stays 0 when nothing matches.
        totalCount = 0;
        Map<String, ExtraParams> map = MarkerLoader.getMarkers();
        if (map != null) {
            ExtraParams params = map.get(sortKey);
            if (params != null) {
                totalCount = params.getMode();
                return;
            }
        }
        if (categoryId == 4609) {
            // Units are added as ints, so the short parts cannot overflow. Example: units 100, 50
            // and 20 give 170, plus 30 for 4613 when szmarket_contain_sanban is "true", making
            // 200.
            short addNum = 0;
            short temNum = 0;
            StockField field = SecurityInfoReport.getInstance().findDetail(4609);
            if (field != null) {
                addNum = field.unit;
            }
            field = SecurityInfoReport.getInstance().findDetail(4614);
            if (field != null) {
                temNum = field.unit;
            }
            field = SecurityInfoReport.getInstance().findDetail(4621);
            totalCount = addNum + temNum + (field != null ? field.unit : 0);

            field = SecurityInfoReport.getInstance().findDetail(4613);
            if (field != null) {
                if (AppContext.getInstance().getConfig().getString("szmarket_contain_sanban")
                        .equals("true")) {
                    totalCount += field.unit;
                }
            }
        } else {
            StockField field = SecurityInfoReport.getInstance().findDetail(categoryId);
            if (field != null) {
                totalCount = field.unit;
            } else {
                // 4865 is summed from 4353, 4609, 4614 and 4621 only when no detail exists for
                // 4865 itself.
                if (categoryId == 4865) {
                    int sum = 0;
                    field = SecurityInfoReport.getInstance().findDetail(4353);
                    if (field != null) {
                        sum += field.unit;
                    }
                    field = SecurityInfoReport.getInstance().findDetail(4609);
                    if (field != null) {
                        sum += field.unit;
                    }
                    field = SecurityInfoReport.getInstance().findDetail(4614);
                    if (field != null) {
                        sum += field.unit;
                    }
                    field = SecurityInfoReport.getInstance().findDetail(4621);
                    if (field != null) {
                        sum += field.unit;
                    }
                    totalCount = sum;

                    field = SecurityInfoReport.getInstance().findDetail(4613);
                    if (field != null) {
                        if (AppContext.getInstance().getConfig().getString("szmarket_contain_sanban")
                                .equals("true")) {
                            totalCount += field.unit;
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The total is recomputed before the task is built, and nextSequence gives each resume a
        // fresh sequence number.
        updateTotalCount();
        if (autoRequest) {
            sortRequest =
                    new SortQueryTask(categoryId, startPos, pageSize, sortFieldId, sortOrder,
                            fieldTypes, codeList, dataHandler, nextSequence());
            // The observer is removed in onPause, so each resume/pause pair registers and
            // unregisters exactly one SortQueryTask.
            NetworkManager.addObserver(sortRequest);
        }
    }

    @Override
    public void onPause() {
        // The null check covers pages that had autoRequest false and never switched category,
        // since neither onResume nor switchCategory created a task.
        if (sortRequest != null) {
            NetworkManager.removeObserver(sortRequest);
        }
        super.onPause();
    }

    protected boolean refreshing = false;

    /**
     * Receives replies for requests sent from this page; it is passed to TradeRequests2 and to
     * every SortQueryTask.
     */
    public Handler dataHandler = new SinglePageHListViewMessageHandler(this);

    /** 切换分类时置位 */
    protected boolean categorySwitching = false;

    /**
     * Resets paging and the adapter's index window to 0 before storing the new category. pageSize
     * goes back to 20 here, not to the list_size value read in initView.
     */
    protected final void switchCategory(int category, String categoryName) {
        categorySwitching = true;
        resultOffset = 0;
        resultEnd = 0;
        startPos = 0;
        pageOffset = 0;
        if (this.adapter != null) {
            adapter.setMinIndex(resultOffset);
            adapter.setMaxIndex(resultEnd);
        }
        sortKey = categoryName;
        categoryId = category;
        startPos = 0;
        pageOffset = 0;
        pageSize = 20;
        updateTotalCount();
        // updateSortTitle returns sortKey, or "" when it is null, so the title bar shows the
        // category name passed in.
        String title = updateSortTitle();

        TitleBarManager.getInstance().setTitle(title);
        // The previous request is removed here, so after this call only the new SortQueryTask is
        // registered, and onPause later removes it.
        if (sortRequest != null) {
            NetworkManager.removeObserver(sortRequest);
        }
        sortRequest =
                new SortQueryTask(categoryId, startPos, pageSize, sortFieldId, sortOrder, fieldTypes,
                        codeList, dataHandler, nextSequence());
        NetworkManager.addObserver(sortRequest);
        requestQuotes();
    }

    /**
     * Reads rows 0 to pageSize-1 by moving the body's index. Field 1 is the code, and fields 2 and
     * 49 are divided by 1000; for example "123450" becomes 123.45.
     */
    protected final void parseQuoteModels(DdxQueryResponse body, int pageSize) {
        quoteModels.clear();
        for (int i = 0; i < pageSize; i++) {
            body.setIndex(i);
            StockPosition position = new StockPosition();
            position.setStockCode(body.getValueString((byte) 1));
            position.setQuote(body.getCurrentRecord());
            // A parse failure keeps the entry. If field 2 fails, field 49 is not parsed either, so
            // both prices keep their defaults.
            try {
                position.setPreviousClose(Float.parseFloat(body
                        .getValueString((byte) 2)) / 1000f);
                position.setCurrentPrice(Float.parseFloat(body
                        .getValueString((byte) 49)) / 1000f);
            } catch (Exception e) {
                // 价格解析失败时仍保留该条目
            }
            quoteModels.add(position);
        }

    }

    /**
     * The row id is cast to int and used as the adapter position. Rows whose code or quote name is
     * empty open nothing.
     */
    protected final void onItemClicked(long id) {
        StockPosition position = new StockPosition();
        if (this.adapter != null) {
            DdxQueryResponse body;
            Object item = this.adapter.getItem((int) id);
            if (item != null && item instanceof DdxQueryResponse) {
                int index = (int) id;
                body = (DdxQueryResponse) this.adapter.getItem(index);
                position.setQuote(body.getCurrentRecord());
                position.setStockCode(body.getValueString((byte) 1));
                if (StringUtils.isEmpty(position.getStockCode())
                        || StringUtils.isEmpty(position.getQuote().getName())) {
                    return;
                }
                // Publishes the whole parsed list, not just the clicked row, before navigating.
                AppContext.getInstance().setQuoteList(quoteModels);
                Navigator.openStockDetail(context, position);
            }
        }
    }

    /**
     * 服务分页偏移量
     */
    protected int resultOffset = 0;

    /**
     * 服务Session号
     */
    protected int resultEnd = 0;

    /**
     * Order 0 gets ↑ and any other value ↓. With sortFieldId 0 the title is written without an
     * arrow. Example: sortTitle X with order 1 puts X↓ in column titleColumn (3 by default). A
     * blank sortTitle writes nothing.
     */
    protected final String updateSortTitle() {
        String mark = sortOrder == 0 ? "↑" : "↓";

        if (sortFieldId == 0) {
            if (sortTitle != null && sortTitle.trim().length() != 0) {
                listView.setColumnTitle(titleColumn, sortTitle);
            }
        } else {
            if (sortTitle != null && sortTitle.trim().length() != 0) {
                listView.setColumnTitleSafe(titleColumn, sortTitle + mark);
            }
        }
        if (sortKey == null) {
            sortKey = "";
        }
        return sortKey;
    }

    int defaultRowCount = 6;

}
