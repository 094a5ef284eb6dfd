/*
 * A list whose rows each scroll their second child sideways as one block, using a single offset
 * kept in the BaseQuoteAdapter. All touches are intercepted here: the gesture detector takes
 * horizontal drags and flings, and vertical motion is handed to ListView only when the adapter has
 * rows. syncScroll pushes the adapter offset to every visible row and to the header, and
 * computeScroll keeps applying Scroller flings frame by frame. Horizontal movement switches off
 * item clicks and the context menu until the next ACTION_DOWN. The view registers itself as its
 * own ContainerListener and forwards those events to the pull and offset listeners.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.wellebex.winner.R;
import com.wellebex.winner.application.hsactivity.base.adapter.BaseQuoteAdapter;

import java.lang.reflect.Field;

public class MyContainner extends MovePageListView implements
		ContainerListener {
	BaseQuoteAdapter dataAdapter;
	int scrollOffset = 0;
	Scroller scroller;
	boolean flagMoved = false;
	boolean flagTouch = false;
	int scrollRange = 0;
	private GestureDetector gestureDetector;
	boolean contextMenuEnabled = false;
	private boolean clickEnabled = true;
	VelocityTracker velocityTracker;

	LinearLayout headerLayout;
	private ItemCallback pullListener;
	private OnValueChangedListener offsetListener;
	private float itemWidth;
	private View pressedView;

	public MyContainner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setPageListener(this);
		// Reads attribute index 2 of the HListView styleable, defaulting to 18. setAdapter later
		// hands the value to the adapter's setTextSize.
		itemWidth = context.obtainStyledAttributes(attrs, R.styleable.HListView)
				.getFloat(2, 18);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(
				new GestureDetector.OnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						return false;
					}

					@Override
					public void onShowPress(MotionEvent e) {
					}

					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						return false;
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						// vertical drags are left to the list itself
						if (Math.abs(distanceX) < Math.abs(distanceY)) {
							return false;
						}
						flagMoved = true;
						contextMenuEnabled = false;
						clickEnabled = false;
						// distanceX is the previous x minus the current x, so dragging left adds
						// to the offset. For example, scrollX 40 and distanceX 15 give 55, which
						// is then clamped to 0..getMaxScroll()-scrollRange; with max 300 and range
						// 120 the ceiling is 180.
						scrollOffset = dataAdapter.getScrollX() + (int) distanceX;
						if (scrollOffset < 0) {
							scrollOffset = 0;
						} else if (scrollOffset > dataAdapter.getMaxScroll() - scrollRange) {
							scrollOffset = dataAdapter.getMaxScroll() - scrollRange;
						}
						dataAdapter.setScrollX(scrollOffset);
						syncScroll();
						clearPressedState(e2);
						return true;
					}

					@Override
					public void onLongPress(MotionEvent e) {
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// Set for any fling so that the empty-list reach-top check in ACTION_UP is
						// skipped; onTouchEvent clears it before calling the detector.
						flagTouch = true;
						// True only for a fling faster than 50 px/s either way whose horizontal
						// speed beats its vertical speed; that return keeps the event away from
						// ListView.
						if (velocityX > 50
								&& Math.abs(velocityY) < Math.abs(velocityX)
								|| velocityX < -50
								&& Math.abs(velocityY) < Math.abs(velocityX)) {
							return true;
						}
						return false;
					}
				});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any adapter other than BaseQuoteAdapter throws. A new adapter also stops any fling and
		// resets the shared offset to 0 before the list binds it.
		if (!(adapter instanceof BaseQuoteAdapter)) {
			throw new RuntimeException("must use DataAdapter");
		}
		dataAdapter = (BaseQuoteAdapter) adapter;
		dataAdapter.setTextSize(itemWidth);
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		dataAdapter.setScrollX(0);
		syncScroll();

		super.setAdapter(adapter);
	}

	public final void setScrollRange(int range) {
		scrollRange = range;
	}

	public final void setPullListener(ItemCallback listener) {
		pullListener = listener;
	}

	public final void setOffsetListener(OnValueChangedListener listener) {
		offsetListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true for every event means row children never receive touches, and all
		// handling happens in onTouchEvent.
		return true;
	}

	@Override
	public void computeScroll() {
		// Advances a fling started in ACTION_UP; syncScroll's postInvalidate schedules the next
		// frame until the Scroller finishes. Only the lower bound is clamped here, because the
		// fling itself was given the upper one.
		if (scroller.computeScrollOffset()) {
			int offset = scroller.getCurrX();
			if (offset < 0) {
				offset = 0;
			}
			dataAdapter.setScrollX(offset);
			syncScroll();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean clear = false;
		boolean r = false;
		boolean passToList;
		flagTouch = false;

		// The detector reports true when it consumed a horizontal drag or a horizontal fling, and
		// then ListView does not see this event.
		if (!gestureDetector.onTouchEvent(event)) {
			passToList = true;
		} else {
			passToList = false;
		}

		if(velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		
		velocityTracker.addMovement(event);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Units of 1000 give pixels per second. The tracker is recycled and nulled so the next
			// gesture obtains a fresh one.
			velocityTracker.computeCurrentVelocity(1000);
			float xVelocity = velocityTracker.getXVelocity();
			float yVelocity = velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker=null;
			if (flagMoved) {
				contextMenuEnabled = false;
				clickEnabled = false;
				clear = true;
			}

			// Only for an empty list: a downward swipe (positive y) faster than 200 px/s, slower
			// than 200 px/s sideways, and not flagged as a fling reports reaching the top.
			if (dataAdapter.getCount() == 0 && !flagTouch
					&& Math.abs(yVelocity) > 200 && Math.abs(xVelocity) < 200 && yVelocity > 0) {
				onReachTop();
			}

			if (Math.abs(xVelocity) > 50 && Math.abs(yVelocity) < Math.abs(xVelocity)) {
				// The velocity is negated because a rightward swipe must move the offset back
				// toward 0. Returning here keeps ACTION_UP from ListView, so no item click fires.
				scroller.fling(dataAdapter.getScrollX(), 0, (int) -xVelocity,
						0, 0, dataAdapter.getMaxScroll() - scrollRange, 0, 0);
				contextMenuEnabled = false;
				postInvalidate();
				clickEnabled = false;
				return true;
			}

			break;
		case MotionEvent.ACTION_DOWN:
			flagMoved = false;
			clickEnabled = true;

			// A touch during a fling stops it and jumps the offset to the fling's final x, then
			// marks pressed state for clearing.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
				dataAdapter.setScrollX(scroller.getFinalX()); // 取得最终X坐标
				clear = true;
			}

			syncScroll();
			int p = pointToPosition((int) event.getX(), (int) event.getY());
			// Only the first row found is remembered; clearPressedState resets it to null.
			// getChildAt returns null for an index outside the children.
			if (pressedView == null) {
				pressedView = this.getChildAt(p - getFirstVisiblePosition());
			}
			// With no rows, returning true for ACTION_DOWN keeps the rest of the gesture coming
			// here, which the reach-top check in ACTION_UP needs.
			if (dataAdapter.getCount() == 0) {
				r = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			clear = true;
			break;
		}
		boolean result;
		if (dataAdapter.getCount() != 0 && passToList) {
			try {
				// Exceptions from the list's own handling are printed and replaced by r, so a
				// failure never leaves this method.
				result = super.onTouchEvent(event);
			} catch (Exception e) {
				e.printStackTrace();
				result = r;
			}
		} else {
			result = r;
		}
		if (clear) {
			clearPressedState(event);
		}
		return result;
	}

	public final void setHorizontalPadding(int left, int right) {
		for (int i = 0; i < getChildCount(); i++) {
			// Every child is treated as a ViewGroup row; the padding is also told to the adapter
			// so that rows it binds later match.
			ViewGroup ll = (ViewGroup) getChildAt(i);
			ll.setPadding(left, 0, right, 0);
		}
		dataAdapter.setLeftPadding(left);
		dataAdapter.adjustWidth(left + right);
	}

	final void syncScroll() {
		boolean flag = false;
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup ll = (ViewGroup) getChildAt(i);
			// Child index 1 of each row is the part that scrolls sideways.
			View lv = ll.getChildAt(1);
			if (lv.getScrollX() != dataAdapter.getScrollX()) {
				flag = true;
			}
			lv.scrollTo(dataAdapter.getScrollX(), 0);
		}
		// The header scrolls only when some row was out of step, or when there are no rows to
		// compare; its child 1 must be a ViewGroup.
		if ((flag || dataAdapter.getCount() == 0) && headerLayout != null
				&& headerLayout.getChildAt(1) instanceof ViewGroup) {
			headerLayout.getChildAt(1).scrollTo(dataAdapter.getScrollX(), 0);
		}
		postInvalidate();
	}

	@Override
	public void createContextMenu(ContextMenu menu) {
		if (contextMenuEnabled) {
			super.createContextMenu(menu);
		}
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (clickEnabled) {
			return super.performItemClick(view, position, id);
		}
		return false;
	}

	/**
	 * Clears pressed and selected state on this list, on the row under the event, on the selected
	 * view and on the remembered pressedView.
	 */
	void clearPressedState(MotionEvent event) {
		this.setPressed(false);
		this.setSelected(false);
		int p = pointToPosition((int) event.getX(), (int) event.getY());
		View selectView = getSelectedView();
		View pressedView = getChildAt(p - getFirstVisiblePosition());
		if (pressedView != null) {
			pressedView.setPressed(false);
			pressedView.setSelected(false);
		}
		if (selectView != null) {
			selectView.setSelected(false);
			selectView.setPressed(false);
		}
		if (this.pressedView != null) {
			this.pressedView.setPressed(false);
			this.pressedView.setSelected(false);
			this.pressedView = null;
		}
		try {
			// Reads AbsListView's private pending tap-check runnable by reflection and removes it,
			// so a pending tap cannot press the row again after a drag. Reflection failures are
			// only printed.
			Field f = AbsListView.class.getDeclaredField("mPendingCheckForTap");
			f.setAccessible(true);
			Runnable r = (Runnable) f.get(this);
			if (r != null) {
				this.removeCallbacks(r);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onReachTop() {
		if (pullListener != null)
			pullListener.onStart();
	}

	@Override
	public final void onReachBottom() {
		if (pullListener != null)
			pullListener.onEnd();
	}

	@Override
	public final void onVisibleRangeChanged(int offset, int direction) {
		if (offsetListener != null) {
			offsetListener.onValueChanged(offset, direction);
		}
	}
}
