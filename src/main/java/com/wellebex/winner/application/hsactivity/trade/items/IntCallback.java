/*
 * Callback that receives a single int, such as a selected row position.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

public interface IntCallback {
    void onIndex(int i);
}
