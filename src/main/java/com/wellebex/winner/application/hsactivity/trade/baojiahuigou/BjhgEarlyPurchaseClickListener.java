package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.view.View;

final class BjhgEarlyPurchaseClickListener implements View.OnClickListener {
    final BjhgEarlyPurchaseActivity activity;

    BjhgEarlyPurchaseClickListener(BjhgEarlyPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The entrust is sent only when the input passes validation.
        if (activity.validateInput()) {
            BjhgEarlyPurchaseActivity.sendEntrust(activity);
        }
    }
}
