/*
 * Runs on the looper of the thread that constructed the CountDownThread and applies that thread's
 * messages to its view. What 1 disables the view, what 3 replaces its text with the countdown
 * string in msg.obj, and what 2 restores it.
 */
package com.wellebex.winner.application.hsactivity.countdown;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.register.views.VerifyCodeRegisterView;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.trades.R;

/**
 *
 * description :带计时器线程的发送handler
 */
final class CountDownHandler extends Handler {
    final CountDownThread thread;

    CountDownHandler(CountDownThread countDownThread) {
        thread = countDownThread;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 组件变灰并不可点击
                thread.view.setEnabled(false);
                break;
            case 2:
                // 组件可用
                if (thread.view.getId() == R.id.sign_btn) {
                    thread.view.setBackgroundColor(ColorConst.getColor(R.color._f24957));
                }
                if (thread.updateText) {
                    ((TextView) thread.view).setText(thread.originalText);
                }
                // The static VerifyCodeRegisterView.verifyCodeSent flag is set back to false
                // whenever any countdown ends, whichever view it drove.
                VerifyCodeRegisterView.verifyCodeSent = false;
                thread.view.setEnabled(true);

                break;
            case 3:
                if (thread.updateText) {
                    String text = msg.obj.toString();
                    ((TextView) thread.view).setText(text);
                }
                break;
        }
    }

}
