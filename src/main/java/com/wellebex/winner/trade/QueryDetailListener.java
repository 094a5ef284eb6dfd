/*
 * Handles taps on the general query activity's list by reading and writing that activity's fields
 * directly. A sub-item tap takes the result set, from the presenter for custom queries or
 * otherwise from the last secondary response, moves it to the tapped row and hands it back to the
 * activity. A row tap fills one reusable detail dialog from the same source and shows it.
 */
package com.wellebex.winner.trade;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.trade.query.TradeQueryPresenter;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class QueryDetailListener implements ItemEventListener {

	final HsTradeGeneralQueryActivity activity;

	QueryDetailListener(final HsTradeGeneralQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubItemClick(int itemId, int subItemId) {
		// When a custom query has no TradeQueryPresenter, result stays null, and null is what
		// reaches activity.onSubItemClick.
		QueryResult result = null;
		if (activity.isCustomQuery) {
			if (activity.queryConfig instanceof TradeQueryPresenter) {
				result = ((TradeQueryPresenter) activity.queryConfig)
						.getResult();
				result.setRowIndex(itemId);
			}
		} else {
			result = (QueryResult) activity.secondaryRequest;
			result.setRowIndex(itemId);
		}
		activity.onSubItemClick(result);
	}

	@Override
	public void onRowClick(int position) {
		// 显示详细信息
		if (activity.itemAdapter == null) {
			// The dialog is created once and reused on later taps, so its title and close-position
			// flag are set again on every show.
			activity.itemAdapter = new StockDetailDialog(activity);
		}
		activity.itemAdapter.setTitleText("详情");
		if (activity.isCustomQuery) {
			if (activity.queryConfig instanceof TradeQueryPresenter) {
				QueryResult result = ((TradeQueryPresenter) activity.queryConfig)
						.getResult();
				// With no presenter result yet, the method returns and no dialog is shown.
				if (result == null)
					return;
				activity.itemAdapter.showDetail(result, position);
			}
		} else {
			if("1-21-17-13".equals(activity.getActivityId())){
				// For this activity id, rows whose business_flag is not 143 are passed to seekRow
				// and clear before the detail is built. This matches QueryResultHandler, which
				// lists only remark 143 for the same id.
				for (int i = activity.secondaryRequest.getRowCount(); i >= 0; i--) {
					activity.secondaryRequest.setRowIndex(i);
					if("143".equals(activity.secondaryRequest.getString("business_flag"))){
					}else{
						activity.secondaryRequest.seekRow(i);
						activity.secondaryRequest.clear();
					}
				}
			}
			activity.itemAdapter.showDetail(
					(QueryResult) activity.secondaryRequest, position);
		}
		if (activity.getActivityId() != null
				&& activity.getActivityId().equals("1-21-24-2-3")) {
			// The close-position control shows only when config option_hold_detail_pingcang equals
			// "1".
			if (AppContext.getInstance().getConfig()
					.getString("option_hold_detail_pingcang").equals("1"))
				activity.itemAdapter.setPingCangVisible(true);
			else
				activity.itemAdapter.setPingCangVisible(false);
		}
		activity.itemAdapter.show();
	}

}
