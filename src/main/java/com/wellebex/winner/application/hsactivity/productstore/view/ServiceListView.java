/*
 * Service product list. loadPage requests page data with function id 729001, which initListView
 * also sets as requestFunctionId, so ProductBaseHandler routes the reply to onDataLoaded.
 * onDataLoaded builds a fresh adapter, reads the total count, updates the paging state, keeps the
 * packet for row clicks and posts a ServiceListPageLoader. An empty reply in paged mode instead
 * shows an empty list and sets noContent. setOrder restarts from the first page with a new sort.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

public class ServiceListView extends ProductBaseListView {
	String productType;
	com.wellebex.winner.application.hsactivity.productstore.adapter.ServiceListAdapter adapter;
	String orderColumn;
	String orderDirection;

	public ServiceListView(Context context, boolean singlePage) {
		super(context);

		this.singlePage = singlePage;
	}

	public ServiceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ServiceListView(Context context) {
		super(context);
	}

	@Override
	protected final void loadPage(int offset) {
		// While noContent is true no request is sent; pulls and setOrder clear the flag first.
		if (!this.noContent) {

			ResponsePacket request = new ResponsePacket(115, 729001);
			// start is a one-based page number: offset 40 with pageSize 20 sends "3".
			request.setString("start", String.valueOf(offset / this.pageSize
					+ 1));

			request.setString("limit", String.valueOf(this.pageSize));

			if (!StringUtils.isEmpty((CharSequence) this.productType)) {
				request.setString("prod_type", this.productType);
			}

			if (!StringUtils.isEmpty((CharSequence) this.orderColumn)) {
				request.setString("order_column", this.orderColumn);
			}

			if (!StringUtils.isEmpty((CharSequence) this.orderDirection)) {
				request.setString("order_direction", this.orderDirection);
			}

			request.setString("prod_kind", "'s'");
			NetworkManager.sendRequest(request, this.handler);
		}
	}

	@Override
	protected final void initListView() {
		super.initListView();
		this.requestFunctionId = 729001;
	}

	public final void setOrder(String column, String direction) {
		this.orderColumn = column;
		this.orderDirection = direction;
		// Setting an order drops any product type filter and restarts at offset 0.
		this.productType = null;
		this.noContent = false;
		this.offset = 0;

		this.loadPage(0);
	}

	@Override
	protected final void onDataLoaded(ResponsePacket packet) {
		onRefreshComplete();

		this.adapter = new com.wellebex.winner.application.hsactivity.productstore.adapter.ServiceListAdapter(
				this.getContext(), ServiceListItemView.class);

		// A single-page list with zero rows takes the other branch, so it still updates the paging
		// state and shows the empty adapter.
		if (packet.getRowCount() == 0 && !this.singlePage) {
			this.handler.post(new ServiceListRefresher(this));
			StringUtils.showToast("无展示内容");
			this.noContent = true;
		} else {
			String totalCountString = packet.getString("l_total_count");

			// A count that does not parse, null included, leaves totalCount at 0, which makes
			// updatePageState report no next page.
			try {
				this.totalCount = Integer.valueOf(totalCountString);
			} catch (NumberFormatException e) {
				this.totalCount = 0;
			}

			this.updatePageState();
			// The packet is kept so that onItemClicked can read the clicked row.
			this.currentData = packet;
			this.adapter.setDataSet(packet);
			this.handler.post(new ServiceListPageLoader(this));
		}
	}

	@Override
	protected final void onItemClicked(int position) {
		// Moves the kept reply's cursor to the clicked row, whose position already skips header
		// views. It then opens the detail screen "1-50_1" with type "5" and that row's code and
		// short name, so currentData must come from an earlier successful load.
		Intent intent = new Intent();

		// 定位到所点击的行
		this.currentData.setRowIndex(position);

		intent.putExtra("product_detail_type", "5");
		intent.putExtra("product_code",
				this.currentData.getString("prod_code"));
		intent.putExtra("product_name",
				this.currentData.getString("prod_abbrname"));
		// 页面跳转
		Navigator.navigateTo(this.getContext(), "1-50_1", intent);
	}

	/**
	 * Only pageSize changes; lastPageCount keeps its earlier value.
	 */
	public final void useSmallPages() {
		this.pageSize = 3;
	}

	public final void setSinglePage() {
		this.singlePage = true;
	}
}
