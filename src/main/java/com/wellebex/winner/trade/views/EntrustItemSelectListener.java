/*
 * Tells the owner's callback to reset whenever an item is selected in the view it is attached to;
 * clearing the selection does nothing.
 */
package com.wellebex.winner.trade.views;

import android.view.View;
import android.widget.AdapterView;

final class EntrustItemSelectListener implements AdapterView.OnItemSelectedListener {
    final HsTradeNormalEntrustView owner;

    EntrustItemSelectListener(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // With no callback set, a selection has no effect.
        if (owner.callback != null)
            owner.callback.onReset();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
