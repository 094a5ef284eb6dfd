/*
 * Handles a tap on a query list row. It reads the row's QueryResult from the clicked
 * SixInfoViewIncome. It then reports the position to selectListener and the row's stock code to
 * changeListener, each only if set.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;

final class TradeQueryItemClickListener implements AdapterView.OnItemClickListener {
    final TradeQueryListView view;

    TradeQueryItemClickListener(TradeQueryListView tradeQueryListView) {
        this.view = tradeQueryListView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SixInfoViewIncome sixInfo = (SixInfoViewIncome) view;
        QueryResult queryResult = (QueryResult) sixInfo.getData();
        // The position is checked against the row count so that a tap beyond the data does not
        // move the result cursor past its last row.
        if (queryResult != null && queryResult.getRowCount() > position) {
            // Rows are read by moving the shared cursor, so the string lookups that follow see the
            // tapped row.
            queryResult.setIndex(position);
            String stockCode = queryResult.getString("stock_code");
            queryResult.getString("stock_account");
            queryResult.getString("enable_amount");
            if (this.view.selectListener != null) {
                this.view.selectListener.onIndex(position);
            }
            if (this.view.changeListener != null) {
                ResponsePacket response = (ResponsePacket) this.view.listView.getAdapter().getItem(position);
                if (response != null) {
                    response.getString("seat");
                }
                this.view.changeListener.onValue(stockCode);
            }
        }
    }
}
