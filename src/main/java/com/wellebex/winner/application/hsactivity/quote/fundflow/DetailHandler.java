/*
 * Forwards every message it receives to the detail view's onLoadFinished, passing msg.what as the
 * argument; the handler uses the looper of the thread that constructs it.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

import android.os.Handler;
import android.os.Message;

/**
 * 把消息转交给详情视图处理
 */

final class DetailHandler extends Handler {
    final ColligateInfoDetailView owner;

    DetailHandler(ColligateInfoDetailView colligateInfoDetailView) {
        owner = colligateInfoDetailView;
    }

    @Override
    public final void handleMessage(Message msg) {
        owner.onLoadFinished(msg.what);
    }
}
