/*
 * Click listener that opens the fenshi detail screen for the activity's stock when the clicked
 * view is quote_colligate_fenshi_view; a click from any other view id reaches the default branch
 * and does nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.Navigator;

final class ColligateFenshiClickListener implements View.OnClickListener {
    final ColligateActivity activity;
    
    ColligateFenshiClickListener(final ColligateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.quote_colligate_fenshi_view:
                Navigator.openFenshiDetail(this.activity, this.activity.stock);
                break;
        }
    }
}
