/*
 * Writes the text of a newly selected adapter row to StringUtils.log, and does nothing when the
 * selection is cleared.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.winner.helper.StringUtils;

final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final DanBWDActivity activity;

    ItemSelectedListener(DanBWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The cast expects the row view to be a TextView. Any exception, including a failed
            // cast, is caught below and printed, so it never reaches the adapter callback.
            TextView textView = (TextView) view;
            if (!(textView == null || textView == null)) {
                StringUtils.log(String.valueOf(textView.getText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
