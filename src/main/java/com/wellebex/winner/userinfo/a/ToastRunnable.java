/*
 * Main-thread step that shows the shared helper's toast. On the first run it builds the toast once
 * from the generic layout and keeps it. Each run sets the current text, and while duration remains
 * it shows the toast and reposts itself, using up at most 3500 ms per round. When duration reaches
 * zero it cancels the toast. For example, 1000 ms shows the toast once and reposts after 1000 ms
 * with duration 0, and that run cancels it.
 */
package com.wellebex.winner.userinfo.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

final class ToastRunnable implements Runnable {
    final ToastHelper helper;

    ToastRunnable(ToastHelper mToastHelper) {
        helper = mToastHelper;
    }

    @Override
    public final void run() {
        if (helper.toast == null) {
            // The toast and its text view are built once and reused for every later message.
            synchronized (ToastHelper.class) {
                if (helper.toast == null) {
                    Context context = AppContext.getInstance().getContext();
                    View layout = View.inflate(
                            context,
                            R.layout.generic_toast, null);
                    helper.textView = (TextView) layout
                            .findViewById(R.id.TV_toast_text);
                    helper.toast = new Toast(context);
                    helper.toast.setView(layout);
                    helper.toast.setGravity(Gravity.CENTER, 0, 0);
                    helper.toast.setDuration(Toast.LENGTH_LONG);
                }
            }
        }
        helper.textView.setText(helper.text);
        if (helper.duration != 0) {
            helper.toast.show();
            // Example: 8000 ms shows the toast and reposts after 3500 (4500 left), again after
            // 3500 (1000 left), then after 1000 (0 left). The final run then cancels.
            if (helper.duration > 3500) {
                helper.handler.postDelayed(helper.runnable, 3500);
                helper.duration = helper.duration - 3500;
            } else {
                helper.handler.postDelayed(helper.runnable, helper.duration);
                helper.duration = 0;
            }
        } else {
            helper.cancel();

        }
    }
}
