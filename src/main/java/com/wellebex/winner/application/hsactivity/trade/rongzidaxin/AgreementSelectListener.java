/*
 * Forwards every spinner selection to the agreement view as a selection-changed step; clearing the
 * selection is ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

final class AgreementSelectListener implements AdapterView.OnItemSelectedListener {
    final XYRAgreementSignEntrustView view;

    AgreementSelectListener(XYRAgreementSignEntrustView view) {
        this.view = view;
    }

    public final void onItemSelected(AdapterView<?> arg0, View arg1,
            int arg2, long arg3) {
        // Neither the position nor the id is passed on, so the view has to read the current
        // selection itself.
        view.notifyStep(EntrustActionCodes.SELECTION_CHANGED);
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
