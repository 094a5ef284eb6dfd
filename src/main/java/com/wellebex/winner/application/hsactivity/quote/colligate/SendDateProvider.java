/*
 * Returns each response packet's "l_send_date" string as the group text that the list shows for
 * that packet's row.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupTitleProvider;

final class SendDateProvider implements GroupTitleProvider {
    final ColligateStockInformationView view;

    SendDateProvider(ColligateStockInformationView view) {
        this.view = view;
    }

    @Override
    public final String getGroupText(ResponsePacket packet) {
        return packet.getString("l_send_date");
    }
}
