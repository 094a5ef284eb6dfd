/*
 * Runnable posted for a push: when the owning view lists any code the push carries, it merges the
 * push into the adapter and notifies it so the rows redraw.
 */
package com.wellebex.winner.application.base.viewImpl;

import com.wellebex.protocol.packet.MainPushDataBase;

final class AdapterUpdateRunnable implements Runnable {
    final AbstractBaseHListView view;
    final MainPushDataBase message;

    AdapterUpdateRunnable(AbstractBaseHListView owner, MainPushDataBase msg) {
        view = owner;
        message = msg;
    }

    @Override
    public final void run() {
        if (!AbstractBaseHListView.containsPushedItem(view, message)) {
            return;
        }
        Integer.valueOf(view.columnIds[view.titleColumn]);
        view.adapter.updatePushData(message);
        view.adapter.notifyDataSetChanged();
    }
}
