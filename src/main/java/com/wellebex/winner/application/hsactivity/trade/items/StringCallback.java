/*
 * Callback that receives a single string value.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

public interface StringCallback {
    void onValue(String str);
}
