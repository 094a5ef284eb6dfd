/*
 * Base for the product lists: a pull-to-refresh list that keeps the paging state, a reply handler
 * and a row click listener, while loadPage, onDataLoaded and onItemClicked are left to subclasses.
 * The flow starts when loadFirstPage or a pull gesture calls loadPage with an offset, and the
 * subclass sends a request through handler. ProductBaseHandler passes the reply to onDataLoaded,
 * where the subclass calls updatePageState before showing the page. ProductPullListener moves
 * offset back or forward by one pageSize per pull.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.widget.pulllist.PullToRefreshListView;

public class ProductBaseListView extends PullToRefreshListView {

	protected boolean singlePage = false;
	protected int pageSize = 20;
	protected int offset;
	protected boolean hasNextPage = false;
	protected boolean hasPrevPage = false;
	protected boolean noContent = false;
	/**
	 * Stays -1 until a subclass sets the function id its replies carry; ProductBaseHandler only
	 * forwards replies with that status.
	 */
	protected int requestFunctionId = -1;
	protected int totalCount = 0;
	/**
	 * Copied from pageSize when the field is initialized, so it starts at 20 even if a subclass
	 * later shrinks pageSize.
	 */
	protected int lastPageCount = this.pageSize;
	protected ResponsePacket currentData;
	Handler handler = new ProductBaseHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(this);

	public ProductBaseListView(Context context) {
		super(context);

		this.initListView();
	}

	public ProductBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initListView();
	}

	public ProductBaseListView(Context context, boolean singlePage) {
		super(context);

		this.singlePage = singlePage;
		this.initListView();
	}

	/**
	 * Called from every constructor. An override runs before the subclass's own field
	 * initializers, so values it sets must go into fields that have no initializer.
	 */
	protected void initListView() {
		// 选择器绘制在item内容的下方
		innerList.setDrawSelectorOnTop(false);
		innerList.setCacheColorHint(0);
		ColorDrawable sage = new ColorDrawable(getResources().getColor(
				R.color.transparent));
		innerList.setDivider(sage);
		innerList.setDividerHeight(1);
		innerList.setSelector(R.drawable.transparent);
		// 设置item的监听
		setItemClickListener(this.itemClickListener);
		setItemCallback(new ProductPullListener(this));
	}

	public final void loadFirstPage() {
		this.loadPage(0);
	}

	protected void loadPage(int offset) {
	}

	/**
	 * Rounded-up division: with totalCount 45 and pageSize 20, totalPage is 3, so the page at offset
	 * 20 has a next page and lastPageCount becomes 5; at offset 40 hasNext is false.
	 */
	protected final void updatePageState() {
		int totalPage = (this.totalCount + this.pageSize - 1) / this.pageSize;
		int currentPage = this.offset / this.pageSize;
		boolean hasNext = false;

		// With totalCount 0, totalPage is 0, so hasNext stays false and an empty reply never
		// offers a next page.
		if (currentPage < totalPage - 1) {
			hasNext = true;

			if (currentPage == totalPage - 2) {
				this.lastPageCount = this.totalCount - (totalPage - 1) * this.pageSize;
			}
		}

		this.hasNextPage = hasNext;

		if (this.offset != 0) {
			this.hasPrevPage = true;
		} else {
			this.hasPrevPage = false;
		}
	}

	protected void onDataLoaded(ResponsePacket packet) {
	}

	/**
	 * Drops the data of the page shown before a new reply is read.
	 */
	protected final void clearData() {
		this.currentData = null;
	}

	protected void onItemClicked(int position) {

	}

	/**
	 * Sets this view's height to the sum of every row's unconstrained measured height plus one
	 * divider between each pair of rows: three rows of 60 pixels with a 1-pixel divider give 182.
	 * The view must already have layout params from its parent.
	 */
	public final void fitHeightToContent() {
		ListAdapter listAdapter = innerList.getAdapter();

		if (listAdapter != null) {
			int totalHeight = 0;

			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, this);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = this.getLayoutParams();
			params.height = totalHeight
					+ (innerList.getDividerHeight() * Math.max(0, listAdapter
							.getCount() - 1));
			this.setLayoutParams(params);
		}
	}
}
