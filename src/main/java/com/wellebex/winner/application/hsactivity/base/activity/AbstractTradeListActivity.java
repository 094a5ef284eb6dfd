/*
 * Base for list pages. Each time content is set, onContentChanged finds the ListView with id
 * android.R.id.list, attaches the empty view and the item click and scroll listeners, and re-binds
 * the stored adapter after the first time. It also posts refreshTask. Paging position lives in
 * offset, pageSize, pagingEnabled, hasMoreData and targetOffset, which onListScrolled updates
 * before calling the onLoadNextPage and onLoadPreviousPage hooks. showPageEdgeToast shows the
 * first-page or last-page toast once, until noMoreToastEnabled is set true again.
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

public abstract class AbstractTradeListActivity extends AbstractTradeActivity {
	/** 列表View */
	public ListView listView;
	/** 列表适配器 */
	public ListAdapter adapter;

	protected short firstPageSize = 5;
	protected short pageSize = 20;
	protected int offset = 0;
	protected boolean pagingEnabled = true;
	protected int pageIndex = 0;
	protected int lastPosition = -1;
	/** Is Have More Data */
	protected boolean hasMoreData = true;

	/** 根据滚动位置翻到下一页或上一页 */
	static void onListScrolled(AbstractTradeListActivity activity,
			int scrollState, int lastVisibleIndex, int itemCount) {
		// With paging on, reaching the last item either asks for the next page or shows the
		// last-page toast when hasMoreData is false. For example, offset 20 with itemCount 20 and
		// last visible index 19 sets targetOffset to 39.
		if (activity.pagingEnabled) {
			if (activity.hasMoreData) {
				if (lastVisibleIndex == itemCount - 1) {
					activity.targetOffset = (short) (activity.offset + itemCount - 1);
					activity.onLoadNextPage();
				}
			} else if (lastVisibleIndex == itemCount - 1) {
				activity.showPageEdgeToast(!activity.hasMoreData);
			}
		} else if (scrollState == 0) {
			// Steps back one page when the scroll goes idle. For example, offset 10 with pageSize
			// 20 gives -10, which is clamped to 0 and loads the previous page; at offset 0 the
			// first-page toast is shown instead.
			activity.targetOffset = (short) (activity.offset - activity.pageSize);
			if (activity.targetOffset < 0) {
				activity.targetOffset = 0;
				if (activity.offset == 0) {
					activity.showPageEdgeToast(activity.pagingEnabled);
				} else {
					activity.onLoadPreviousPage();
				}
			} else {
				activity.onLoadPreviousPage();
			}
		}
		// Runs on every call, so offset takes targetOffset even when neither branch above changed
		// it.
		activity.offset = activity.targetOffset;
	}

	static boolean enableNoMoreToast(AbstractTradeListActivity activity) {
		// Re-arms the edge toast and always returns true.
		activity.noMoreToastEnabled = true;
		return true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		View view = (View) findViewById(android.R.id.empty);
		this.listView = ((ListView) findViewById(android.R.id.list));
		// Any layout set here must contain a ListView with id android.R.id.list, otherwise this
		// throws.
		if (this.listView == null) {
			throw new RuntimeException(
					"Your content must have a ListView or a HListView whose id attribute is 'android.R.id.list' or 'R.id.HList'");
		}

		if ((view != null) && (this.listView != null)) {
			this.listView.setEmptyView(view);
		}

		if (this.listView != null)
			this.listView.setOnItemClickListener(itemClickListener);
		if ((isScrollListenerEnabled()) && (this.listView != null)) {
			this.listView.setOnScrollListener(getScrollListener());
		}

		// Skipped on the first content change. Later changes bind the stored adapter to the newly
		// found ListView.
		if ((this.contentLoaded) && (this.listView != null)) {
			setListAdapter(this.adapter);
		}

		// Posted on every content change, not just the first.
		this.listHandler.post(this.refreshTask);

		this.contentLoaded = true;
	}

	/** 控制是否显示第一页或最后一页的提示Toast */
	boolean noMoreToastEnabled = true;

	protected void onItemClick(ListView listView, View view, int selectIndex,
			long id) {
	}

	public final void setListAdapter(ListAdapter adapter) {
		// Synchronized on the activity so that the field and the list's adapter are changed
		// together.
		synchronized (this) {
			this.adapter = adapter;
			this.listView.setAdapter(adapter);
		}
	}

	public final ListView getListView() {
		return this.listView;
	}

	private android.view.View.OnTouchListener touchListener;

	protected final android.view.View.OnTouchListener getTouchListener() {
		if (touchListener == null) {
			touchListener = new TradeListTouchListener(this);
		}
		return touchListener;
	}

	protected View.OnKeyListener keyListener;

	protected final View.OnKeyListener getKeyListener() {
		if (this.keyListener == null) {
			keyListener = new TradeListKeyListener(this);
		}
		return this.keyListener;
	}

	protected static int getInitialOffset() {
		return 0;
	}

	protected AbsListView.OnScrollListener scrollListener;

	protected final AbsListView.OnScrollListener getScrollListener() {
		if (scrollListener == null) {
			scrollListener = new TradeListScrollListener(this);
		}
		return this.scrollListener;
	}

	protected void onLoadNextPage() {
	}

	protected void onLoadPreviousPage() {
	}

	protected boolean isScrollListenerEnabled() {
		return true;
	}

	private boolean contentLoaded = false;
	private Handler listHandler = new Handler();

	protected final void showPageEdgeToast(boolean isLast) {
		// Shows at most one toast until noMoreToastEnabled is true again. Passing true gives the
		// last-page text and false the first-page text, and a TradeListRefreshTask is posted 3000
		// ms later.
		if (this.noMoreToastEnabled) {
			this.noMoreToastEnabled = false;
			this.listHandler.postDelayed(new TradeListRefreshTask(
					AbstractTradeListActivity.this), 3000L);
			if (isLast)
				StringUtils.showToast("已经是最后一页了");
			else {
				StringUtils.showToast("已经是第一页了");
			}
		}
	}

	protected List<StockPosition> dataList = new ArrayList<StockPosition>();

	private Runnable refreshTask = new TradeListFocusRunnable(this);

	private AdapterView.OnItemClickListener itemClickListener = new TradeListItemClickListener(
			this);
	int pendingIndex = 0;
	boolean isLoading = false;
	short targetOffset = 0;
}
