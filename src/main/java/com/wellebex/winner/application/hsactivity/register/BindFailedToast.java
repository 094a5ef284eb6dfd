/*
 * Runnable that shows the short msg_bind_failed toast on the handler's activity; BindResultHandler
 * posts it through runOnUiThread so the toast is created on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.register;

import android.widget.Toast;

import com.wellebex.winner.trades.R;

final class BindFailedToast implements Runnable {
    final BindResultHandler bindResultHandler;

    BindFailedToast(BindResultHandler bindResultHandler) {
        this.bindResultHandler = bindResultHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(bindResultHandler.activity,
                R.string.msg_bind_failed, Toast.LENGTH_SHORT).show();
    }
}
