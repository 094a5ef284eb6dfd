/*
 * Pages the financing product list. loadPage sends function 720016 with a page number and limit.
 * onDataLoaded swaps in a new FinancingListAdapter and either sets noContent, or stores the packet
 * and posts a FinancingListPager. onItemClicked opens the detail screen for the clicked row.
 * Unlike the other list views, it sends no sort or type fields and never reads a total count.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.productstore.adapter.FinancingListAdapter;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

public class FinancingListView extends ProductBaseListView {

  FinancingListAdapter listAdapter;
  /**
   * True until afterPageLoad runs; nothing in this class sets it back to true.
   */
  boolean firstLoad = true;

  /** Called after each page is shown; only the first load goes without the page toast. */
  static void afterPageLoad(FinancingListView view) {
    view.firstLoad = false;
  }

  public FinancingListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected final void initListView() {
    super.initListView();
    requestFunctionId = 720016;
  }

  @Override
  protected final void loadPage(int pageOffset) {
    if (!noContent) {
      ResponsePacket packet = new ResponsePacket(115, 720016);
      packet.setString("start", String.valueOf(pageOffset / pageSize + 1));
      // Asks for one row more than a page: with pageSize 10, offset 20 sends start 3 and limit 11.
      packet.setString("limit", String.valueOf(pageSize + 1));
      NetworkManager.sendRequest(packet, handler);
    }
  }

  @Override
  protected final void onDataLoaded(ResponsePacket packet) {
    clearData();
    listAdapter = new FinancingListAdapter(getContext(), FinancingListItemView.class);
    // No singlePage check here, so any empty reply sets noContent, and later loadPage calls send
    // nothing.
    if (packet.getRowCount() == 0) {
      handler.post(new FinancingListRefresher(this));
      StringUtils.showToast("无展示内容");
      noContent = true;
    } else {
      updatePageState();

      currentData = packet;
      listAdapter.setDataSet(currentData);
      handler.post(new FinancingListPager(this));
    }
  }

  @Override
  protected final void onItemClicked(int position) {
    Intent intent = new Intent();
    currentData.setRowIndex(position);
    intent.putExtra("product_detail_type", "3");
    intent.putExtra("product_code", currentData.getString("prod_code"));
    intent.putExtra("product_name", currentData.getString("prod_name"));
    // putExtra with the same key replaces the earlier value, so the detail type delivered is 1.
    intent.putExtra("product_detail_type", "1");
    Navigator.navigateTo(getContext(), "1-50_1", intent);
  }
}
