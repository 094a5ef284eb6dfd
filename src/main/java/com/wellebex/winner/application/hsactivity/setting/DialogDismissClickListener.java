/*
 * Closes the given MyDialog when the view this listener is set on is clicked.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final MyDialog dialog;

    DialogDismissClickListener(MyDialog dialog1) {
        this.dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
