/*
 * Cancels the dialog whose button was clicked, which also runs the dialog's cancel listener if one
 * is set. It keeps an InfoSerialsListView reference.
 */
package com.wellebex.winner.application.widget;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {

    CancelClickListener(InfoSerialsListView listView) {
        this.listView = listView;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final InfoSerialsListView listView;
}
