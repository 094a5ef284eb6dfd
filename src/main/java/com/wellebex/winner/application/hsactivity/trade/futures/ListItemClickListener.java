/*
 * Any tap on a list item only sets the activity's pendingFlag; the item's position and id are
 * never read.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.view.View;
import android.widget.AdapterView;

/**
 * 普通委托 列表项点击监听器.
 *  
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final FuturesPuTongWeiTuoActivity activity;

	ListItemClickListener(FuturesPuTongWeiTuoActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.pendingFlag = true;
	}
}
