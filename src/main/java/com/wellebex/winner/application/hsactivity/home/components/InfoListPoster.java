package com.wellebex.winner.application.hsactivity.home.components;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Runs on the handler's thread and replaces the flipper's children with the rows built by
 * InfoListLoader.
 */
final class InfoListPoster implements Runnable {
    final InfoListLoader loader;
    final List newItems;

    InfoListPoster(InfoListLoader loader, List newItems) {
        this.loader = loader;
        this.newItems = newItems;
    }

    public final void run() {
        // Old rows are cleared first so repeated loads replace the content instead of appending to
        // it.
        loader.host.flipper.removeAllViews();

        for (LinearLayout v : (List<LinearLayout>) newItems) {
            loader.host.flipper.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
