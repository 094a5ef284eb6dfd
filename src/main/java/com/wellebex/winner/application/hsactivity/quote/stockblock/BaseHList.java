/*
 * Horizontal quote list that pages through sorted query results, shows them in a BaseQuoteAdapter
 * and subscribes to push updates while its window is visible. setColumns must run before any
 * request, because it creates the adapter that the request methods and the push handler use. Each
 * request replaces the registered SortQueryTask, empties the adapter and records the returned
 * requestId. BlockDataHandler compares replies against requestId and sequence, fills models and
 * the adapter, and posts a refresh. Pushes are applied on the view's thread through
 * AdapterUpdateTask.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.BaseQuoteAdapter;
import com.wellebex.winner.application.hsactivity.quote.sort.SortQueryTask;
import com.wellebex.winner.application.widget.HListView;
import com.wellebex.winner.application.widget.ItemCallback;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本的横屏列表
 */
public class BaseHList extends HListView implements PushSubscriber {
    protected short pageIndex = 0;
    /**
     * Rows per page; each request asks for pageSize + 1 rows so that the reply reveals whether
     * another page follows.
     */
    protected short pageSize = 20;
    protected String title;
    protected short startPos;
    private List<StockPosition> models;
    protected int labelColumn = 3;
    /**
     * Key into fieldNames whose name labels the sort column.
     */
    protected int sortField = 10057;
    /**
     * Maps column id to column name; setColumns fills it for every id other than -1.
     */
    protected SparseArray<String> fieldNames = new SparseArray<String>();
    /**
     * 0 appends an up arrow to the sort column title; any other value appends a down arrow.
     */
    protected byte sortOrder = 1;
    protected String[] columnNames;
    protected int[] columnIds;
    protected byte[] columnTypes;
    protected byte[] columnFlags;
    protected int marketType = -1;
    /**
     * Set by BlockDataHandler when a reply held the extra row beyond a full page.
     */
    protected boolean hasMore = false;
    protected boolean autoListen = true;
    protected boolean enableSort = true;
    /**
     * 数据请求对象
     */
    protected SortQueryTask sortRequest = null;

    /**
     * Id returned by the latest submit call; replies and posted refreshes are matched against it.
     */
    protected int requestId = 0;
    protected boolean enabled = true;

    public Handler messageHandler = new BlockDataHandler(this);

    protected UpdateCallback listener;
    protected BaseQuoteAdapter adapter;
    /**
     * Counter stamped on each SortQueryTask; it cycles through 1 to 498 and then 0.
     */
    short sequence;

    /**
     * Taken from SecurityInfoReport's unit for the market, or -1 if none; BlockDataHandler shows
     * it as a total page count when positive.
     */
    short precision;
    RefreshCallback selectionCallback;

    public BaseHList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseHList(Context paramContext) {
        super(paramContext);
        init();
    }

    public final void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            PushManager.addSubscriber(this);
        } else {
            PushManager.removeSubscriber(this);
        }
    }

    /**
     * 填充数据
     *
     * @param response
     * @param length
     */
    protected final void fillItems(DdxQueryResponse response, int length) {
        // models is rebuilt from the first length rows. A row whose price fields fail to parse
        // keeps its code and quote, has no prices set, and is still added.
        models.clear();
        for (int i = 0; i < length; i++) {
            response.setIndex(i);
            StockPosition model = new StockPosition();
            model.setStockCode(response.getValueString((byte) 1));
            model.setQuote(response.getCurrentRecord());
            try {
                // Prices arrive as integer strings in thousandths, so "12345" becomes 12.345.
                model.setPreviousClose(Float.parseFloat(response.getValueString((byte) 2)) / 1000);
                model.setCurrentPrice(Float.parseFloat(response.getValueString((byte) 49)) / 1000);
            } catch (Exception e) {
            }
            models.add(model);
        }
    }

    /**
     * 打开股票详情
     *
     * @param pos 位置
     */
    protected final void openStockDetail(long pos) {
        StockPosition model = new StockPosition();
        // Only rows backed by a DdxQueryResponse open; the current models list is handed to
        // AppContext before navigating.
        if (adapter.getItem((int) pos) instanceof DdxQueryResponse) {
            DdxQueryResponse response = (DdxQueryResponse) adapter.getItem((int) pos);
            model.setQuote(response.getCurrentRecord());
            model.setStockCode(response.getValueString((byte) 1));
            AppContext.getInstance().setQuoteList(models);
            Navigator.openStockDetail(getContext(), model);
        }
        return;
    }

    public final BaseQuoteAdapter getAdapter() {
        return adapter;
    }

    boolean autoRefresh = true;

    public final void setSelectionCallback(RefreshCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    private ItemCallback cachedAdapter;

    private void init() {
        models = new ArrayList<StockPosition>();
        // With the field defaults, autoListen is true and cachedAdapter has no value yet, so the
        // scroll listener installed is a new BlockPageNavigator.
        resetHeaderBackground();
        setTextColor3(ColorConst.getColor(R.color.quote_title_text_color));
        if (autoListen) {
            if (cachedAdapter == null) {
                setContainerScrollListener(new BlockPageNavigator(this));
            } else {
                setContainerScrollListener(cachedAdapter);
            }
        }
    }

    /**
     * array3 becomes columnFlags and array4 becomes columnTypes; field is the sort field, level
     * the label column and type the market type. Paging restarts at 0.
     */
    public final void setColumns(String[] array1, int[] array2, byte[] array3,
                                 byte[] array4, int field, int level, short type) {
        columnNames = array1;
        columnIds = array2;
        columnFlags = array3;
        columnTypes = array4;
        sortField = field;
        labelColumn = level;
        marketType = type;

        pageIndex = 0;
        startPos = 0;
        if (columnIds != null) {
            for (int i = 0; i < columnIds.length; i++) {
                if (columnIds[i] != -1) {
                    fieldNames.put(columnIds[i], columnNames[i]);
                }
            }
        }
        setHeaders(columnNames, columnIds, new SortHeaderClickListener(this));
        // For example, with sortOrder 1 and a name for sortField, the label column title becomes
        // that name plus a down arrow; with no name, the title is left alone.
        String s = fieldNames.get(sortField);
        if (s != null) {
            if (sortOrder == 0) {
                s = s + "↑";
            } else {
                s = s + "↓";
            }
            if (s != null && s.length() > 0) {
                updateTitle(labelColumn, s);
            }
        }
        // A new adapter is created on each call, replacing any earlier data.
        adapter = new BaseQuoteAdapter(getContext(), columnFlags, 0);
        setAdapter(adapter);
        setHorizontalPadding(0, 0);
    }

    /**
     * An empty or null label leaves the title unchanged, but the listener is notified in every
     * case.
     */
    final void updateTitle(int level, String label) {
        if (label != null && label.length() != 0) {
            setColumnTitle(level, label);
        }
        if (listener != null) {
            listener.onUpdate();
        }
    }

    private short nextSequence() {
        sequence++;
        sequence %= 499;
        return sequence;
    }

    /**
     * Resets paging and looks up precision; it stays -1 when the market has no detail.
     */
    public final void setMarketType(int type) {
        marketType = type;
        startPos = 0;
        pageIndex = 0;
        precision = -1;

        SecurityInfoReport.getInstance();
        StockField stock = SecurityInfoReport.findDetail(marketType);
        if (stock != null) {
            precision = stock.unit;
        }
    }

    /**
     * The observer of the previous request is removed before the new one is added. The adapter is
     * emptied before submission so that old rows are not shown while the reply is awaited. Tag
     * 5009 is one of the statuses BlockDataHandler parses.
     */
    public final void requestSortUp(ItemKey stock) {
        NetworkManager.removeObserver(sortRequest);
        sortRequest = new SortQueryTask(marketType, startPos, (short) (pageSize + 1), sortField, sortOrder, columnTypes, stock, messageHandler, nextSequence(), 5009);
        NetworkManager.addObserver(sortRequest);

        adapter.setItemCount(0);
        adapter.notifyDataSetChanged();
        requestId = TradeRequests2.submitSingleRequest(marketType, startPos, (short) (pageSize + 1), sortField, sortOrder, columnTypes, stock, messageHandler);
    }

    /**
     * Same steps as requestSortUp, but tagged 5011 and sent through submitSingleRequestAlt.
     */
    public final void requestSortDown(ItemKey stock) {
        NetworkManager.removeObserver(sortRequest);
        sortRequest = new SortQueryTask(marketType, startPos, (short) (pageSize + 1), sortField, sortOrder, columnTypes, stock, messageHandler, nextSequence(), 5011);
        NetworkManager.addObserver(sortRequest);

        adapter.setItemCount(0);
        adapter.notifyDataSetChanged();
        requestId = TradeRequests2.submitSingleRequestAlt(marketType, startPos, (short) (pageSize + 1), sortField, sortOrder, columnTypes, stock, messageHandler);
    }

    /**
     * Tagged 5012, which BlockDataHandler decodes as ExtendedDdxQueryResponse; unlike the sort
     * requests, the submit call takes no market type.
     */
    protected final void requestLoadMore(ItemKey stock) {
        NetworkManager.removeObserver(sortRequest);
        sortRequest = new SortQueryTask(marketType, startPos, (short) (pageSize + 1), sortField, sortOrder, columnTypes, stock, messageHandler, nextSequence(), 5012);
        NetworkManager.addObserver(sortRequest);

        adapter.setItemCount(0);
        adapter.notifyDataSetChanged();

        requestId = TradeRequests2.submitShortRequest(startPos, (short) (pageSize + 1), sortField, sortOrder, columnTypes, stock, messageHandler);
    }

    public final void cancelRequest() {
        NetworkManager.removeObserver(sortRequest);
    }

    public final void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    public final void onPush(MainPushDataBase push) {
        // Pushes that arrive before setColumns or before any data are dropped; otherwise the
        // update is posted to the view's thread.
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        post(new AdapterUpdateTask(this, push));
    }

    /**
     * Codes from the last reply, set only when autoRefresh is on, and exposed through
     * getStockCodes.
     */
    List<ItemKey> blockItems;

    @Override
    public final List<ItemKey> getStockCodes() {
        return blockItems;
    }

}
