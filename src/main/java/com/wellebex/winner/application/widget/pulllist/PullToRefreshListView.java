/*
 * Screens deal only with this view: the adapter and item clicks go to innerList, the ListView
 * inside the library's refresh frame, and the paging state becomes the library's Mode. The extra
 * method names are aliases of refresh, setItemCallback and setItemState. A page load runs in this
 * order: setItemState for the current page, a pull calls the callback, the caller loads the page
 * and then calls refresh.
 */
package com.wellebex.winner.application.widget.pulllist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellebex.winner.application.widget.ItemCallback;

/**
 * The app's paged pull list on top of the pull-to-refresh library: pulling down asks the item
 * callback for the previous page (onStart), pulling up for the next one (onEnd); setItemState
 * allows each direction only while such a page exists, and refresh ends the pull once the page
 * has loaded.
 */
public class PullToRefreshListView extends com.handmark.pulltorefresh.library.PullToRefreshListView {

	/** 承载数据的内部列表 */
	public ListView innerList;

	public PullToRefreshListView(Context context) {
		super(context);
		// Set in both constructors, so setTableAdapter and setItemClickListener can rely on it.
		innerList = getRefreshableView();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		innerList = getRefreshableView();
	}

	/** 翻页加载结束，收起下拉/上拉提示 */
	public final void refresh() {
		onRefreshComplete();
	}

	public final void finishRefresh() {
		refresh();
	}

	public final void loadComplete() {
		refresh();
	}

	public final void refreshComplete() {
		refresh();
	}

	public final void setItemCallback(final ItemCallback callback) {
		// Replaces any earlier refresh listener; the callback is dereferenced only when a pull
		// fires.
		setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				callback.onStart();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				callback.onEnd();
			}
		});
	}

	public final void setPagedLoader(ItemCallback loader) {
		setItemCallback(loader);
	}

	/**
	 * @param page 当前页号
	 * @param hasPrevious 是否有上一页，决定能否下拉
	 * @param hasNext 是否有下一页，决定能否上拉
	 */
	public final void setItemState(int page, boolean hasPrevious, boolean hasNext) {
		// Only the two flags pick the mode. The first page with more to come (false, true) allows
		// only pulling up, and a single page (false, false) turns pulling off.
		if (hasPrevious && hasNext) {
			setMode(Mode.BOTH);
		} else if (hasPrevious) {
			setMode(Mode.PULL_FROM_START);
		} else if (hasNext) {
			setMode(Mode.PULL_FROM_END);
		} else {
			setMode(Mode.DISABLED);
		}
	}

	public final void setPageState(int page, boolean hasPrevious, boolean hasNext) {
		setItemState(page, hasPrevious, hasNext);
	}

	public final void updatePageState(int page, boolean hasPrevious, boolean hasNext) {
		setItemState(page, hasPrevious, hasNext);
	}

	public final void setTableAdapter(ListAdapter adapter) {
		innerList.setAdapter(adapter);
	}

	public final void setItemClickListener(AdapterView.OnItemClickListener listener) {
		innerList.setOnItemClickListener(listener);
	}
}
