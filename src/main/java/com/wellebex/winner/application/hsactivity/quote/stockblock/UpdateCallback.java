/*
 * Callback run after a block list's sort column or order changes.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

public interface UpdateCallback {
    void onUpdate();
}
