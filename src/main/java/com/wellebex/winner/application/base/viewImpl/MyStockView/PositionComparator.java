/*
 * Orders StockPosition rows using sort state read from the owning MyStockPage on every call, so a
 * change to sortDirection, sortColumn or sortField takes effect at the next sort. A sortDirection
 * of 0 orders by type alone. Otherwise rows with sequence 1 go after all others, and the rest are
 * compared by current price, percentage change, change amount or market value, with sortDirection
 * multiplied into the result.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.util.Comparator;

final class PositionComparator implements Comparator {

    final MyStockPage owner;

    PositionComparator(MyStockPage o) {
        owner = o;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        StockPosition first = (StockPosition) lhs;
        StockPosition second = (StockPosition) rhs;
        float firstRate;
        float secondRate;
        // Direction 0 falls back to type order before any rate is computed or sequence checked.
        if (owner.sortDirection == 0) {
            return new Integer(first.getType()).compareTo(new Integer(second.getType()));
        }

        // The base price is used unless the quote kind passes isTypeA or isSzMarket, which
        // switches to the reference price; current 11 against 10 gives (11 - 10) * 100 / 10 = 10.
        if (!StringUtils.isTypeA(first.getQuoteKind()) && !StringUtils.isSzMarket(first.getQuoteKind())) {
            firstRate = (first.getCurrentPrice() - first.getBasePrice()) * 100F / first.getBasePrice();
        } else {
            firstRate = (first.getCurrentPrice() - first.getReferencePrice()) * 100F
                    / first.getReferencePrice();
        }

        if (!StringUtils.isTypeA(second.getQuoteKind()) && !StringUtils.isSzMarket(second.getQuoteKind())) {
            secondRate = (second.getCurrentPrice() - second.getBasePrice()) * 100F / second.getBasePrice();
        } else {
            secondRate = (second.getCurrentPrice() - second.getReferencePrice()) * 100F
                    / second.getReferencePrice();
        }
        // Sequence 1 rows sink to the bottom whatever the key or direction; two such rows compare
        // equal.
        int firstStatus = first.getSequence();
        int secondStatus = second.getSequence();
        if (firstStatus == 1 && secondStatus == 1) {
            return 0;
        } else if (firstStatus == 1) {
            return 1;
        } else if (secondStatus == 1) {
            return -1;
        }

        // A negative sortDirection flips the sign of compareTo and so reverses the order; the
        // float product is cast back to int.
        if (owner.sortColumn == 1) {
            float price = owner.sortDirection
                    * new Float(first.getCurrentPrice()).compareTo(new Float(
                    second.getCurrentPrice()));
            return (int) price;
        } else {
            // For other columns, sortField 0 uses the rate computed above, 1 the change amount,
            // and any other value the market value.
            if (owner.sortField == 0) {
                float onClick = owner.sortDirection
                        * new Float(firstRate).compareTo(new Float(secondRate));
                return (int) onClick;
            } else if (owner.sortField == 1) {
                float onClick = owner.sortDirection
                        * new Float(first.getChangeAmount()).compareTo(new Float(second
                        .getChangeAmount()));
                return (int) onClick;
            } else {
                float onClick = owner.sortDirection
                        * new Float(first.getMarketValue()).compareTo(new Float(second
                        .getMarketValue()));
                return (int) onClick;
            }
        }
    }

}
