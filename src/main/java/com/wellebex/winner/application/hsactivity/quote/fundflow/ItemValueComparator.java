/*
 * Orders rank items by amount, largest first, for sorting. Equal amounts compare as 0, and a NaN
 * amount also compares as 0 against anything, because both tests fail.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

import java.util.Comparator;

final class ItemValueComparator implements Comparator  {
    final CircularView owner;

    ItemValueComparator(CircularView circularView) {
        owner = circularView;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        RankItem item1 = (RankItem) lhs;
        RankItem item2 = (RankItem) rhs;

        // A smaller amount returns 1, so it sorts after the larger one.
        if (item1.amount < item2.amount) {
            return 1;
        } else if (item1.amount > item2.amount) {
            return -1;
        } else {
            return 0;
        }
    }
}
