/*
 * CountDownTimer that ticks once a second. Each tick keeps the view disabled and shows the seconds
 * left in a resend message. On finish it re-enables the view, restores its original text and calls
 * the listener.
 */
package com.wellebex.winner.application.hsactivity.countdown;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 *
 * description :带倒计时的helper
 */
public final class CountDownTimerHelper extends CountDownTimer {
    private View view;
    private String originalText;
    private boolean isTextView = false;
    private CountDownListener listener;
    private long millisInFuture;

    public CountDownTimerHelper(View view, long millisInFuture, CountDownListener listener) {
        super(millisInFuture, 1000);
        this.view = view;
        this.millisInFuture = millisInFuture;
        this.listener = listener;
        if (null != view && view instanceof TextView) {
            isTextView = true;
            originalText = ((TextView) view).getText().toString();
        }
    }

    @Override
    public final void onFinish() {
        view.setEnabled(true);
        ((TextView) view).setText(originalText);
        listener.onCountDownFinish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        ((TextView) view).setText((millisUntilFinished / 1000) + "秒后点击重发激活码");

    }

}
