/*
 * Runs a roughly one-minute resend countdown on a text button. onPreExecute disables the button,
 * grays it and shows 59 s. The worker then sleeps one second per step and publishes 58 down to 0,
 * and onPostExecute restores the label, colour and enabled state. setButton must be called before
 * execute, because onPreExecute already uses the button.
 */
package com.wellebex.winner.userinfo.a;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

public final class CountdownTask extends AsyncTask<Object, Object, Object> {
    private TextView button;

    @Override
    protected final Object doInBackground(Object... params) {
        // 59 steps of one second each. Together with the initial 59 label, the text runs 59, 58, …
        // 0 before being reset.
        for (int i = 58; i >= 0; i--) {
            SystemClock.sleep(1000);

            publishProgress(i);
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        String text = "重新获取" + values[0] + "s";
        button.setText(text);
    }

    @Override
    protected final void onPreExecute() {
        button.setText("重新获取59s");
        button.setTextColor(AppContext.getInstance().getContext()
                .getResources().getColor(R.color.secondary_info));
        button.setFocusable(false);
        button.setEnabled(false);
    }

    @Override
    protected final void onPostExecute(Object result) {
        button.setText("获取验证码");
        button.setTextColor(AppContext.getInstance().getContext()
                .getResources().getColor(R.color._328deb));
        button.setFocusable(true);
        button.setEnabled(true);
    }

    @Override
    protected final void onCancelled() {
        button = null;
    }

    public final void setButton(TextView button) {
        this.button = button;
    }
}
