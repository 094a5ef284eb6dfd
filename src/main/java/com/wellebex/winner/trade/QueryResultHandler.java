/*
 * Processes query responses for the general query activity and writes the outcome into its shared
 * list state. Successful replies with priority 0 and payload text "0" go one of three ways. Status
 * 7437 shows a toast and restarts paging. Custom queries go to the presenter. Other queries are
 * parsed into list items, optionally filtered, loaded into the adapter with column layout and
 * trade type, and kept as the secondary request that QueryDetailListener reads on taps. Other
 * replies with status 10414 raise an error toast.
 */
package com.wellebex.winner.trade;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.trade.query.TradeQueryPresenter;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.ArrayList;
import java.util.List;

final class QueryResultHandler extends ResponseHandler {

	final HsTradeGeneralQueryActivity activity;

	QueryResultHandler(HsTradeGeneralQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Message msg) {
		ProtocolMessage pm = (ProtocolMessage) msg.obj;
		if(pm.getPriority()==0&&"0".equals(pm.getPayloadText())){
			if (pm.getStatus() == 7437) {
				activity.showToast("解约成功！");
				activity.pageIndex = 0;
				activity.isLastPage = false;
				// pageIndex and isLastPage are reset before requestPage, so the reload starts
				// again from page 0 with paging re-enabled.
				activity.requestPage();
			} else if (activity.isCustomQuery) {
				if (activity.queryConfig != null) {
					((TradeQueryPresenter) activity.queryConfig).onResponse(pm);
				}
			} else if (activity.queryConfig != null) {
				List<TitleListItem> itemList = activity.queryConfig
						.parseResponse(pm);
				List<TitleListItem> tmpList = new ArrayList<TitleListItem>();
				// For status 7410 under app type xsdzq, queryFlag fen_type keeps only items whose
				// remark is "29"; without that flag every item passes. In the fen_type case, rows
				// of activity.request whose business_flag is not "29" are also passed to seekRow,
				// walking from the last row down.
				if (pm.getStatus() == 7410 && AppContext.getInstance().getAppType().equals("xsdzq")) {
					if ("xsdzq".equals(AppContext.getInstance().getAppType())
							&& activity.queryFlag != null
							&& activity.queryFlag.equals("fen_type")) {
						for (int i = activity.request.getRowCount() - 1; i >= 0; i--) {
							activity.request.setRowIndex(i);
							if (!activity.request.getString("business_flag")
									.equals("29")) {
								activity.request.seekRow(i);
							}
						}
					}
					for (TitleListItem item : itemList) {
						if (activity.queryFlag != null
								&& activity.queryFlag.equals("fen_type")) {
							if (item.getRemark().equals("29"))
								tmpList.add(item);
						} else {
							tmpList.add(item);
						}
					}
					activity.adapter.setItems(tmpList);
				} else if ("1-21-17-13".equals(activity.getActivityId())) {
					for (TitleListItem item : itemList) {
						if ("143".equals(item.getRemark())) {
							tmpList.add(item);
						}
					}
					activity.adapter.setItems(tmpList);
				} else {
					activity.adapter.setItems(itemList);
				}
				activity.adapter.setTitleInfo(activity.queryConfig.getColumns());
				if (activity.queryConfig.getColumns() != null) {
					// Column pairs are the column count divided by two, rounded up: 7 columns give 4, 6
					// columns give 3.
					if (activity.queryConfig.getColumns().getColumnCount() % 2 == 0) {
						activity.adapter.setColumnCount(activity.queryConfig
								.getColumns().getColumnCount() / 2);
					} else {
						activity.adapter.setColumnCount((activity.queryConfig
								.getColumns().getColumnCount() + 1) / 2);
					}
				}
				// Trade type reaches both the adapter and the title list before the adapter is
				// attached and notified.
				activity.adapter.setTradeType(pm.getStatus());
				activity.titleList.setTradeType(pm.getStatus());
				activity.titleList.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
				// A page shorter than the page size marks the last page.
				if (!activity.isLastPage
						&& activity.adapter.getCount() < HsTradeGeneralQueryActivity.pageSize) {
					activity.isLastPage = true;
				}
				activity.titleList.getListView().onRefreshComplete();
				// Set after the list update; QueryDetailListener casts this back to QueryResult
				// when a row or sub-item is tapped.
				activity.secondaryRequest = new QueryResult(pm.getPayload());
			}
		} else if (pm.getStatus() == 10414) {
			// Posted with runOnUiThread so the toast appears on the UI thread whichever thread
			// delivers the reply.
			activity.runOnUiThread(new ErrorToastTask(this, pm));
		}

	}

	@Override
	public void dispatchResponse(ProtocolMessage msg) {
		super.dispatchResponse(msg);
	}

	@Override
	public void onFinished() {
	}

}
