/*
 * Counts down on a background thread. run disables the view through CountDownHandler, queues one
 * label update per remaining second and sleeps a second each time. It then waits one more second
 * and re-enables the view. The handler is created with the thread object, so messages go to the
 * constructing thread's looper.
 */
package com.wellebex.winner.application.hsactivity.countdown;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

/**
 *
 * 带计时功能的线程
 */
public final class CountDownThread extends Thread {
    View view;
    String originalText;
    boolean updateText = false;
    final int MSG_DISABLE = 1;// 表示组件需要变灰
    final int MSG_ENABLE = 2;// 表示组件需要可用
    final int MSG_UPDATE_TEXT = 3;// 表示更新文本
    private int secondsLeft;

    private Handler handler = new CountDownHandler(this);


    public CountDownThread(View view, int secondsLeft, boolean updateText) {
        this.view = view;
        this.secondsLeft = secondsLeft;
        // Label updates are turned on only for a TextView when updateText is true; the original
        // text is kept both for the suffix and for restoring.
        if (null != view && view instanceof TextView && updateText) {
            this.updateText = true;
            originalText = ((TextView) view).getText().toString();
        }
    }

    @Override
    public final void run() {
        if (null == view) {
            return;
        }

        handler.sendEmptyMessage(MSG_DISABLE);
        while (secondsLeft > 0) {
            if (updateText) {
                Message m = new Message();
                m.what = MSG_UPDATE_TEXT;
                m.obj = originalText + "(" + secondsLeft + "s)";
                // Each update is delayed by one second. With secondsLeft 3, the labels (3s), (2s)
                // and (1s) appear about 1, 2 and 3 seconds in. The extra sleep after the loop
                // keeps (1s) shown until the text is restored at about 4 seconds.
                handler.sendMessageDelayed(m, 1000);
            }
            secondsLeft--;
            try {
                sleep(1000);
            } catch (Exception ignored) {
            }
        }
        try {
            sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(MSG_ENABLE);

    }

}
