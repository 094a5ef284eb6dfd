/*
 * Sorts string keys by their integer values, so "2" comes before "10". A key that is not an
 * integer throws NumberFormatException.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

import java.util.Comparator;

final class NumericKeyComparator implements Comparator {

    final OptionChain owner;

    NumericKeyComparator(final OptionChain owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(final Object arg0, final Object arg1) {
        final String key1 = (String) arg0;
        final String key2 = (String) arg1;
        return Integer.parseInt(key1) - Integer.parseInt(key2);
    }
}
