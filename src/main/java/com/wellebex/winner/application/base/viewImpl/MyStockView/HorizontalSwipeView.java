/*
 * A ViewDragHelper with SwipeDragCallback moves the front view. onLayout places both children from
 * the opened flag and the back view's measured width. open and close slide the front view and
 * update that flag, while computeScroll keeps the settling frames going. The listener hook reports
 * state changes, and the interceptor hook lets another open row be closed before a new touch
 * proceeds.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row whose front view slides left to reveal the back view (the row's actions). The first
 * child is the front view and the second the back view, laid out to its right.
 */
public class HorizontalSwipeView extends FrameLayout {
    View frontView;
    View backView;
    /**
     * Taken during layout from the back view's measured width; it stays 0 until the first layout,
     * so open() before then slides by nothing.
     */
    int backWidth;
    boolean opened;
    private ViewDragHelper dragHelper;
    private OnSwipeChangeListener swipeListener;
    private SwipeCloseInterceptor closeInterceptor;

    public HorizontalSwipeView(Context context) {
        super(context);
        init();
    }

    public HorizontalSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frontView = getChildAt(0);
        backView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // Example: opened with an 80-pixel back view, the front view spans -80..width-80 and the
        // back view spans width-80..width, filling the gap.
        int offset = opened ? -backWidth : 0;
        if (frontView != null) {
            frontView.layout(offset, 0, offset + width, frontView.getMeasuredHeight());
        }
        if (backView != null) {
            backWidth = backView.getMeasuredWidth();
            offset = opened ? -backWidth : 0;
            backView.layout(width + offset, 0, width + offset + backWidth, backView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Another open row is closed first, and this touch goes no further.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && closeInterceptor != null && closeInterceptor.intercept(this)) {
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        // Always claims the event, so the drag helper keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps requesting animation frames until the current slide has settled.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public final void open() {
        if (dragHelper.smoothSlideViewTo(frontView, -backWidth, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // The flag flips at once, before the slide finishes, so isOpen and the listener report the
        // target state.
        setOpened(true);
    }

    public final void close() {
        if (dragHelper.smoothSlideViewTo(frontView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        setOpened(false);
    }

    public final boolean isOpen() {
        return opened;
    }

    private void setOpened(boolean open) {
        // The listener fires only on an actual change, so closing an already closed row reports
        // nothing.
        if (opened != open) {
            opened = open;
            if (swipeListener != null) {
                swipeListener.onSwipeChanged(this, open);
            }
        }
    }

    public final void setSwipeListener(OnSwipeChangeListener listener) {
        this.swipeListener = listener;
    }

    public final void setCloseInterceptor(SwipeCloseInterceptor interceptor) {
        this.closeInterceptor = interceptor;
    }
}
