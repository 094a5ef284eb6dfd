/*
 * A ListView that reports every touch event to an optional TouchEventListener before normal
 * dispatch, so the listener sees touches even on rows that consume them.
 */
package com.wellebex.winner.application.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CatchEventListView extends ListView {
	private TouchEventListener listener;

	public CatchEventListView(Context context) {
		super(context);

	}

	public CatchEventListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The listener cannot consume the event, and dispatch continues either way.
		if(listener!=null) listener.onTouch(ev);
		return super.dispatchTouchEvent(ev);
	}

	public CatchEventListView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}
	public final void setTouchListener(TouchEventListener paramTouchEventListener)
	{
		this.listener = paramTouchEventListener;
	}
}
