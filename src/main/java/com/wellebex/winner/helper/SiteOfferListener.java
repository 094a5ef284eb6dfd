/*
 * Receives probe results for SiteOfferManager. It finds the pending entry whose address extra
 * matches, records the reported speed, or Integer.MAX_VALUE on timeout, and counts down
 * pendingCount. When the count reaches zero it sets finished, which ends the manager's wait loop.
 */
package com.wellebex.winner.helper;

import com.wellebex.net.connection.ServerAddress;
import com.wellebex.sdk.net.api.connection.TrafficListener;

final class SiteOfferListener implements TrafficListener {
    final SiteOfferManager owner;

    SiteOfferListener(SiteOfferManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onTraffic(ServerAddress address, long speed,
            boolean timedOut) {
        int index = -1;
        SiteEntry entry;

        // Entries are matched by the extra field, not the address object; entries without one are
        // skipped, and the first match wins.
        for (int i = 0; i < owner.pending.size(); i++) {
            if (owner.pending.get(i) == null || owner.pending.get(i).site == null||owner.pending.get(i).site.getExtra() == null)
                continue;
            if (owner.pending.get(i).site.getExtra().equals(address.getExtra())) {
                index = i;
                break;
            }
        }

        // A result for an address that matches no entry changes nothing and does not count down.
        if (index != -1) {
            entry = owner.pending.get(index);

            if (!timedOut) {
                entry.setLatency(speed);
            } else {

                entry.setLatency(Integer.MAX_VALUE);
            }

            int size = owner.candidates.size();
            --owner.pendingCount;
            if (owner.pendingCount == 0)
                owner.finished = true;
        }

        return;
    }
}
