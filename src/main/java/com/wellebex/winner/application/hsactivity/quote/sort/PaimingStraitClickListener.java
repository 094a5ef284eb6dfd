/*
 * Handles taps on ranking labels. A tap on the activity's other label opens the more menu three
 * pixels below that label. Any other label switches the activity to that label's market code.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;

final class PaimingStraitClickListener implements ViewFilter {
    final PaimingStraitActivity activity;

    PaimingStraitClickListener(PaimingStraitActivity paimingStraitActivity) {
        this.activity = paimingStraitActivity;
    }

    @Override
    public final boolean accept(View v) {
        String label = ((TextView) v).getText().toString();
        if (label.equals(this.activity.otherLabel)) {
            Rect rc = new Rect();
            v.getGlobalVisibleRect(rc);
            this.activity.setMenuOffset(rc.bottom + 3);
            this.activity.showMoreMenu();
            return false;
        }
        // Short.decode also accepts hex forms, so a mapped value of "0x1A" gives 26.
        this.activity.changeFunction(Short.decode((String) this.activity.marketCodes.get(label)).shortValue(), label);
        return true;
    }
}
