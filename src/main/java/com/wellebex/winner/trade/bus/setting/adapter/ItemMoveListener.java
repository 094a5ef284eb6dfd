/*
 * Receives a drag reorder as the adapter positions of the dragged item and its target.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

public interface ItemMoveListener {
    void onMove(int fromPosition, int toPosition);
}
