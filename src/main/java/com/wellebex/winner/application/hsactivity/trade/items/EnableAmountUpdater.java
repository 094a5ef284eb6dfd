/*
 * Runnable that writes the enable_amount field into the owning BalanceQueryHelper's display, and
 * falls back to the text "0" when reading the field throws.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.common.net.packet.core.request.QueryResult;

final class EnableAmountUpdater implements Runnable {
    final EnableAmountHandler owner;
    final QueryResult response;

    EnableAmountUpdater(EnableAmountHandler owner, QueryResult response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        String amount = "0";
        try {
            // Any exception from getString leaves amount at "0", so the display shows 0 instead of
            // the update failing.
            amount = this.response.getString("enable_amount");
        } catch (Exception exception) {
        }
        if (this.owner.owner.display != null)
            this.owner.owner.display.setText(amount);
    }
}
