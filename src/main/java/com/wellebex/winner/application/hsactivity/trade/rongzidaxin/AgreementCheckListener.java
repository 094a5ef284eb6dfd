/*
 * Ties the enabled state of the view's new-money input to a checkbox. On every change, checking
 * enables the field and unchecking disables it.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.widget.CompoundButton;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final XYRAgreementSignEntrustView view;

    AgreementCheckListener(XYRAgreementSignEntrustView view) {
        this.view = view;
    }

    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        view.newMoneyEditText.setEnabled(isChecked);
    }
}
