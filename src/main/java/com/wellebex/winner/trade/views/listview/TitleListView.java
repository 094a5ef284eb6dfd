/*
 * Compound view with four header title cells, an operate header and a pull-to-refresh list, all
 * inflated from title_listview. setAdapter binds the headers from the adapter's TitleColumns,
 * attaches the adapter to the list, and hands on any item or multi-click listener set earlier.
 * setTradeType must come before setAdapter, because bindTitles reads it. Refresh is on in both
 * directions by default and can be relabelled or switched off.
 */
package com.wellebex.winner.trade.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

public class TitleListView extends LinearLayout {
	private PullToRefreshListView listView;
	private TextView title1, title2, title3, title4, operateView;
	/**
	 * Kept so that listeners set after setAdapter can still reach the adapter.
	 */
	private TitleListAdapter adapter;

	private ItemEventListener itemListener;
	private MultiClickListener multiListener;
	private int tradeType;

	public TitleListView(Context context) {
		super(context);
		initViews();
	}

	public TitleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.title_listview, this);

		title1 = (TextView) findViewById(R.id.trade_list_title_1);
		title2 = (TextView) findViewById(R.id.trade_list_title_2);
		title3 = (TextView) findViewById(R.id.trade_list_title_3);
		title4 = (TextView) findViewById(R.id.trade_list_title_4);
		operateView = (TextView) findViewById(R.id.trade_operate);
		listView = (PullToRefreshListView) findViewById(R.id.trade_list);

		// Pulling from both ends is on from the start.
		listView.setMode(Mode.BOTH);
	}

	/** 设置ListAdapter **/
	public final void setAdapter(TitleListAdapter adapter) {
		this.adapter = adapter;
		if (adapter != null) {
			// Headers are bound before the list receives the adapter. A null adapter leaves the
			// previous headers and list as they were.
			bindTitles(adapter);

			listView.setAdapter(adapter);

			// 传递事件
			if (itemListener != null) {
				// Listeners given before any adapter existed are handed over here.
				this.adapter.setItemListener(itemListener);
			}
			if (multiListener != null) {
				this.adapter.setMultiListener(multiListener);
			}
		}
	}

	/** 绑定标题 **/
	public final void bindTitles(TitleListAdapter adapter) {
		TitleColumns titles = adapter.getTitleInfo();
		if (titles != null) {
			// Header labels are paired like the row cells: labels 1 and 2 form the first title,
			// through labels 7 and 8 in the fourth.
			String col1 = joinLines(titles.getColumn1(), titles.getColumn2());
			String col2 = joinLines(titles.getColumn3(), titles.getColumn4());
			String col3 = joinLines(titles.getColumn5(), titles.getColumn6());
			String col4 = joinLines(titles.getColumn7(), titles.getColumn8());
			// Both separators show whenever title info exists.
			findViewById(R.id.div_line).setVisibility(View.VISIBLE);
			findViewById(R.id.div_line2).setVisibility(View.VISIBLE);
			// A title with no labels is hidden.
			if (col1 == null)
				title1.setVisibility(View.GONE);
			else
				title1.setText(col1);

			if (col2 == null)
				title2.setVisibility(View.GONE);
			else
				title2.setText(col2);

			if (col3 == null)
				title3.setVisibility(View.GONE);
			else
				title3.setText(col3);

			if (col4 == null)
				title4.setVisibility(View.GONE);
			else
				title4.setText(col4);

			// Uses the same condition as the adapter's operate button, so the header matches the
			// rows.
			if (!"htzq".equals(AppContext.getInstance().getAppType())) {
				if (tradeType == 7439) {
					operateView.setVisibility(View.VISIBLE);
					operateView.setText("操作");
				}
			}
		}
	}

	/**
	 * A null or blank second line returns the first line unchanged, which may be null. A missing
	 * first line returns the second line; otherwise "Price" and "Qty" become "Price/" and "Qty" on
	 * two lines.
	 */
	private static String joinLines(String line1, String line2) {
		if (line2 == null || line2.trim().isEmpty())
			return line1;

		if (line1 == null)
			return line2;

		return line1 + "/\n" + line2;
	}

	public final void setItemListener(ItemEventListener itemListener) {
		this.itemListener = itemListener;
		// Forwarded at once if an adapter is already set.
		if (adapter != null) {
			adapter.setItemListener(itemListener);
		}
	}
	
	public final void setMultiListener(MultiClickListener multiListener) {
		// Only stored here; it reaches the adapter on the next setAdapter call.
		this.multiListener = multiListener;
	}

	/** 获取ListView实例 **/
	public final PullToRefreshListView getListView() {
		return listView;
	}

	/** 设置下拉刷新 **/
	public final void setRefreshListener(OnRefreshListener2<ListView> l) {
		// Turns both directions back on and sets the loading-layout labels, then registers l,
		// which receives pull-down and pull-up events separately.
		listView.setMode(Mode.BOTH);
		listView.getLoadingLayoutProxy().setRefreshingLabel("加载中");
		listView.getLoadingLayoutProxy().setPullLabel("下拉刷新可以刷新");
		listView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");
		listView.setOnRefreshListener(l);
	}

	public final void disableRefresh() {
		// Turns off both directions; setRefreshListener turns them back on.
		listView.setMode(Mode.DISABLED);
	}

	public final void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}
}
