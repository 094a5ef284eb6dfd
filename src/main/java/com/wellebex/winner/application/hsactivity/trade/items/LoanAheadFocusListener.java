/*
 * Reports every focus change of the attached field to the owning view as a FOCUS_CHANGE step. Both
 * gaining and losing focus trigger it, because hasFocus is not checked.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

final class LoanAheadFocusListener implements View.OnFocusChangeListener {

    final LoanAheadReturnEntrustView owner;

    LoanAheadFocusListener(final LoanAheadReturnEntrustView ownerView) {
        this.owner = ownerView;
    }

    @Override
    public final void onFocusChange(View field, boolean hasFocus) {
        this.owner.notifyStep(EntrustActionCodes.FOCUS_CHANGE);
    }
}
