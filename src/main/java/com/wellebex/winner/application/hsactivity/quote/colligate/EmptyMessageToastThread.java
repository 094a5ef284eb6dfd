/*
 * Shows the view's title as a short toast from a new thread: Looper.prepare gives the thread the
 * message loop that Toast needs, and Looper.loop keeps that loop running so the toast can be
 * displayed.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.os.Looper;
import android.widget.Toast;

final class EmptyMessageToastThread extends Thread {
    final ColligateStockResponseListener owner;

    EmptyMessageToastThread(ColligateStockResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Looper.prepare();
        Toast.makeText(this.owner.view.getContext(), this.owner.view.title, 0).show();
        Looper.loop();
    }
}
