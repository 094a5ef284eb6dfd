/*
 * Click handler for the overlay's buttons: when a listener is set, it reports the Integer tag each
 * button carries as the chosen index, and it always dismisses the popup afterwards.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.view.View;

final class TrendOverlayClickListener implements android.view.View.OnClickListener {
    private final TrendOverlayWindow popup;

    TrendOverlayClickListener(TrendOverlayWindow window) {
        super();
        popup = window;
    }

    public final void onClick(View view) {
        if (popup.listener != null) {
            popup.listener.onItemSelected(((Integer)view.getTag()).intValue());
        }
        popup.dismiss();
    }

}
