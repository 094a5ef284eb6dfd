/*
 * When the user accepts the cancel-success message, this reloads the page's query through
 * createRequest and tells the list adapter to redraw. The page is reached through the runnable's
 * response handler.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.DialogInterface;

final class CancelSuccessDialogListener implements DialogInterface.OnClickListener {
    final com.wellebex.winner.application.hsactivity.trade.otctransaction.view.ShowCancelSuccessRunnable runnable;

    CancelSuccessDialogListener(
            ShowCancelSuccessRunnable cancelSuccessRunnable) {
        runnable = cancelSuccessRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        runnable.handler.page.createRequest();
        runnable.handler.page.adapter.notifyDataSetChanged();
    }
}
