/*
 * Launches the tick-detail screen through Navigator with the clicked view's context and the
 * owner's model as read at click time.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

import com.wellebex.winner.helper.Navigator;

/**
 * Opens the full tick-detail page for the owner's current model.
 */
final class TickDetailClickListener implements View.OnClickListener {
    final ChengjiaomingxiLayout owner;

    TickDetailClickListener(ChengjiaomingxiLayout owner) {
        this.owner = owner;
    }

    public final void onClick(View paramView) {

        Navigator.openTickDetail(paramView.getContext(), owner.model);
    }
}
