/*
 * Holds the name, value and percent views of one row in a LeadStockGroupHolder, along with a
 * reference to the group that created it.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.widget.TextView;

final class LeadStockRowHolder {
    TextView nameView;
    final LeadStockGroupHolder owner;
    TextView percentView;
    TextView valueView;

    LeadStockRowHolder(LeadStockGroupHolder owner) {
        this.owner = owner;
    }
}
