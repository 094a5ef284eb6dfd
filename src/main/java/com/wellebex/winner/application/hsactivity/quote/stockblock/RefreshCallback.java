/*
 * Callback that asks its owner to reload the current page.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

public interface RefreshCallback {
    void onRefresh();
}
