/*
 * Supplies the group heading for each row of the current-entrust list by returning the row's
 * entrust_date field, so rows are titled by their date.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupTitleProvider;

final class EntrustDateProvider implements GroupTitleProvider {
    final RZDXStockCurrentActivity activity;

    EntrustDateProvider(RZDXStockCurrentActivity rzdxStockCurrentActivity) {
        activity = rzdxStockCurrentActivity;
    }

    public final String getGroupText(ResponsePacket responsepacket) {
        return responsepacket.getString("entrust_date");
    }
}
