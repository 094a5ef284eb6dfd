/*
 * Shows a centred grey text line whose trailing dots are updated through a main-looper Handler.
 * The repost loop runs only while the view is attached to a window. dotRunnable posts a message
 * that advances dotIndex, then reschedules itself. Attaching restarts the loop and detaching
 * cancels both the runnable and any queued message.
 */
package com.wellebex.winner.application.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Animates the loading text by cycling one to three dots every 500 ms while the view is attached
 * to a window.
 */
@SuppressLint("InlinedApi")
public class LoadingView extends LinearLayout {

    TextView tipView;
    /**
     * Starts at 0, but the first message moves it to 1 before anything is shown, so the first
     * rendered suffix is "..", not ".".
     */
    int dotIndex = 0;
    String[] dots = { ".", "..", "..." };

    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            dotIndex++;

            // Wraps the index so the suffix cycles through all three entries: index 2 becomes 3 on
            // the next message, which resets it to 0.
            if (dotIndex >= dots.length) {
                dotIndex = 0;
            }

            tipView.setText("加载中" + dots[dotIndex]);
        }

    };

    /**
     * Reposts itself every 500 ms; the cycle is removed when the view is detached from its window
     * and started again when it is attached.
     */
    Runnable dotRunnable = new Runnable() {
        public void run() {

            // The message carries what 0, which is the code onDetachedFromWindow removes.
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach from starting two overlapping loops that would
        // each advance the dots.
        handler.removeCallbacks(dotRunnable);
        handler.post(dotRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(dotRunnable);
        // A message already queued by the last run would otherwise still change the text after
        // detach.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public LoadingView(Context context) {
        super(context);

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);

        tipView = new TextView(getContext());
        tipView.setText("加载中...");
        tipView.setTextColor(Color.parseColor("#666666"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        tipView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(tipView);
    }

    public final void setLoadingHeight(int height) {
        // -1 is MATCH_PARENT, and the same params object is given to both this view and tipView.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-1, height);
        setLayoutParams(params);
        tipView.setLayoutParams(params);
        // 17 is the value of Gravity.CENTER.
        tipView.setGravity(17);
    }
}
