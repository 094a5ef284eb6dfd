/*
 * Receives protocol replies for one TradeAccountManager and rebuilds that manager's entrust way
 * table from branch query results. Only messages with priority 0 and status 202 are processed.
 * Every row of the BranchQuery is joined into a comma-separated name:id string, which
 * TradeAccountManager.parseWayTable turns into wayTable before refreshWayNames applies it to the
 * sections.
 */
package com.wellebex.winner.tradeaccount;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.BranchQuery;

final class TradeAccountHandler extends Handler {

    final TradeAccountManager manager;

    TradeAccountHandler(TradeAccountManager mgr) {
        manager = mgr;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a ProtocolMessage; any other object throws ClassCastException here.
        ProtocolMessage pmsg = (ProtocolMessage) msg.obj;
        if (pmsg.getPriority() != 0)
            return;
        int type = pmsg.getStatus();
        byte payload[] = pmsg.getPayload();
        if (type == 202) {
            BranchQuery branchQuery = new BranchQuery(payload);
            if (branchQuery.getDataSetRef() != null) {
                // Example: rows ("A", 10) and ("B", 20) give "A:10,B:20"; a comma goes before
                // every row except the first.
                String entrustDef = "";
                for (int i = 0; i < branchQuery.getRowCount(); i++) {
                    if (i > 0) {
                        entrustDef = entrustDef + ",";
                    }
                    branchQuery.setRowIndex(i);
                    entrustDef = entrustDef + branchQuery.getName() + ":"
                            + branchQuery.getBranchId();
                }
                // An empty result keeps the previous wayTable and never passes an empty string to
                // parseWayTable.
                if (entrustDef.trim().length() > 0) {
                    manager.wayTable = TradeAccountManager.parseWayTable(entrustDef);
                    manager.refreshWayNames();
                }
            }
        }
    }

}
