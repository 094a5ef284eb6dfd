/*
 * Runnable queued by BalanceHandler that copies the enable_balance field of the already positioned
 * first row into the owning BalanceDisplayHelper's display.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.common.net.packet.core.request.QueryResult;

final class BalanceUpdater implements Runnable {
    final BalanceHandler owner;
    final QueryResult response;

    BalanceUpdater(BalanceHandler owner, QueryResult response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        // The display is read through owner.owner only when this runs, so a TextView assigned at
        // any time before then still receives the text.
        if (this.owner.owner.display != null)
            this.owner.owner.display.setText(this.response.getString("enable_balance"));
    }
}
