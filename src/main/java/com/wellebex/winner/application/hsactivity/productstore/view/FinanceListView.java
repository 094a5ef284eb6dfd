/*
 * Pages a product list from a server query. loadPage builds a request packet with function id
 * 721001, carrying the page number, the page size and optional type and sort fields, and sends it
 * with the shared handler. onDataLoaded gets the reply and builds a new ProfitModeListAdapter. It
 * then either marks the list as having no content, or stores the packet as current data and hands
 * a FinanceListPager to the handler. setSortFilter resets paging and reloads, and onItemClicked
 * reads the clicked row from the stored packet to open the detail screen.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.productstore.adapter.ProfitModeListAdapter;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

public class FinanceListView extends ProductBaseListView {

  /**
   * Replaced on each onDataLoaded call; its data set is filled only on the display path, not on
   * the no-content path.
   */
  ProfitModeListAdapter listAdapter;

  String prodType;
  String sortColumn;
  String sortDirection;

  /**
   * Setting singlePage here makes an empty reply take the normal display path instead of the
   * no-content path.
   */
  public FinanceListView(Context context, boolean singlePage) {
    super(context);
    this.singlePage = singlePage;
  }

  public FinanceListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FinanceListView(Context context) {
    super(context);
  }

  @Override
  protected final void loadPage(int pageOffset) {
    // Once an empty reply has set noContent, page requests are dropped until setSortFilter clears
    // it.
    if (!noContent) {
      ResponsePacket packet = new ResponsePacket(115, 721001);
      // Default ordering for the "htzq" app type; sortColumn and sortDirection below are written
      // under the same keys when they are set.
      if ("htzq".equals(AppContext.getInstance().getAppType())) {
        packet.setString("order_column", "sort");
        packet.setString("order_direction", "asc");
      }
      // Integer division turns offsets into 1-based page numbers: with pageSize 3, offset 0 gives
      // start 1, and offset 6 or 7 gives start 3.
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
      NetworkManager.sendRequest(packet, handler);
    }
  }

  @Override
  protected final void initListView() {
    super.initListView();
    requestFunctionId = 721001;
  }

  /**
   * Clearing noContent before loadPage is what lets a request go out again after an empty reply;
   * the type filter is dropped and paging restarts at page 1.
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
    listAdapter = new ProfitModeListAdapter(getContext(), FinanceListItemView.class);
    // An empty reply takes the no-content path only when singlePage is false; with singlePage set,
    // it still parses l_total_count and shows through the pager.
    if (packet.getRowCount() == 0 && !singlePage) {
      handler.post(new FinanceListRefresher(this));
      StringUtils.showToast("无展示内容");
      noContent = true;
    } else {
      // Integer.valueOf throws NumberFormatException if l_total_count is missing or not numeric.
      totalCount = Integer.valueOf(packet.getString("l_total_count"));
      updatePageState();

      currentData = packet;
      listAdapter.setDataSet(currentData);
      handler.post(new FinanceListPager(this));
    }
  }

  @Override
  protected final void onItemClicked(int position) {
    Intent intent = new Intent();
    // Moves the packet to the clicked row so the following getString calls read that row's fields.
    currentData.setRowIndex(position);
    String profitMode = currentData.getString("prod_profit_mode");
    if (!TextUtils.isEmpty(profitMode) && (profitMode.equals("0") || profitMode.equals("1"))) {
      intent.putExtra("product_detail_type", "2");
    } else {
      intent.putExtra("product_detail_type", "2");
    }
    intent.putExtra("product_code", currentData.getString("prod_code"));
    intent.putExtra("product_name", currentData.getString("prod_abbrname"));
    Navigator.navigateTo(getContext(), "1-50_1", intent);
  }

  public final void setPageSizeThree() {
    pageSize = 3;
  }

  public final void enableEmptyResult() {
    singlePage = true;
  }
}
