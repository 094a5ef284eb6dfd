package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.view.View;

final class BjhgEarlyPurchaseClickListener implements View.OnClickListener {
    final BjhgEarlyPurchaseActivity activity;

    BjhgEarlyPurchaseClickListener(BjhgEarlyPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The confirm dialog, which sends the entrust, opens only when the input passes validation.
        if (activity.validateInput()) {
            BjhgEarlyPurchaseActivity.showConfirmDialog(activity);
        }
    }
}
