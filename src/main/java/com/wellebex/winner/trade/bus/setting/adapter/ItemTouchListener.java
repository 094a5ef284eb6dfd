/*
 * Turns a press-and-move on a grid cell into an ItemTouchHelper drag while edit mode is on, timing
 * the press through the adapter's shared lastTouchTime.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

final class ItemTouchListener implements View.OnTouchListener {

	final GridDragAdapter adapter;
	final SortViewHolder holder;

	ItemTouchListener(GridDragAdapter adapter, SortViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (adapter.editMode) {
			switch (MotionEventCompat.getActionMasked(event)) {
			case MotionEvent.ACTION_DOWN:
				adapter.lastTouchTime = System.currentTimeMillis();
				break;

			case MotionEvent.ACTION_MOVE:
				// 按下超过 100 毫秒后移动才开始拖动
				if (System.currentTimeMillis() - adapter.lastTouchTime > 100) {
					// Down at 1000 ms and a move at 1150 ms gives 150 > 100, so the drag starts; a
					// move at 1080 ms does not.
					adapter.touchHelper.startDrag(holder);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				adapter.lastTouchTime = 0;
				break;
			}
		}
		// Returns false so the event still reaches the view's click handling.
		return false;
	}

}
