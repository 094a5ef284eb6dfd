/*
 * A single shared toast controller. show cancels any queued or visible toast, stores the new text
 * and a 1000 ms duration, and returns the instance so postToast can queue ToastRunnable on the
 * main thread. ToastRunnable reads and rewrites these package-visible fields directly.
 */
package com.wellebex.winner.userinfo.a;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {
    /**
     * Created lazily inside show using double-checked locking on the class.
     */
    private static ToastHelper instance = null;
    Toast toast = null;
    TextView textView = null;
    int duration = 0;
    CharSequence text = "";
    /**
     * Bound to the main looper, so the runnable runs on the UI thread whichever thread calls
     * postToast.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable runnable = new ToastRunnable(this);

    private ToastHelper() {

    }

    public static ToastHelper show(CharSequence text) {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        // Dropping the queued runnable first stops an earlier re-show chain from displaying the
        // new text on the old schedule.
        instance.handler.removeCallbacks(instance.runnable);
        if (instance.toast != null) {
            instance.toast.cancel();
        }
        instance.text = text;
        instance.duration = 1000;
        return instance;
    }

    public final void postToast() {
        handler.post(runnable);
    }

    public final void cancel() {
        // Zero duration makes the next run of the runnable cancel instead of showing again.
        duration = 0;
        if (toast != null) {
            toast.cancel();
        }
    }
}
