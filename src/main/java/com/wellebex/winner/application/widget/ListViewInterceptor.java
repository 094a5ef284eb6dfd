/*
 * dragStart and dragCurrent hold INVALID_POSITION whenever no drag is under way.
 * onInterceptTouchEvent starts a drag on ACTION_DOWN, and only while at least one of the four
 * listeners is set. From then on onTouchEvent consumes every event itself and passes none to
 * ListView, so a list being dragged neither scrolls nor reports item clicks. ACTION_UP and
 * ACTION_CANCEL both end the drag the same way.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * List whose rows can be reordered by dragging. A touch that starts on the right quarter of a row
 * (its drag handle) takes the row: moving over another row reports the step (DragListener,
 * OnItemSwipeListener, from the row's current place to the new one), and releasing reports the
 * whole move (DropListener, OnItemDragListener, from where it started to where it ends).
 */
public class ListViewInterceptor extends ListView {

	private DragListener dragListener;
	private DropListener dropListener;
	private OnItemSwipeListener itemSwipeListener;
	private OnItemDragListener itemDragListener;
	private int dragStart = INVALID_POSITION;
	private int dragCurrent = INVALID_POSITION;

	public ListViewInterceptor(Context context) {
		super(context);
	}

	public ListViewInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewInterceptor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setDragListener(DragListener listener) {
		dragListener = listener;
	}

	public final void setDeleteListener(DropListener listener) {
		dropListener = listener;
	}

	public final void setOnItemSwipeListener(OnItemSwipeListener listener) {
		itemSwipeListener = listener;
	}

	public final void setOnItemDragListener(OnItemDragListener listener) {
		itemDragListener = listener;
	}

	private boolean isDragEnabled() {
		return dragListener != null || dropListener != null || itemSwipeListener != null || itemDragListener != null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Integer math: in a 400 px wide list the handle starts at x = 300.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isDragEnabled()
				&& ev.getX() >= getWidth() * 3 / 4) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// A press on no row, such as the empty area under the last one, falls through to
			// normal ListView handling.
			if (position != INVALID_POSITION) {
				dragStart = position;
				dragCurrent = position;
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragStart == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// Above the first or below the last row the row stays at the nearest end.
			if (position == INVALID_POSITION) {
				position = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
			}
			// Example: dragging from row 2 down over rows 3 and 4 reports the steps (2, 3) and
			// then (3, 4); the release then reports (2, 4).
			if (position != INVALID_POSITION && position != dragCurrent) {
				if (dragListener != null) {
					dragListener.onDrag(dragCurrent, position);
				}
				if (itemSwipeListener != null) {
					itemSwipeListener.onItemMoved(dragCurrent, position);
				}
				dragCurrent = position;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture still reports the move, so listeners get the same call as on a
			// normal release.
			if (dropListener != null) {
				dropListener.onDrop(dragStart, dragCurrent);
			}
			if (itemDragListener != null) {
				itemDragListener.onItemMoved(dragStart, dragCurrent);
			}
			// Clearing both ends the drag, so later touches go back to ListView.
			dragStart = INVALID_POSITION;
			dragCurrent = INVALID_POSITION;
			break;
		default:
			break;
		}
		return true;
	}
}
