/*
 * Handles row clicks on the block detail screen: a row whose adapter item is a DdxQueryResponse
 * opens the stock detail page, and other rows do nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.winner.application.hsactivity.base.adapter.BaseQuoteAdapter;

final class StockBlockDetailItemClickListener implements AdapterView.OnItemClickListener {
    final StockBlockDetailActivity activity;

    StockBlockDetailItemClickListener(StockBlockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseQuoteAdapter adapter = activity.blockList.getAdapter();
        if (adapter.getItem(position) instanceof DdxQueryResponse) {
            adapter.getItem(position);
            // Passes the row id, not the position, to openStockDetail.
            activity.blockList.openStockDetail(id);
        }
    }
}
