/*
 * Runs instead of a dispatch when no code has subscribers. If a last sent list exists, it clears
 * that list and sends a ping, so the next non-empty group counts as a change.
 */
package com.wellebex.winner.autopush;

import com.wellebex.winner.network.TradeRequests;

final class ClearCacheTask implements Runnable {
    ClearCacheTask() {
    }

    @Override
    public final void run() {
        if (PushManager.lastCodes != null && PushManager.lastCodes.size() != 0) {
            PushManager.lastCodes.clear();
            TradeRequests.sendPing();
        }
    }
}
