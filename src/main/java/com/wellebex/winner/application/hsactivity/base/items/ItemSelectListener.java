/*
 * Callback that receives the zero-based index of the item the user chose.
 */
package com.wellebex.winner.application.hsactivity.base.items;

public interface ItemSelectListener {
    void onItemSelected(int itemIndex);
}
