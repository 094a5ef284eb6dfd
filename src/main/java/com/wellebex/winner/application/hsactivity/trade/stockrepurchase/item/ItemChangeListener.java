/*
 * Callback that adapters call with their whole inputs map, keyed by row position.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import java.util.HashMap;

public interface ItemChangeListener {
    void onInputsChanged(HashMap<Integer, String> hashMap);
}
