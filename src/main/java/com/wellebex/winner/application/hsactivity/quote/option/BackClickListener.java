/*
 * Closes the option T-quote screen when its title-bar back button is clicked; clicks from any
 * other view id fall through the switch and do nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class BackClickListener implements View.OnClickListener {
    final StockOptionDetailListActivity activity;

    BackClickListener(StockOptionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                activity.finish();
                break;
        }
    }
}
