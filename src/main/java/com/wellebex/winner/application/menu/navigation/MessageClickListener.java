/*
 * Opens page 1-22 with the owning TitleBarManager's context. TitleBarManager attaches it to the
 * message button on page 1-4.
 */
package com.wellebex.winner.application.menu.navigation;

import android.view.View;

import com.wellebex.winner.helper.Navigator;

final class MessageClickListener implements View.OnClickListener {

    MessageClickListener(TitleBarManager manager) {
        this.manager = manager;
    }

    public final void onClick(View view) {
         Navigator.navigateTo(manager.context, "1-22");
    }

    final TitleBarManager manager;
}
