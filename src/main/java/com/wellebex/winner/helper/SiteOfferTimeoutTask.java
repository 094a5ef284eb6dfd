/*
 * Posted by SiteOfferManager to run 5 seconds after probing starts. Setting timedOut ends the
 * manager's wait loop even while probes are still outstanding.
 */
package com.wellebex.winner.helper;

final class SiteOfferTimeoutTask implements Runnable {
    final SiteOfferManager owner;

    SiteOfferTimeoutTask(SiteOfferManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.timedOut = true;
    }
}
