/*
 * Base page for a plain ListView that pages as the user scrolls to either end. initView finds the
 * list and its empty view, attaches the click and scroll listeners, reattaches the stored adapter
 * on later calls and posts loadRunnable. handleScroll turns a scroll position into onLoadNext or
 * onLoadPrevious calls, which subclasses override. At each end it shows a toast that is throttled
 * by toastReady.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListView extends BasePage {

    protected ListView listView;
    protected ListAdapter adapter;
    protected short loadSize = 5;
    public short pageSize = 20;
    /**
     * 一页所问的行数（AH 对照 5005 的第二个参数；AHView 以 pageSize + 1 问，多的一行示意还有下一页；
     * 名称沿用调用者）
     */
    protected static final short LISTVIEW_SORT_DESC = 21;
    protected View.OnKeyListener keyListener;
    private View.OnTouchListener touchListener;
    protected AbsListView.OnScrollListener scrollListener;
    protected int offset = 0;
    protected boolean canLoadMore = true;
    public int pageNo = 0;
    protected int lastPosition = -1;
    /**
     * 是否可分页
     */
    public boolean isPagingEnabled = true;
    /**
     * Created without a looper, so it posts to the thread that builds the page.
     */
    private Handler uiHandler = new Handler();
    private boolean initialized = false;
    protected List<StockPosition> items = new ArrayList<StockPosition>();
    private Runnable loadRunnable = new FocusRunnable(this);

    // Loads the next or previous page when the list is scrolled to one of its ends
    static void handleScroll(AbstractListView view, int firstVisibleItem, int lastVisibleItem, int totalItemCount) {
        // With offset 0 and 20 items, reaching the last row gives targetPosition 19, which is
        // passed to onLoadNext. If paging is disabled, the "last page" toast is shown instead.
        if (view.canLoadMore) {
            if (view.isPagingEnabled) {
                if (lastVisibleItem == totalItemCount - 1) {
                    view.targetPosition = (short) (view.offset + totalItemCount - 1);
                    view.onLoadNext(view.targetPosition);
                }
            } else if (lastVisibleItem == totalItemCount - 1) {
                view.showEdgeToast(!view.isPagingEnabled);
            }
        } else if (firstVisibleItem == 0) {
            // With offset 40 and pageSize 20 this asks for 20 through onLoadPrevious. With offset
            // 10 it would be -10, so it is clamped to 0 and the "first page" toast is shown.
            view.targetPosition = (short) (view.offset - view.pageSize);
            if (view.targetPosition < 0) {
                view.targetPosition = 0;
                view.showEdgeToast(view.canLoadMore);
            } else {
                view.onLoadPrevious(view.targetPosition);
            }
        }
        // Runs on every call, so offset takes targetPosition even when no branch changed it.
        view.offset = view.targetPosition;
    }

    /**
     * Lets the next showEdgeToast call show a toast again; it always returns true.
     */
    static boolean resetToastReady(AbstractListView view) {
        view.toastReady = true;
        return true;
    }

    public AbstractListView(Context context, String activityGroupId, Bundle bundle) {
        super(context, activityGroupId, bundle);
    }

    @Override
    public void initView() {

        View v = findView(android.R.id.empty);
        listView = (ListView) findView(android.R.id.list);
        if (listView == null) {
            throw new RuntimeException("Your content must have a ListView or a HListView whose id attribute is 'android.R.id.list' or 'R.id.HList'");
        }
        if (v != null && listView != null) {
            listView.setEmptyView(v);
        }
        if (listView != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
        if (listView != null)
            listView.setOnScrollListener(getScrollListener());
        // On the second and later calls the stored adapter is set on the list again.
        if (initialized && listView != null) {
            setAdapter(adapter);

        }

        // Posted so the runnable runs after initView returns; initialized is set first.
        uiHandler.post(loadRunnable);
        initialized = true;
    }

    int itemCount = 0;
    /** 按下时的纵坐标，抬起时据此判断上滑或下拉 */
    int touchDownY = 0;
    boolean isLoading = false;
    /**
     * Shared with handleScroll, which writes the computed load position here before copying it
     * into offset.
     */
    short targetPosition = 0;
    boolean toastReady = true;

    private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(
            this);

    protected void onSelected(long selectedId) {
    }

    public final void setAdapter(ListAdapter adapter) {
        // Locks on the page so the field and the list's adapter are changed together.
        synchronized (this) {
            this.adapter = adapter;
            listView.setAdapter(adapter);
        }
    }

    public final ListView getListView() {
        return listView;
    }

    /**
     * Created on first use and reused afterwards; getKeyListener and getScrollListener follow the
     * same pattern.
     */
    protected final View.OnTouchListener getTouchListener() {
        if (this.touchListener == null) {
            this.touchListener = new AbstractListViewTouchListener(this);
        }
        return this.touchListener;
    }

    protected final View.OnKeyListener getKeyListener() {
        if (keyListener == null) {
            keyListener = new AbstractListViewKeyListener(this);
        }
        return keyListener;
    }

    protected int getHeaderCount() {
        return 0;
    }

    protected final AbsListView.OnScrollListener getScrollListener() {
        if (scrollListener == null) {
            scrollListener = new AbstractListViewScrollListener(this);
        }
        return this.scrollListener;
    }

    protected void onLoadNext(short page) {
    }

    protected void onLoadPrevious(short page) {
    }

    protected final void showEdgeToast(boolean isLastPage) {
        // Passing true shows the "last page" message and false the "first page" message.
        // toastReady stays false until something sets it back, such as resetToastReady;
        // AbstractListViewRefreshTask is posted to run after 3000 ms.
        if (toastReady) {
            toastReady = false;
            uiHandler.postDelayed(new AbstractListViewRefreshTask(this), 3000);
            if (isLastPage)
                StringUtils.showToast("已经是最后一页了");
            else
                StringUtils.showToast("已经是第一页了");
        }
    }

}
