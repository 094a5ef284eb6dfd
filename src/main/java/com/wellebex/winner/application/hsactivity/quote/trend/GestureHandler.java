/*
 * Turns touch gestures on the trend view into changes to its selected data index. A selectedIndex
 * of 0 means nothing is selected. Long press picks, clears or moves the selection, scroll and
 * show-press drag an existing selection, and single tap only sends a message. Every change writes
 * straight into the view's fields and asks for a redraw. Clearing and tapping send messages 988
 * and 989 to the view's messageHandler when one is set.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.model.StockPosition;

final class GestureHandler implements GestureDetector.OnGestureListener {
    private boolean showPressed;
    final FenshiView view;

    GestureHandler(FenshiView fenshiview) {
        this.view = fenshiview;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionevent) {
        // Returning true here lets GestureDetector deliver the rest of the gesture; returning
        // false would stop long-press, scroll and tap from arriving.
        this.showPressed = false;
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float velocityX, float velocityY) {
        // The fling counts as consumed only while a data index is selected.
        return this.view.selectedIndex != 0;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionevent) {
        Message message;
        float x = motionevent.getX();
        float y = motionevent.getY();
        // Nothing happens when the press falls outside the plot area.
        if (this.view.isInPlotArea(x, y)) {
            // With no selection, a long press selects the index under x.
            if (!this.view.hasSelection()) {
                this.view.selectedIndex = this.view.xToIndex(x);
                this.view.postInvalidate();
            } else if (!this.view.hasSelection()) {
            } else {
                // A long press near the selected point clears the selection. The index and the
                // point rectangle all go back to 0, and message 988 is sent if a handler exists.
                if (this.view.isNearPoint(x, y)) {
                    this.view.selectedIndex = 0;
                    this.view.pointLeft = 0;
                    this.view.pointTop = 0;
                    this.view.pointWidth = 0;
                    this.view.pointHeight = 0;
                    if (this.view.messageHandler != null) {
                        message = new Message();
                        message.what = 988;
                        this.view.messageHandler.sendMessage(message);
                    }
                    this.view.postInvalidate();
                } else {
                    // A long press elsewhere in the plot moves the selection to the index under x.
                    int i = this.view.xToIndex(x);
                    this.view.selectedIndex = i;
                    this.view.postInvalidate();
                }
            }
        }
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float distanceX, float distanceY) {
        // Scroll always reports itself as handled. It only moves the selection when quote data is
        // loaded and something is already selected, using the x of the current event rather than
        // the down event.
        if (this.view.quote == null) {
            return true;
        }
        float x = motionevent1.getX();
        StockPosition stockpostion = this.view.quote;
        if (!this.view.hasSelection()) {
            return true;
        }
        int i = this.view.xToIndex(x);
        this.view.selectedIndex = i;
        this.view.postInvalidate();
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionevent) {
        this.showPressed = true;
        float x = motionevent.getX();
        // Once the press is shown, an existing selection jumps to the index under the finger; with
        // no selection, nothing changes.
        if (this.view.hasSelection()) {
            int i = this.view.xToIndex(x);
            this.view.selectedIndex = i;
            this.view.postInvalidate();
        }
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionevent) {
        Message message;
        // The tap is reported as handled only when there is a handler to receive message 989.
        if (this.view.messageHandler != null) {
            message = new Message();
            message.what = 989;
            this.view.messageHandler.sendMessage(message);
            return true;
        }
        return false;
    }
}
