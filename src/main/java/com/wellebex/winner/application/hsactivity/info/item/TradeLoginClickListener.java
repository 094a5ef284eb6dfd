/*
 * Click handler for the trade login button in InfoMainExpandView's empty view. Whatever view was
 * clicked, it asks Navigator to open the route "1-21-1" using the host view's context.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.view.View;

import com.wellebex.winner.helper.Navigator;

final class TradeLoginClickListener implements View.OnClickListener {
    final InfoMainExpandView view;

    TradeLoginClickListener(InfoMainExpandView infoMainExpandView) {
        this.view = infoMainExpandView;
    }

    @Override
    public final void onClick(View view) {
        Navigator.navigateTo(this.view.getContext(), "1-21-1");
    }
}
