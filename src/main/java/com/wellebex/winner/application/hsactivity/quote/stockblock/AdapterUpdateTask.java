/*
 * Runnable that pushes one data packet into a block list's quote adapter and then has the adapter
 * redraw.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.winner.application.hsactivity.base.adapter.BaseQuoteAdapter;

final class AdapterUpdateTask implements Runnable {
    final BaseHList blockList;
    final MainPushDataBase data;

    AdapterUpdateTask(BaseHList list, MainPushDataBase pushData) {
        blockList = list;
        data = pushData;
    }

    @Override
    public final void run() {
        BaseQuoteAdapter adapter = blockList.adapter;
        MainPushDataBase data = this.data;
        byte sortOrder = blockList.sortOrder;
        byte[] columnFlags = blockList.columnFlags;
        int labelColumn = blockList.labelColumn;
        Integer.valueOf(blockList.columnIds[blockList.labelColumn]);
        // The new data goes into the adapter before notifyDataSetChanged, so the redraw shows the
        // pushed values rather than the old ones.
        adapter.updatePushData(data);
        blockList.adapter.notifyDataSetChanged();
    }
}
