/*
 * Handles row clicks on the block screen. A row with function id 5012 opens either a single stock
 * page or the stocks of a block, chosen by its field 115. Any other DdxQueryResponse row opens the
 * stock detail by row id.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.winner.application.hsactivity.base.adapter.BaseQuoteAdapter;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.model.StockPosition;

final class StockBlockItemClickListener implements AdapterView.OnItemClickListener {
    final StockBlockActivity activity;

    StockBlockItemClickListener(StockBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseQuoteAdapter adapter = activity.blockList.getAdapter();
        if (adapter.getItem(position) instanceof DdxQueryResponse) {
            DdxQueryResponse item = (DdxQueryResponse) adapter.getItem(position);
            FileLogger.info("type........" + (int) activity.mode);
            if (item.getFunctionId() == 5012) {
                // A missing field 115, or any value other than 1, treats the row as one stock.
                // Integer.parseInt throws on a non-numeric value.
                if (((item.getValueString((byte) 115) == null) || Integer.parseInt(item.getValueString((byte) 115)) != 1)) {
                    ItemKey key = item.getCurrentRecord();
                    // Builds the stock key from the current record and takes the code from field
                    // 113. The key goes into the intent as the stock_key extra, and the intent is
                    // sent to route 1-10-1.
                    StockPosition stockPosition = new StockPosition(key);
                    stockPosition.setStockCode(item.getValueString((byte) 113));
                    Intent intent = new Intent();
                    intent.putExtra("stock_key", stockPosition);
                    Navigator.navigateTo(activity, "1-10-1", intent);
                    return;
                }
                StockBlockActivity.showBlockStocks(activity, item);
                FileLogger.info(".................1..................");
                return;
            }
            activity.blockList.openStockDetail(id);
        }
    }
}
