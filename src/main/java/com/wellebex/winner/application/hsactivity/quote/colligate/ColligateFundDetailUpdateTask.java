/*
 * Runnable that writes the view's stored item name and code into the same two text fields the fund
 * detail price task fills, so whichever runs last is shown.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

final class ColligateFundDetailUpdateTask implements Runnable {

    final ColligateFundDetailDownView view;

    ColligateFundDetailUpdateTask(ColligateFundDetailDownView colligatefunddetaildownview) {
        view = colligatefunddetaildownview;
    }

    @Override
    public final void run() {
        view.highestPriceView.setText(view.itemName);
        view.lowestPriceView.setText(view.itemCode);
    }
}
