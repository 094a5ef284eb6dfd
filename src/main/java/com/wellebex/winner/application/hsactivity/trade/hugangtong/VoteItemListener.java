/*
 * Row click handler for the vote list: it copies the selected row's announcement, motion and stock
 * codes into the form, then asks the server for the votable amount of that motion.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class VoteItemListener implements ItemEventListener {
    final HKVoteDeclarationActivity activity;

    VoteItemListener(HKVoteDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubItemClick(int itemIndex, int subIndex) {
    }

    @Override
    public final void onRowClick(int rowIndex) {
        // queryResult is the reply stored by VoteRefreshTask; selecting the row first makes every
        // getValue call below read that row.
        this.activity.queryResult.selectRow(rowIndex);
        String placardId = activity.queryResult.getValue("placard_id");
        String motionId = activity.queryResult.getValue("motion_id");
        String stockCode = activity.queryResult.getValue("stock_code");
        activity.announcementIdEt.setText(placardId);
        activity.motionIdEt.setText(motionId);
        activity.stockCodeEt.setText(stockCode);
        // Its reply comes back as status 9982 and fills the for count. The exchange type
        // is fixed to "S" here.
        BaseRequest request = new BaseRequest(103, 9982);
        request.putParam("placard_id", placardId);
        request.putParam("motion_id", motionId);
        request.putParam("exchange_type", "S");
        // Sent through activity.responseHandler, so VoteResponseHandler receives the reply; the
        // three form fields are already filled before it arrives.
        TradeRequests2.sendCommandNoForce(request, activity.responseHandler);
    }
}
