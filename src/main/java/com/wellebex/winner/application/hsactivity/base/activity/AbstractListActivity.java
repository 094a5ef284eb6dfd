/*
 * Base trading activity built around the ListView android.R.id.list, paging its data as the user
 * scrolls to an edge. onContentChanged attaches the empty view, row click listener and scroll
 * listener, and posts a ListFocusTask. handleScroll turns edge positions into offsets for the
 * loadNextPage and loadPreviousPage hooks, which are empty here, and keeps currentOffset in step.
 * Edge tips are throttled through canLoadMore, which showEdgeToast clears and enableEdgeToast sets
 * again.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础列表
 *
 */
public abstract class AbstractListActivity extends AbstractTradeActivity {

    protected short loadStep = 5;
    public short pageSize = 20;
    /**
     * 一页所问的行数（AH 对照 5005 的第二个参数；AHView 以 pageSize + 1 问，多的一行示意还有下一页；
     * 名称沿用调用者）
     */
    protected static final short DIRECTION_HIGH_TO_LOW = 21;
    public int currentOffset = 0;
    public boolean loadMoreEnabled = true;
    public int lastPosition = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity; it
     * runs initRunnable and the delayed edge-tip task.
     */
    private Handler handler10 = new Handler();
    private boolean initialized = false;

    protected int selectedPosition = -1;
    public boolean scrollDownward = true;

    /**
     * 内部列表数据
     */
    protected List<StockPosition> dataItems = new ArrayList<StockPosition>();
    protected ListView listView;
    /**
     * 列表适配器
     */
    protected ListAdapter listAdapter;

    private Runnable initRunnable = new ListFocusTask(this);

    /**
     * 滚动到列表边缘时加载上一页或下一页
     */
    static void handleScroll(AbstractListActivity activity, int firstVisible, int lastVisible, int itemCount) {
        // Trace with pageSize 20: with loadMoreEnabled, scrolling down to the last row,
        // currentOffset 0 and 21 items give pageOffset 20 and loadNextPage(20). With
        // loadMoreEnabled off and the first row visible, currentOffset 30 gives 10 and
        // loadPreviousPage(10). currentOffset 10 clamps -10 to 0 and still loads, while
        // currentOffset 0 clamps to 0 and shows the first-page tip instead.
        if (activity.loadMoreEnabled) {
            if (activity.scrollDownward) {
                if (lastVisible == itemCount - 1) {
                    activity.pageOffset = (short) (activity.currentOffset + itemCount - 1);
                    activity.loadNextPage(activity.pageOffset);
                }
            } else if (lastVisible == itemCount - 1) {
                // Reached only when scrollDownward is false, so lastPage is true and the last-page
                // tip is shown.
                activity.showEdgeToast(!activity.scrollDownward);
            }
        } else if (firstVisible == 0) {
            activity.pageOffset = (short) (activity.currentOffset - activity.pageSize);
            if (activity.pageOffset < 0) {
                activity.pageOffset = 0;
                if (activity.currentOffset == 0) {
                    activity.showEdgeToast(activity.loadMoreEnabled);
                } else {
                    activity.loadPreviousPage(activity.pageOffset);
                }
            } else {
                activity.loadPreviousPage(activity.pageOffset);
            }
        }
        // Runs on every call, so currentOffset takes pageOffset even when no branch changed it.
        activity.currentOffset = activity.pageOffset;
    }

    /**
     * Re-arms showEdgeToast and always returns true.
     */
    static boolean enableEdgeToast(AbstractListActivity activity) {
        activity.canLoadMore = true;
        return true;
    }

    protected void onItemIdChanged(long itemId) {

    }

    private AdapterView.OnItemClickListener itemClickListener = new ListRowClickListener(this);

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * On the second and later content changes, the adapter set earlier is reattached to the newly
     * found ListView. initRunnable is posted on every call, not only the first.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View emptyView = findViewById(android.R.id.empty);
        listView = (ListView) findViewById(android.R.id.list);
        if (listView == null) {
            throw new RuntimeException(
                    "Your content must have a ListView or a HListView whose id "
                            + "attribute is 'android.R.id.list' or 'R.id.HList'");
        }
        if (emptyView != null && listView != null) {
            listView.setEmptyView(emptyView);
        }
        if (listView != null)
            listView.setOnItemClickListener(itemClickListener);

        if (listView != null)
            listView.setOnScrollListener(getScrollListener());

        if (initialized && listView != null) {
            setListAdapter(listAdapter);
        }
        handler10.post(initRunnable);
        initialized = true;
    }

    /**
     * Locks on the activity so the field and the view's adapter change together.
     */
    public final void setListAdapter(ListAdapter adapter) {
        synchronized (this) {
            listAdapter = adapter;
            listView.setAdapter(adapter);
        }
    }

    public final ListView getListView() {
        return listView;
    }

    /**
     * Lazily creates one ListTouchListener and returns that same instance afterwards.
     */
    protected final View.OnTouchListener getTouchListener() {
        if (touchListener == null) {
            touchListener = new ListTouchListener(this);
        }

        return touchListener;
    }

    private View.OnTouchListener touchListener;

    /**
     * Same lazy single-instance pattern, here with ListKeyListener.
     */
    protected final View.OnKeyListener getKeyListener() {
        if (keyListener == null) {
            keyListener = new ListKeyListener(this);
        }

        return keyListener;
    }

    protected View.OnKeyListener keyListener;

    /**
     * 获取额外条目数
     *
     * @return
     */
    protected int getExtraItemCount() {
        return 0;
    }


    /**
     * 列表滚动监听
     */
    protected AbsListView.OnScrollListener scrollListener;

    /**
     * 列表滚动监听
     *
     * @return
     */
    protected final AbsListView.OnScrollListener getScrollListener() {
        // onContentChanged calls this, so one ListScrollListener serves every ListView the
        // activity attaches.
        if (scrollListener == null) {
            scrollListener = new ListScrollListener(this);
        }
        return scrollListener;
    }

    /**
     * 加载显示下一页
     *
     * @param step
     */
    protected void loadNextPage(short step) {

    }

    /**
     * 加载显示上一页
     *
     * @param step
     */
    protected void loadPreviousPage(short step) {

    }

    int scrollCount = 0;
    boolean isLoading = false;
    short pageOffset = 0;
    /**
     * Gate for edge tips; it is package-private so the static enableEdgeToast can set it back to
     * true.
     */
    boolean canLoadMore = true;

    /**
     * 到达首页或末页时提示
     *
     * @param lastPage
     */
    protected final void showEdgeToast(boolean lastPage) {
        // Shows at most one tip until canLoadMore is true again, and posts a ListRefreshRunnable
        // to handler10 after 3000 ms.
        if (canLoadMore) {
            canLoadMore = false;

            handler10.postDelayed(new ListRefreshRunnable(this), 3000);
            if (lastPage) {
                StringUtils.showTip("已经是最后一页了");
            } else {
                StringUtils.showTip("已经是第一页了");
            }
        }
    }

}
