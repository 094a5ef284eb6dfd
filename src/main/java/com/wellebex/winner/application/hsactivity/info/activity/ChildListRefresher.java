/*
 * Runnable that hands a list captured at construction to the activity's expand view when run.
 * setMenuItems rebuilds the menu bar's tab buttons from that list.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import java.util.ArrayList;

final class ChildListRefresher implements Runnable {
    final ArrayList items;
    final InfoExpandMainActivity activity;

    ChildListRefresher(InfoExpandMainActivity activity, ArrayList list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public final void run() {
        this.activity.expandView.setMenuItems(this.items);
    }
}
