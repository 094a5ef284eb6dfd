/*
 * Supplies the group heading for rows on the history query screen, taken directly from each
 * response packet's entrust_date field.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupTitleProvider;

final class EntrustDateColumn implements GroupTitleProvider {
    final RZDXHistoryQueryActivity activity;

    EntrustDateColumn(RZDXHistoryQueryActivity activity) {
        this.activity = activity;
    }

    public final String getGroupText(ResponsePacket data) {
        return data.getString("entrust_date");
    }
}
