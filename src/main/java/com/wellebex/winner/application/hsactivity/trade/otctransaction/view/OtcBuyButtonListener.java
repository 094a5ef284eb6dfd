/*
 * Handles taps on the trade label of one OTC product row. It moves the adapter's shared
 * ResponsePacket to its row and puts that row's prod_code into an Intent. It then opens one of two
 * screens, chosen from the row's en_allow_busin flag string.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class OtcBuyButtonListener implements View.OnClickListener {
    final OtcProductAdapter adapter;
    final String allowBusin;
    final int position;

    OtcBuyButtonListener(final OtcProductAdapter adapter, final int position, final String allowBusin) {
        this.adapter = adapter;
        this.position = position;
        this.allowBusin = allowBusin;
    }

    public final void onClick(final View view) {
        final Intent intent = new Intent();
        // The packet's row cursor is shared with getView, which moves it for every row drawn. The
        // row must be selected again here before prod_code is read.
        this.adapter.data.setRowIndex(this.position);
        intent.putExtra("prod_code", this.adapter.data.getString("prod_code"));
        // Index 4 is checked before index 2, the same priority getView uses for the label. For
        // example, flags "FFTFT" open 1-21-21-5-4, "FFTFF" open 1-21-21-5-5, and a string with
        // neither set opens nothing. The string needs at least five characters, or charAt throws.
        if (this.allowBusin.charAt(4) == 'T') {
            ActivityNavigator.openActivity(this.adapter.context, "1-21-21-5-4", intent);
            return;
        }
        if (this.allowBusin.charAt(2) == 'T') {
            ActivityNavigator.openActivity(this.adapter.context, "1-21-21-5-5", intent);
        }
    }
}
