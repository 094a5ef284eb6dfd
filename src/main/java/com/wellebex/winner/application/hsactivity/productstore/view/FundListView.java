/*
 * Pages the fund list. loadPage sends function 720001 with the page number, page size and optional
 * type and sort fields. onDataLoaded swaps in a new FundListAdapter and either marks the list
 * empty, or parses the total count and posts a FundListPager. onItemClicked opens the detail
 * screen for the clicked row. setFilter changes type and sort together and restarts from page 1.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.productstore.adapter.FundListAdapter;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

/**
 * 自定义 基金列表
 */
public class FundListView extends ProductBaseListView {

	FundListAdapter listAdapter;

	private String prodType;
	String sortColumn;
	String sortDirection;

	/**
	 * showEmpty sets singlePage, which makes an empty reply take the normal display path.
	 */
	public FundListView(Context context, boolean showEmpty) {
		super(context);
		singlePage = showEmpty;
	}

	public FundListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FundListView(Context context) {
		super(context);
	}

	@Override
	protected final void initListView() {
		super.initListView();
		requestFunctionId = 720001;
	}

	/**
	 * Also sets prodType; a null or empty value leaves the matching field out of the request.
	 */
	public final void setFilter(String productType, String orderColumn,
			String orderDirection) {
		sortColumn = orderColumn;
		sortDirection = orderDirection;
		prodType = productType;

		noContent = false;
		offset = 0;
		loadPage(offset);
	}

	@Override
	protected final void loadPage(int pageOffset) {
		if (!noContent) {
			ResponsePacket packet = new ResponsePacket(115, 720001);
			// start is a 1-based page number: pageSize 3 and offset 3 give start 2.
			packet.setString("start",
					String.valueOf(pageOffset / pageSize + 1));
			packet.setString("limit", String.valueOf(pageSize));
			if (!StringUtils.isEmpty((CharSequence) prodType)) {
				packet.setString("prod_type", prodType);
			}
			if (!StringUtils.isEmpty((CharSequence) sortColumn)) {
				packet.setString("order_column", sortColumn);
			}
			if (!StringUtils.isEmpty((CharSequence) sortDirection)) {
				packet.setString("order_direction", sortDirection);
			}
			NetworkManager.sendRequest(packet, handler);
		}
	}

	@Override
	protected final void onDataLoaded(ResponsePacket packet) {
		clearData();
		listAdapter = new FundListAdapter(getContext(), FundListItemView.class);
		// Empty replies take the no-content path only without singlePage; noContent then stops
		// loadPage until setFilter resets it.
		if (packet.getRowCount() == 0 && !singlePage) {
			handler.post(new FundListRefresher(this));
			StringUtils.showToast("无展示内容");
			noContent = true;
		} else {
			// Integer.valueOf throws NumberFormatException if l_total_count is missing or not
			// numeric.
			totalCount = Integer.valueOf(packet.getString("l_total_count"));
			updatePageState();

			currentData = packet;
			listAdapter.setDataSet(currentData);
			handler.post(new FundListPager(this));
		}
	}

	@Override
	protected final void onItemClicked(int position) {
		Intent intent = new Intent();
		// Selects the clicked row so the getString calls read its fields; prod_id is passed along
		// with the code and name.
		currentData.setRowIndex(position);
		intent.putExtra("product_detail_type", "3");
		intent.putExtra("product_code", currentData.getString("prod_code"));
		intent.putExtra("product_name", currentData.getString("prod_abbrname"));
		intent.putExtra("product_id", currentData.getString("prod_id"));
		Navigator.navigateTo(getContext(), "1-50_1",
				intent);
	}

	public final void setPageSizeThree() {
		pageSize = 3;
	}

	public final void enableEmptyResult() {
		singlePage = true;
	}
}
