/*
 * Runnable that swaps the fund market page into the finance container of a QuanYouHuiActivity,
 * hosted as an embedded activity under tag "A" with a drawable background and filling the
 * container.
 */
package com.wellebex.winner.application.hsactivity.brokers.fzzq;

import android.content.Intent;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;

final class LoadFundMarketTask implements Runnable {
    final QuanYouHuiActivity activity;

    LoadFundMarketTask(QuanYouHuiActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.financeContainer.removeAllViews();
        Intent intent = new Intent(this.activity, FundMarketActivity.class);
        intent.putExtra("isview", "true");
        intent.putExtra("bank", "0");
        intent.putExtra("activity_id", "1-17");
        // startEmbeddedActivity returns null until onWellebexCreate has made the manager, so this
        // task must run after creation or the next line fails.
        activity.embeddedView = this.activity.startEmbeddedActivity("A", intent);
        this.activity.embeddedView.setBackgroundResource(R.drawable.bgd);
        this.activity.financeContainer.addView(this.activity.embeddedView, this.activity.containerParams);
    }
}
