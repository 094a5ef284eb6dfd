/*
 * Handles touches on a two-part zoom button. On touch down, the half that was pressed chooses both
 * a pressed background and a D-pad cursor move on the KlineView. On touch up the normal background
 * comes back.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.wellebex.stockwinner.ajzq.R;

/**
 * <p/>
 * 缩放菜单项的触摸监听器
 */
final class ZoomTouchListener implements View.OnTouchListener {

    final KlineView klineView;

    ZoomTouchListener(KlineView klineView) {
        this.klineView = klineView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final int height = v.getHeight();
        final float where = event.getY();
        final int action = event.getAction();
        // larger ends up true for the upper half. For example, height 100 and y 30 make where > 50
        // false, which is inverted to true, so the top half shows zoom_large_btns and moves the
        // cursor up. height/2 is integer division, so height 101 also splits at 50.
        boolean larger = where > height / 2;
        larger = !larger;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (larger) {
                    ((ImageButton) v)
                            .setBackgroundResource(R.drawable.zoom_large_btns);
                    klineView.moveCursor(KeyEvent.KEYCODE_DPAD_UP);
                } else {
                    ((ImageButton) v)
                            .setBackgroundResource(R.drawable.zoom_small_btns);
                    klineView.moveCursor(KeyEvent.KEYCODE_DPAD_DOWN);
                }
                break;
            case MotionEvent.ACTION_UP:
                ((ImageButton) v)
                        .setBackgroundResource(R.drawable.zoom_normal_btns);
                break;
            default:
                break;
        }
        // Returning true consumes every touch, so the button's own onTouchEvent never runs and it
        // fires no clicks from these gestures.
        return true;
    }
}
