/*
 * Base activity for a paged, sortable quote list shown in a PullHListView, with columns and
 * request parameters supplied by subclasses. Creation sets the layout and reads the page size from
 * the app config. It then lets setupContent fill columnIds, columnTitles, listStyle and rowData,
 * after which setupList builds the column-title map and a BaseQuoteAdapter. Requests go out
 * through TradeRequests2 or through a SortQueryTask observer on NetworkManager, both carrying
 * handler. Both request paths ask for pageSize + 1 rows so normalizeCount can tell whether a
 * further page exists. onResume registers the sort task and the push subscription and onPause
 * removes both, while pushes reach the UI thread through ResultApplyTask.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.BaseQuoteAdapter;
import com.wellebex.winner.application.hsactivity.base.adapter.MenuButtonAdapter;
import com.wellebex.winner.application.hsactivity.quote.sort.SortQueryTask;
import com.wellebex.winner.application.widget.ItemCallback;
import com.wellebex.winner.application.widget.PullHListView;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页面基类
 *
 */
public abstract class AbstractBaseHListActivity extends AbstractActivity implements PushSubscriber {

    /**
     * 当前页序号
     */
    protected short pageIndex = 0;
    /**
     * Rebuilt by each setupList call from rowData and listStyle; onPush ignores pushes while it,
     * or its data, is null.
     */
    public BaseQuoteAdapter adapter;
    /**
     * 每页显示记录数
     */
    protected short pageSize = 20;
    /**
     * 标题列id
     */
    protected int titleColumn = 3;
    /**
     * 排序类型id
     */
    protected int sortField = 10057;
    /**
     * 列id，标题对应关系
     */
    protected SparseArray<String> columnTitleMap = new SparseArray<String>();
    protected TabSelectListener columnSorter;
    protected HListHelper listHelper;
    /**
     * 排序方向 1：降序 0：升序
     */
    protected byte sortOrder = 1;
    protected PullHListView listView;
    /**
     * 列数
     */
    protected int listStyle;
    protected int marketType;
    /**
     * 列名
     */
    protected String[] columnTitles;
    /**
     * 列id
     */
    protected int[] columnIds;
    /**
     * Passed together with listStyle into the BaseQuoteAdapter that setupList builds.
     */
    protected byte[] rowData;
    /**
     * 请求参数
     */
    protected byte[] requestParams;
    /**
     * 列表名
     */
    public String title = "";
    protected String sortLabel = "";
    /**
     * 列表id
     */
    public int blockId = -1;
    /**
     * 自定义列表用股票集合
     */
    public ArrayList<ItemKey> stockList;
    /**
     * 下一页
     */
    protected boolean hasMore = false;
    /**
     * 上一页
     */
    protected boolean hasPreviousPage = false;
    /**
     * 是否设置列表选择监听
     */
    protected boolean autoAttachHeader = true;
    /**
     * 请求的记录开始索引号
     */
    protected short startIndex;
    /**
     * 是否需要右键菜单
     */
    protected boolean contextMenuEnabled = true;
    /**
     * 请求包
     */
    protected SortQueryTask sortRequest = null;
    /**
     * Holds the return value of the last TradeRequests2.submitListRequest call made by
     * requestQuoteData, and stays 0 until the first submit.
     */
    public int requestHandle = 0;


    protected int pendingIndex = -1;
    protected boolean pendingFlag = false;
    /**
     * onResume registers a sort task only while this flag, realtimeEnabled and sortEnabled are all
     * true; clearing any one of them stops the resume-time request.
     */
    protected boolean resumeRefresh = true;
    protected boolean realtimeEnabled = true;
    /**
     * 是否注册排序请求
     */
    protected boolean sortEnabled = true;

    /**
     * 推送数据是否包含列表中的股票
     */
    static boolean hasPushedItem(AbstractBaseHListActivity activity, MainPushDataBase push) {
        // Linear scan that returns true at the first list code the push contains; a null or empty
        // code list yields false without touching the push.
        if (activity.items != null && activity.items.size() > 0) {
            for (int i = 0; i < activity.items.size(); i++) {
                if (push.containsCode(activity.items.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * runOnUiThread runs ResultApplyTask at once when already on the UI thread and posts it
     * otherwise. Pushes that arrive before setupList has created the adapter, or while the adapter
     * holds no data, are dropped.
     */
    @Override
    public final void onPush(MainPushDataBase r) {
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        runOnUiThread(new ResultApplyTask(this, r));
    }

    /**
     * 请求序号
     */
    short requestId;
    /**
     * 列表股票代码集合
     */
    List<ItemKey> items;
    protected int totalCount = 0;
    private List<StockPosition> displayItems = new ArrayList<StockPosition>();
    /**
     * Receives list responses: it is passed to submitListRequest and to every SortQueryTask, and
     * it also runs the ReloadTask posted during creation.
     */
    public Handler handler = new QueryResponseHandler(this);
    /**
     * 列表区域
     */
    private LinearLayout listContainer;
    /**
     * 内容区域
     */
    private LinearLayout contentContainer;

    /**
     * Failures while restoring saved view state are printed and swallowed, so the activity still
     * starts.
     */
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final List<ItemKey> getStockCodes() {
        return items;
    }

    /**
     * Increments and then wraps with modulo 499, so results run 1, 2, …, 498, 0, 1; from 498 the
     * next value is 499 % 499 = 0. The short cannot overflow because it stays below 499.
     */
    protected final short nextRequestId() {
        requestId++;
        requestId = (short) (requestId % 499);
        return requestId;
    }

    /**
     * setContentView triggers this, so listView is resolved before onWellebexCreate goes on to use
     * it, and a layout without R.id.HList fails here. R.id.list and R.id.content may be absent, in
     * which case those fields are null.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        listView = (PullHListView) findViewById(R.id.HList);
        if (listView == null) {
            throw new RuntimeException(
                    "Your content must have a ListView or a HListView whose id "
                            + "attribute is 'android.R.id.list' or 'R.id.HList'");
        }
        listView.setOnItemClickListener(itemClickListener);
        listContainer = (LinearLayout) findViewById(R.id.list);
        contentContainer = (LinearLayout) findViewById(R.id.content);
    }

    /**
     * 点开列表后第一页的请求记录条数
     */
    public final int getPageSize() {
        return pageSize;
    }

    /**
     * Builds a StockPosition from the long-pressed row and dispatches on item ids 1 to 8; any
     * other id goes to the superclass. Prices are strings divided by 1000, with field 2 as
     * previous close and field 49 as current price, so "12345" becomes 12.345. A parse failure
     * skips the remaining price fields instead of aborting the menu action.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        AdapterView.AdapterContextMenuInfo mi;
        try {
            // Menu info of any other type means there is no row position to read, so the item is
            // reported as unhandled.
            mi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        } catch (ClassCastException e) {
            // context menu info不正确
            return handled;
        }
        StockPosition pos = new StockPosition();
        DdxQueryResponse rsp = (DdxQueryResponse) adapter.getItem(mi.position);
        pos.setQuote(rsp.getCurrentRecord());
        pos.setStockCode(rsp.getValueString((byte) 1));
        try {
            pos.setPreviousClose(Float.parseFloat(rsp
                    .getValueString((byte) 2)) / 1000f);
            pos.setCurrentPrice(Float.parseFloat(rsp
                    .getValueString((byte) 49)) / 1000f);
        } catch (Exception e) {
        }
        switch (item.getItemId()) {
            case 1:
                // 分时
                com.wellebex.winner.helper.Navigator.openFenshiDetail(this,
                        pos);
                handled = true;
                break;
            case 2:
                // 资料
                com.wellebex.winner.helper.Navigator.openStockDetail(this,
                        pos);
                handled = true;
                break;
            case 3:
                // 走势
                handled = true;
                break;
            case 4:
                // 成交明细
                com.wellebex.winner.helper.Navigator.openTickDetail(this,
                        pos);
                handled = true;
                break;
            case 5:
                // F10
                com.wellebex.winner.helper.Navigator.openF10(this, pos);
                handled = true;
                break;
            // For items 6 and 7, the toast appears only when the user store reports a change and
            // the row has a quote record.
            case 6:
                // 加入自选
                if (AppContext.getInstance().getUserStore().addMyStock(
                        pos.getQuote())) {
                    if (pos.getQuote() != null) {
                        String msg = pos.getStockCode() + " 添加成功";
                        StringUtils.showToast(this, msg);
                    }
                }
                handled = true;
                break;
            case 7:
                // 删除自选
                if (AppContext.getInstance().getUserStore().removeMyStock(
                        pos.getQuote())) {
                    if (pos.getQuote() != null) {
                        String msg = pos.getStockCode() + " 删除成功";
                        StringUtils.showToast(this, msg);
                    }
                }
                handled = true;
                break;
            case 8:
                // Item 8 saves every row of the list, not just the pressed one, before opening the
                // chosen stock.
                addAllToGroup(pos);
                handled = true;
                break;
            default:
                // 没有匹配
                handled = super.onContextItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * 保存列表中的行情并打开所选股票
     *
     * @param pos
     */
    private void addAllToGroup(StockPosition pos) {
        // Walks every record of the response held as adapter item 0, moving it to each row with
        // setIndex, and skips records whose key index is 0. Kept rows get the same /1000 price
        // scaling as the context menu. The list is stored in AppContext before openDdeFromActivity
        // opens pos.
        DdxQueryResponse m = (DdxQueryResponse) adapter.getItem(0);
        ArrayList<StockPosition> list = new ArrayList<StockPosition>();
        int s = m.size2();
        for (int i = 0; i < s; i++) {
            m.setIndex(i);
            ItemKey obj = m.getCurrentRecord();
            if (obj.getIndex() == 0) {// 空记录
                continue;
            }
            StockPosition sp = new StockPosition();
            sp.setStockCode(m.getValueString((byte) 1));
            sp.setQuote(obj);
            try {
                sp.setPreviousClose(Float.parseFloat(m
                        .getValueString((byte) 2)) / 1000f);
                sp.setCurrentPrice(Float.parseFloat(m
                        .getValueString((byte) 49)) / 1000f);
            } catch (Exception e) {
            }
            list.add(sp);
        }
        AppContext.getInstance().setQuoteList(list);
        com.wellebex.winner.helper.Navigator.openDdeFromActivity(this, pos);
    }

    /**
     * pageSize comes from the config key list_size, narrowed to short; switchCategory later resets
     * it to 20. contextMenuEnabled must be set before this runs to have any effect. With
     * autoAttachHeader on, setHeaderWidget receives the current headerWidget field, which is null
     * unless assigned earlier, so a PageNavigationListener is installed.
     */
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.quote_index_activity);
        pageSize = (short) getWinnerApplication().getConfig()
                .getInt("list_size");
        if (contextMenuEnabled) {
            registerForContextMenu(listView);
        }
        listView.disableTextFilter();
        listView.requestFocus();
        listView.requestFocusFromTouch();
        listView.highlightHeader();
        listView.setTextColor4(ColorConst.getColor(R.color.quote_title_text_color));
        // setupContent runs first so subclasses can fill columnIds, columnTitles, listStyle and
        // rowData before setupList uses them. The reload is posted so it runs after creation
        // finishes.
        setupContent();
        handler.post(new ReloadTask(this));
        setupList();
        if (autoAttachHeader) {
            setHeaderWidget(headerWidget);
        }
    }

    /**
     * 预创建
     */
    protected static void onPreCreate() {

    }

    /**
     * 后创建
     */
    protected static void onPostCreate() {

    }

    private ItemCallback headerWidget;

    /**
     * A null widget falls back to a PageNavigationListener, so the list has a selection listener
     * after every call.
     */
    public final void setHeaderWidget(ItemCallback headerWidget) {
        this.headerWidget = headerWidget;
        if (this.headerWidget == null) {
            listView.setSelectionListener(new PageNavigationListener(
                    this));
        } else {
            listView.setSelectionListener(this.headerWidget);
        }
    }

    /**
     * Rebuilds the id-to-title map, skipping ids of -1, and requires columnTitles to be at least
     * as long as columnIds. For example, ids {1, -1, 10057} with titles {A, B, C} give {1: A,
     * 10057: C}; with sortField 10057 the sortLabel becomes C, otherwise it stays empty. A fresh
     * adapter replaces any previous one.
     */
    protected final void setupList() {
        columnTitleMap.clear();
        sortLabel = "";
        if (columnIds != null) {
            for (int i = 0; i < columnIds.length; i++) {
                if (columnIds[i] != -1) {
                    columnTitleMap.put(columnIds[i], columnTitles[i]);
                }
            }
        }
        if (columnTitleMap.get(sortField) != null) {
            sortLabel = columnTitleMap.get(sortField);
        }
        listView.setColumnCount(listStyle);
        listView.setTitles(columnTitles, columnIds,
                new TabClickListener(this));
        adapter = new BaseQuoteAdapter(this, rowData, listStyle);
        listView.setListAdapter(adapter);
        // 6.67 dp is converted to pixels and used for both column paddings.
        int p = StringUtils.dip2px(6.67f);
        listView.setColumnPadding(p, p);
    }

    /**
     * The resume-time SortQueryTask is detached from NetworkManager first. With no block id and an
     * empty or null custom stock list there is nothing to request, so the adapter is set to zero
     * rows and refreshed on the UI thread. Otherwise pageSize + 1 rows are requested starting at
     * startIndex.
     */
    public void requestQuoteData() {
        NetworkManager.removeObserver(sortRequest);
        if (blockId == -1 && (stockList == null || stockList.size() == 0)) {
            if (adapter != null) {
                adapter.setCount(0);
                runOnUiThread(new AdapterRefreshTask(this));
            }
        } else {
            requestHandle = TradeRequests2.submitListRequest(blockId,
                    startIndex, (short) (pageSize + 1), sortField, sortOrder,
                    requestParams, stockList, handler);
        }
    }

    /**
     * A new SortQueryTask is built on every resume from the current paging and sort settings plus
     * a fresh request id. Push registration happens regardless of the three flags.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sortEnabled && resumeRefresh && realtimeEnabled) {
            sortRequest = new SortQueryTask(blockId, startIndex,
                    (short) (pageSize + 1), sortField, sortOrder, requestParams,
                    stockList, this.handler, this.nextRequestId());
            NetworkManager.addObserver(sortRequest);
        }
        PushManager.register(this);
    }

    /**
     * Undoes both registrations made in onResume.
     */
    @Override
    protected void onPause() {
        if (sortRequest != null) {
            NetworkManager.removeObserver(sortRequest);
        }
        super.onPause();
        PushManager.unregister(this);
    }

    /**
     * Trims the extra probe row: with pageSize 20, a count of 21 sets hasMore and returns 20,
     * while a count of 15 clears hasMore and returns 15. updateHasMore runs after hasMore is set
     * so subclasses can override the value, and hasPreviousPage is true whenever pageIndex is
     * non-zero.
     */
    protected final int normalizeCount(int cnt) {
        if (cnt == (pageSize + 1)) {
            hasMore = true;
            cnt = pageSize;
        } else {
            hasMore = false;
        }
        updateHasMore();
        hasPreviousPage = pageIndex == 0 ? false : true;
        return cnt;
    }

    protected void setupContent() {

    }

    /**
     * 应答到达时把当前页序号移到请求的开始索引
     */
    protected void resetPaging() {
        pageIndex = startIndex;
    }

    /**
     * 本地分页的子类据此重算是否有下一页
     */
    protected void updateHasMore() {

    }

    /**
     * Keeps startIndex and sortField; only the direction changes before the data is requested
     * again.
     */
    protected final void sortAscending() {
        this.sortOrder = 0;
        requestQuoteData();
    }

    int scrollPosition = 0;

    private Dialog moreMenuDialog;
    private GridView moreMenuGrid;

    protected void buildTitleHook() {

    }

    protected static void onDataLoaded() {

    }

    /**
     * Switching category returns to the first record with a page size of 20, replacing the
     * configured list_size. marketType stays -1 unless SecurityInfoReport has a detail for the new
     * block, in which case it takes that entry's unit. The title is rebuilt before the new request
     * goes out.
     */
    public void switchCategory(int blockId, String title) {
        this.title = title;
        this.blockId = blockId;
        this.startIndex = 0;
        this.pageIndex = 0;
        this.pageSize = 20;
        marketType = -1;
        SecurityInfoReport.getInstance();
        StockField securityInfoField = SecurityInfoReport
                .findDetail(this.blockId);
        if (securityInfoField != null) {
            marketType = securityInfoField.unit;
        }
        setCustomeTitle(buildTitle());
        requestQuoteData();
    }

    /**
     * Rebuilds displayItems from the first c rows of the response, moving it through setIndex and
     * applying the same /1000 price scaling; onRowClick hands this list to AppContext.
     */
    protected final void cacheRowItems(DdxQueryResponse m, int c) {
        displayItems.clear();
        for (int i = 0; i < c; i++) {
            m.setIndex(i);
            StockPosition sp = new StockPosition();
            sp.setStockCode(m.getValueString((byte) 1));
            sp.setQuote(m.getCurrentRecord());
            try {
                sp.setPreviousClose(Float.parseFloat(m
                        .getValueString((byte) 2)) / 1000f);
                sp.setCurrentPrice(Float.parseFloat(m
                        .getValueString((byte) 49)) / 1000f);
            } catch (Exception e) {
            }
            displayItems.add(sp);
        }
    }

    /**
     * Uses the row id, not row, as the adapter index, and does nothing unless that item is a
     * DdxQueryResponse. displayItems is passed as it stands, so it reflects the last cacheRowItems
     * call.
     */
    protected void onRowClick(ListView l, View v, int row, long id) {
        StockPosition p = new StockPosition();
        if (adapter != null && adapter.getItem((int) id) instanceof DdxQueryResponse) {
            DdxQueryResponse r = (DdxQueryResponse) adapter.getItem((int) id);
            p.setQuote(r.getCurrentRecord());
            p.setStockCode(r.getValueString((byte) 1));
            AppContext.getInstance().setQuoteList(displayItems);
            com.wellebex.winner.helper.Navigator.openStockDetail(this, p);
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        return buildTitle();
    }

    /**
     * Descending order (sortOrder 1) shows ↓ and ascending order shows ↑. With sortField 0 the
     * label goes into the title column unchanged; otherwise a label such as 涨幅 in descending order
     * is shown asynchronously as 涨幅↓. A blank label leaves the column untouched, and a null title
     * is stored back as empty.
     */
    protected String buildTitle() {
        String rockArrow = "↓";
        if (sortOrder == 0) {
            rockArrow = "↑";
        }
        if (sortField == 0) {
            if (sortLabel != null && sortLabel.trim().length() != 0)
                listView.setColumnTitle(titleColumn,
                        sortLabel);
        } else {
            if (sortLabel != null && sortLabel.trim().length() != 0)
                listView.setColumnTitleAsync(titleColumn,
                        sortLabel + rockArrow);
        }
        if (title == null) {
            title = "";
        }
        return title;
    }

    /**
     * 列表点击处理
     */
    private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);

    /**
     * 加载更多菜单
     *
     * @param menuItems
     */
    public final void setMoreMenuItems(IconMenuItem[] menuItems) {
        // The grid and its dialog are created on the first call and reused afterwards. Each call
        // installs a new MenuButtonAdapter over the items, copied into a list and laid out in
        // three columns.
        if (moreMenuDialog == null) {
            moreMenuGrid = (GridView) LayoutInflater.from(this).inflate(R.layout.winner_moremenu, null);
            moreMenuGrid.setOnItemClickListener(moreMenuItemListener);
            moreMenuDialog = createMenuDialog(moreMenuGrid);
        }

        ArrayList<IconMenuItem> listItems = new ArrayList<IconMenuItem>();
        for (int i = 0; i < menuItems.length; i++) {
            listItems.add(menuItems[i]);
        }
        MenuButtonAdapter adapter = new MenuButtonAdapter(getApplicationContext(), listItems);
        adapter.setClickListener(new ItemSelectCallback(this));
        moreMenuGrid.setAdapter(adapter);
        moreMenuGrid.setNumColumns(3);

    }

    /**
     * 设置更多菜单的位置
     *
     * @param menuY
     */
    public final void setMoreMenuY(int menuY) {
        // Edits the dialog window's layout attributes in place, so setMoreMenuItems must have run
        // first, since the dialog is created there.
        moreMenuDialog.getWindow().getAttributes().gravity = Gravity.TOP;
        moreMenuDialog.getWindow().getAttributes().y = menuY;
    }

    /**
     * 取消加载更多菜单
     */
    protected final void dismissMoreMenu() {
        // Also requires setMoreMenuItems to have created the dialog.
        moreMenuDialog.dismiss();
    }

    /**
     * 显示更多菜单
     */
    public final void displayMoreMenu() {

        // Also requires setMoreMenuItems to have created the dialog.
        moreMenuDialog.show();

    }

    /**
     * 更多菜单列表点击监听
     */
    private AdapterView.OnItemClickListener moreMenuItemListener = new HListItemClickListener(this);

}
