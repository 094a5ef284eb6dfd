/*
 * Debounced click listener that forwards clicks to PurchaseDialog.onClick, so the dialog sorts the
 * views by id itself.
 */
package com.wellebex.winner.trade.bus.newstock.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PurchaseDialogFirstClickListener extends DebouncingOnClickListener {
    final PurchaseDialog_ViewBinding binding;
    final PurchaseDialog dialog;

    PurchaseDialogFirstClickListener(PurchaseDialog_ViewBinding binding, PurchaseDialog purchaseDialog) {
        this.binding = binding;
        dialog = purchaseDialog;
    }

    @Override
    public final void doClick(View view) {
        dialog.onClick(view);
    }
}
