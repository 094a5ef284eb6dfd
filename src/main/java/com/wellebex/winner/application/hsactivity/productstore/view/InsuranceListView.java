/*
 * Pages an insurance product list with function 729001. loadPage builds the request from the page
 * number, size, optional type and sort, and a fixed product kind. onDataLoaded swaps in a
 * ProfitModeListAdapter over FinanceListItemView rows and either marks the list empty, or stores
 * the packet and posts an InsurancePageLoader. onItemClicked opens the detail screen for the
 * clicked row.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.productstore.adapter.ProfitModeListAdapter;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

public class InsuranceListView extends ProductBaseListView {

	ProfitModeListAdapter listAdapter;

	String prodType;
	String sortColumn;
	String sortDirection;

	public InsuranceListView(Context context, boolean singlePage) {
		super(context);
		this.singlePage = singlePage;
	}

	public InsuranceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InsuranceListView(Context context) {
		super(context);
	}

	@Override
	protected final void loadPage(int pageOffset) {
		if (!noContent) {
			ResponsePacket packet = new ResponsePacket(115, 729001);
			// Integer division maps offsets to 1-based pages: pageSize 3 and offset 5 give start
			// 2.
			packet.setString("start", String.valueOf(pageOffset / pageSize + 1));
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
			// The value is sent exactly as written, quote marks included.
			packet.setString("prod_kind", "'4'");
			NetworkManager.sendRequest(packet, handler);
		}
	}

	@Override
	protected final void initListView() {
		super.initListView();
		requestFunctionId = 729001;
	}

	/**
	 * Resets prodType, offset and noContent before reloading, so the new sort starts at page 1
	 * even after an empty reply.
	 */
	public final void setSortFilter(String orderColumn, String orderDirection) {
		sortColumn = orderColumn;
		sortDirection = orderDirection;
		prodType = null;

		noContent = false;
		offset = 0;
		loadPage(offset);
	}

	@Override
	protected final void onDataLoaded(ResponsePacket packet) {
		clearData();
		listAdapter = new ProfitModeListAdapter(getContext(),
				FinanceListItemView.class);
		// With singlePage set, an empty reply skips the toast and still goes through the normal
		// path.
		if (packet.getRowCount() == 0 && !singlePage) {
			handler.post(new InsuranceListRefresher(this));
			StringUtils.showToast("无展示内容");
			noContent = true;
		} else {
			String count = packet.getString("l_total_count");
			// A missing or non-numeric l_total_count falls back to 0 instead of throwing.
			try {
				totalCount = Integer.valueOf(count);
			} catch (NumberFormatException e) {
				totalCount = 0;
			}
			updatePageState();

			currentData = packet;
			listAdapter.setDataSet(currentData);
			handler.post(new InsurancePageLoader(this));
		}
	}

	@Override
	protected final void onItemClicked(int position) {
		Intent intent = new Intent();
		// Selects the clicked row before reading its code and short name.
		currentData.setRowIndex(position);
		String profitMode = currentData.getString("prod_profit_mode");
		if (!TextUtils.isEmpty(profitMode)
				&& (profitMode.equals("0") || profitMode.equals("1"))) {
			intent.putExtra("product_detail_type", "2");
		} else {
			intent.putExtra("product_detail_type", "2");
		}
		intent.putExtra("product_code", currentData.getString("prod_code"));
		intent.putExtra("product_name", currentData.getString("prod_abbrname"));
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
