/*
 * Handles the transfer list query. A non-null reply is wrapped in a ResponsePacket and stored as
 * the activity's pendingRequest, which OtcProductClickListener later reads rows from. The list
 * adapter is created on the first non-empty reply and refilled after that, while a null reply
 * changes nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcTransAdapter;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class TransHomeQueryHandler extends ResponseHandler {
    final TransHomeActivity transHomeActivity;

    TransHomeQueryHandler(TransHomeActivity transHomeActivity) {
        this.transHomeActivity = transHomeActivity;
    }

    @Override
    public final void onSuccess(Message message) {
        ProtocolMessage resp = (ProtocolMessage) message.obj;
        if (resp != null) {
            this.transHomeActivity.pendingRequest = new ResponsePacket(resp.getPayload());
            // With zero rows, a toast is shown and the method returns without touching the
            // adapter.
            if (this.transHomeActivity.pendingRequest.getRowCount() <= 0) {
                StringUtils.showToast("当前无记录");
                return;
            }
            // The adapter is built once and attached to the list view; later replies only pass the
            // new packet to setData.
            if (this.transHomeActivity.itemAdapter == null) {
                this.transHomeActivity.itemAdapter = new OtcTransAdapter(this.transHomeActivity, this.transHomeActivity.pendingRequest);
                this.transHomeActivity.listView.setAdapter(this.transHomeActivity.itemAdapter);
                return;
            }
            this.transHomeActivity.itemAdapter.setData(this.transHomeActivity.pendingRequest);
        }
    }

    @Override
    public final void onFinished() {
    }
}
