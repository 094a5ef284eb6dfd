/*
 * Product spinner listener for cash repayment that starts a new query on every selection, choosing
 * the query by the item id.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;
import android.widget.AdapterView;

final class ProductSelectListener implements AdapterView.OnItemSelectedListener {

    ProductSelectListener(XianJinHaiKuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
                                     int position, long id) {
        // Id 0 empties the contract list and queries repayment info; the contract adapter is
        // cleared only if it exists.
        if (0l == id) {
            activity.contractNoSpinner.setEnabled(false);
            if (activity.contractNoAdapter != null) {
                activity.contractNoAdapter.clear();
                activity.contractNoAdapter.notifyDataSetChanged();
            }
            activity.queryRepaymentInfo();
        } else {
            // Any other id queries repayment status. The contract spinner is disabled in both
            // branches and stays so until other code enables it.
            activity.contractNoSpinner.setEnabled(false);
            activity.queryRepaymentStatus();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    final XianJinHaiKuanActivity activity;

}
