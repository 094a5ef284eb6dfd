/*
 * Paged list of stock news that loads one page per request and moves between pages when the list
 * reports reaching its top or bottom. load stores the key and page size, marks the view ready,
 * shows a fresh title adapter and sends a news query at the current offset through
 * responseHandler. onReachTop and onReachBottom shift the offset by one page and load again. The
 * static helpers either build the adapter chosen by viewType or fill and show a reused popup.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.SettlementFileQuery;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupedTableAdapter;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.base.adapter2.ColligateInfoTitleAdapter;
import com.wellebex.winner.application.hsactivity.info.activity.InfoPopupView;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInfoItemView;
import com.wellebex.winner.application.widget.ContainerListener;
import com.wellebex.winner.application.widget.MovePageListView;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class ColligateStockInformationView extends MovePageListView implements ContainerListener {
    /**
     * Set by the first load with a non-null key; both page-edge handlers do nothing while it is
     * false.
     */
    private boolean    ready;
    String             title;
    String[]           firstColumn;
    
    String[]           secondColumn;
    String[]           thirdColumn;
    String[]           fourthColumn;
    String[]           fifthColumn;
    boolean            hasNextPage;
    
    /**
     * Start offset of the current page, sent with each query and moved by pageSize at the page
     * edges.
     */
    private short      offset;
    private ItemKey    currentKey;
    
    short              pageSize          = 20;
    /**
     * Chooses the adapter in showInfoList: 1 gives the grouped stock info table, 0 gives the title
     * list, and any other value shows nothing.
     */
    byte               viewType;
    private boolean    fitContentHeight  = false;
                                          
    private String     requestTag;
    GroupedTableAdapter<MyStockInfoItemView> stockAdapter;
    int                titleCount;
    
    ResponseHandler    responseHandler   = new ColligateStockResponseListener(this);
    AdapterView.OnItemClickListener itemClickListener = new ColligateItemClickListener(this);
    InfoPopupView      infoPopup;
    int              index;
    
    // viewType 为 1 时使用个股资讯适配器，为 0 时使用标题适配器
    static void showInfoList(final ColligateStockInformationView view, final SettlementFileQuery data) {
        // The adapter is built here but attached by the task posted to responseHandler, so the
        // list changes only when that task runs.
        if (view.viewType == 1) {
            view.stockAdapter = new GroupedTableAdapter<>(view.getContext(),
                    MyStockInfoItemView.class);
            view.stockAdapter.setTextColor(view.getResources().getColor(R.color.colligate_stock_infomation));
            view.stockAdapter.setBackgroundRes();
            view.stockAdapter.setDataWithProvider(data, new SendDateProvider(view));
            view.responseHandler.post(new ColligateAdapterUpdater(view));
        } else if (view.viewType == 0) {
            final ColligateInfoTitleAdapter adapter = new ColligateInfoTitleAdapter(view.getContext(),
                    ColligateInfoTitleView.class);
            adapter.setData(data);
            view.responseHandler.post(new ColligateAdapterSetter(view, adapter));
        }
    }
    
    static void showInfoPopup(final ColligateStockInformationView view, final String[] contents,
            final String[] dates, final String[] titles, final int infoType, final int position,
            final String[] sources, final String[] urls) {
        // The popup is created on first use and reused afterwards; infoType is passed to setCount.
        if (view.infoPopup == null) {
            view.infoPopup = new InfoPopupView(view.getContext());
        }
        view.infoPopup.setTitles(titles);
        view.infoPopup.setContents(contents);
        view.infoPopup.setDates(dates);
        view.infoPopup.setPosition(position);
        view.infoPopup.setCount(infoType);
        view.infoPopup.enableNetwork();
        view.infoPopup.setFirstParams(sources);
        view.infoPopup.setSecondParams(urls);
        view.infoPopup.show();
    }
    
    public final void resetViewType() {
        // A later showInfoList call then builds the title adapter.
        this.viewType = 0;
    }
    
    public ColligateStockInformationView(Context context) {
        super(context);
    }
    
    public ColligateStockInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ColligateStockInformationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public final void adjustHeight() {
        ListAdapter adapter = getAdapter();
        if (fitContentHeight && adapter != null) {
            int listHeight = 0;
            final int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                View item = adapter.getView(i, null, this);
                // measure(0, 0) passes UNSPECIFIED measure specs, so each item reports its natural
                // height.
                item.measure(0, 0);
                listHeight += item.getMeasuredHeight();
            }
            
            final ViewGroup.LayoutParams lp = getLayoutParams();
            // The height covers the items plus the dividers between them, so three 60 px items
            // with a 2 px divider give 180 + 4 = 184.
            lp.height = listHeight + (getDividerHeight() * (adapter.getCount() - 1));
            setLayoutParams(lp);
        }
    }
    
    @Override
    public boolean requestFocus(final int direction, final Rect previouslyFocusedRect) {
        // Always returns false without calling super, so this overload never gives the list focus.
        return false;
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnItemClickListener(itemClickListener);
        // Registering itself as page listener lets the list report page edges back to onReachTop
        // and onReachBottom.
        setPageListener(this);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-queries the current page on every attach; before any load currentKey is null, so load
        // returns at once.
        load(currentKey, pageSize);
        
    }
    
    public final void load(ItemKey key, short pageSize) {
        // The guard tests the stored page size, not the argument; the argument replaces the stored
        // value only after the guard passes.
        if (key == null || this.pageSize <= 0) {
            return;
        }
        this.pageSize = pageSize;
        currentKey = key;
        ready = true;
        
        // A new title adapter without data is set before the query, so the old page is cleared
        // while the new one loads.
        setAdapter(new ColligateInfoTitleAdapter(getContext(), ColligateInfoTitleView.class));
        
        // Asks for pageSize + 1 records starting at offset, for example 21 records from offset 40.
        TradeRequests2
                .queryStockNews(key.getName(), offset, (short) (this.pageSize + 1), responseHandler, requestTag);
    }
    
    @Override
    public final void onReachTop() {
        if (!ready) {
            return;
        }
        
        if (offset == 0) {
            StringUtils.showToast("已经是第一页了");
        } else {
            // With a pageSize of 20, an offset of 40 becomes 20; the compound assignment narrows
            // the result back to short.
            offset -= pageSize;
            load(currentKey, pageSize);
        }
        
    }
    
    @Override
    public final void onReachBottom() {
        if (!ready) {
            return;
        }
        if (!hasNextPage) {
            StringUtils.showToast("已经是最后一页了");
        } else {
            offset += pageSize;
            load(currentKey, pageSize);
        }
    }
    
    @Override
    public final void onVisibleRangeChanged(final int width, final int height) {
    }
}
