/*
 * Turns list edges into page moves, each followed by a new request. Reaching the top steps
 * pageStart back by pageSize and reaching the bottom steps it forward; at either end a toast is
 * shown instead.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.widget.Toast;

import com.wellebex.winner.application.widget.ContainerListener;

final class AHViewPageListener implements ContainerListener {
	
	final AHView view;
	
	AHViewPageListener(AHView instance) {
		view = instance;
	}
	
	@Override
	public final void onVisibleRangeChanged(int offset, int total) {
	}
	
	@Override
	public final void onReachTop() {
		if (view.pageStart == 0) {
			Toast.makeText(view.getContext(), "已经是第一页了", Toast.LENGTH_SHORT).show();
		} else {
			// For example, pageStart 40 becomes 20.
			view.pageStart -= view.pageSize;
			view.requestData();
		}
	}
	
	@Override
	public final void onReachBottom() {
		// hasNextPage is true only when the last reply carried pageSize + 1 rows.
		if(!view.hasNextPage){
			Toast.makeText(view.getContext(), "已经是最后一页了", Toast.LENGTH_SHORT).show();
		}else{
			view.pageStart += view.pageSize;
			view.requestData();
		}
	}
}
