/*
 * Handles a tap on a holdings list row. It reads the row data held by the tapped SixInfoViewIncome
 * item, moves that data's cursor to the tapped position and reads the stock code. It then shows
 * the fenshi display if the holdings view has a chiCangLoader set.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;

final class HoldingsItemClickListener implements AdapterView.OnItemClickListener
{
    final ChiCangDataUpdater updater;

    HoldingsItemClickListener(ChiCangDataUpdater dataUpdater)
    {
        updater = dataUpdater;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The tapped row view must be a SixInfoViewIncome, or this cast throws.
        QueryResult result = (QueryResult)((SixInfoViewIncome)view).getData();
        // The position is checked against the row count before setIndex, so a tap past the last
        // row, or on a row with no data, does nothing.
        if (result != null && result.getRowCount() > position)
        {
            result.setIndex(position);
            String stockCode = result.getString("stock_code");
            if (updater.holdings.chiCangLoader != null)
            {
                ChiCangListener chicangListener = updater.holdings.chiCangLoader;
                TradeFenshiChiCangView.showFenshi(updater.holdings);
            }
        }
    }
}
