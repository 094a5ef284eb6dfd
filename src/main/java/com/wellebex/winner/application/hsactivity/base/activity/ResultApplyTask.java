/*
 * Runnable that applies one pushed quote record to the activity's adapter and redraws the list,
 * but only when hasPushedItem accepts the activity and the record.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.winner.application.hsactivity.base.adapter.BaseQuoteAdapter;

/**
 * 
 * @说明：请求数据返回后，刷新数据和界面
 */
final class ResultApplyTask implements Runnable {

	final AbstractBaseHListActivity activity;
	
	final MainPushDataBase request;
	
	ResultApplyTask(final AbstractBaseHListActivity activity, final MainPushDataBase request) {
		this.activity = activity;
		this.request = request;
	}
	
	@Override
	public final void run() {
		if (AbstractBaseHListActivity.hasPushedItem(activity, request)) {
			BaseQuoteAdapter adapter = activity.adapter;
			byte sortOrder = activity.sortOrder;
			byte[] rowData = activity.rowData;
			int titleColumn = activity.titleColumn;
			Integer.valueOf(activity.columnIds[activity.titleColumn]);
			// The push data is merged into the adapter before notifyDataSetChanged, so the redraw
			// shows the new values.
			adapter.updatePushData(request);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
