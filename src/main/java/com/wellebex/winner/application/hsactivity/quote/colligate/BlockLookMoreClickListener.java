/*
 * Handles the button on the last sector row: it opens the sector screen for the view's stock, then
 * clicks closeDetailWindow so the detail popup closes as well.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.app.Activity;
import android.view.View;

import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.Navigator;

final class BlockLookMoreClickListener implements View.OnClickListener {
    final BlockListAdapter adapter;

    BlockLookMoreClickListener(BlockListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The view's context must be an Activity and its stockModel a StockPosition, or these
        // casts throw ClassCastException.
        Navigator.openStockBlock((Activity) this.adapter.view.getContext(), (StockPosition) this.adapter.view.stockModel);
        this.adapter.view.closeDetailWindow.performClick();
    }
}
