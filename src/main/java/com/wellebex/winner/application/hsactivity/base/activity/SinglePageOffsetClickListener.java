package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class SinglePageOffsetClickListener implements OnItemClickListener {
	final AbstractSinglePageHListActivity activity;
	
	SinglePageOffsetClickListener(AbstractSinglePageHListActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The row id is an absolute index, so subtracting minIndex gives the offset within
		// the loaded page. For example, id 57 with minIndex 50 gives 7.
		long pos = id - activity.minIndex;
		activity.openDetailAt(pos);
	}
}
