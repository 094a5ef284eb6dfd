/*
 * Shows a centered loading label whose trailing dots cycle every 500 ms while the view is
 * attached. The cycle is driven by DotsTicker posting itself through the shared handler. stop()
 * ends the cycle for good and sends a message that LoadingHandler turns into hiding the view.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("InlinedApi")
public class LoadingView extends LinearLayout {
    /**
     * DotsTicker reads and advances dotIndex into dots on each tick.
     */
    int dotIndex = 0;
    String[] dots = {".", "..", "..."};
    /**
     * Built on the main looper, so the ticker and the hide message run on the UI thread whichever
     * thread calls stop().
     */
    Handler handler = new LoadingHandler(this, Looper.getMainLooper());
    Runnable dotsTicker = new DotsTicker(this);
    /**
     * Once set, this is never cleared, so reattaching a stopped view does not restart the dots.
     */
    boolean stopped;

    TextView textView;

    public LoadingView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);

        textView = new TextView(getContext());
        textView.setText("加载中...");
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(textView);
    }

    /**
     * The dot animation runs while the view is attached, until stop() is called.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing any pending tick first keeps repeated attaches from running two tick chains at
        // once.
        handler.removeCallbacks(dotsTicker);
        if (!stopped) {
            handler.post(dotsTicker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the ticker would keep reposting itself after the view has left the window.
        handler.removeCallbacks(dotsTicker);
        super.onDetachedFromWindow();
    }

    public final void stop() {
        stopped = true;
        handler.removeCallbacks(dotsTicker);
        // The view is hidden through a message, so the visibility change happens on the main
        // thread.
        handler.sendEmptyMessage(0);
    }
}
