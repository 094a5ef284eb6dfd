/*
 * Pages the wrapped list with the D-pad. At the first row, an up press either shows an edge toast
 * or asks the list to load the page before the current offset. At the last row, a down press
 * either shows an edge toast or loads the page that follows. It also writes canLoadMore and
 * targetPosition on the shared AbstractListView, and the scroll and touch listeners read
 * canLoadMore too.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.view.KeyEvent;
import android.view.View;

/**
 * 功能描述：ListView键盘事件
 */
final class AbstractListViewKeyListener implements View.OnKeyListener {
	private int childCount;
	private int itemCount;
	private int selectedPosition;

	AbstractListViewKeyListener(AbstractListView listView) {
		this.listView = listView;
		this.childCount = 0;
		this.itemCount = 0;
		this.selectedPosition = 0;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only first presses are handled, not auto-repeats; an action of 1 is KeyEvent.ACTION_UP,
		// so key releases are ignored.
		if (event.getRepeatCount() == 0 && event.getAction() != 1) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				this.childCount = listView.getListView()
						.getChildCount();
				this.selectedPosition = listView.getListView()
						.getSelectedItemPosition();
				listView.canLoadMore = false;
				if (this.selectedPosition == 0)
					if (listView.offset == 0)
						listView
								.showEdgeToast(listView.canLoadMore);
					else {
						// The previous page starts one pageSize before the current offset, e.g.
						// offset 40 with pageSize 20 gives targetPosition 20.
						listView.targetPosition = (short) (listView.offset - listView.pageSize);
						if (listView.targetPosition < 0) {
							listView.targetPosition = 0;
						} else
							listView.onLoadPrevious(listView.targetPosition);
					}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				this.childCount = listView.getListView()
						.getChildCount();
				this.itemCount = listView.getListView().getCount();
				listView.canLoadMore = true;
				this.selectedPosition = listView.getListView()
						.getSelectedItemPosition();
				if (this.selectedPosition == this.itemCount - 1)
					if (listView.offset + this.itemCount == listView
							.getHeaderCount()) {
						listView
								.showEdgeToast(listView.canLoadMore);
						handled = true;
					} else {
						// The next page starts right after the loaded rows, e.g. offset 20 with 20
						// items gives targetPosition 20 + 20 = 40.
						listView.targetPosition = (short) (listView.offset + this.itemCount);
						listView.onLoadNext(listView.targetPosition);
					}
			}
		}
		return handled;
	}

	final AbstractListView listView;
}
