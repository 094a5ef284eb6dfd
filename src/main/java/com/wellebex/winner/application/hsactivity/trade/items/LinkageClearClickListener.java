/*
 * Handles the clear button: it empties the code and name fields, then tells the selection
 * listener, if one is set, through onCleared.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.text.TextUtils;
import android.view.View;

final class LinkageClearClickListener implements View.OnClickListener {

    final LinkageViewGroup owner;

    LinkageClearClickListener(final LinkageViewGroup ownerView) {
        this.owner = ownerView;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when the code field is already empty, so repeated clicks do not fire
        // onCleared again.
        if (!TextUtils.isEmpty(this.owner.codeEdit.getText())) {
            this.owner.codeEdit.setText("");
            this.owner.nameEdit.setText("");
            if (this.owner.codeSelectListener != null) {
                this.owner.codeSelectListener.onCleared();
            }
        }
    }
}
