/*
 * Response handler shared by the fund detail view's requests, which dispatches on the status of
 * the ProtocolMessage. Status 720003 carries the detail and goes straight to showDetail. Status
 * 730010 carries the info list, which is bound into a new binder and then attached by a posted
 * FundDetailAdapterSetter. Status 730015 carries one item's content, which a posted
 * FundDetailContentWriter shows. Other statuses are ignored.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.os.Message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.client.core.packet.index.IndexQuoteMessage;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.info.item.ExpandInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.list.ExpandInfoTitleBinder;
import com.wellebex.winner.helper.ResponseHandler;

final class FundDetailHandler extends ResponseHandler {
    final FundDetailView view;
    FundDetailHandler(FundDetailView view) { this.view = view; }

    public final void onSuccess(Message message) {
        ProtocolMessage response = (ProtocolMessage)message.obj;
        int status = response.getStatus();
        if (status == 720003) {
            ResponsePacket detail = new ResponsePacket(response.getPayload());
            this.view.showDetail(detail);
        } else {
            // For 730010, a fresh binder replaces fundInfo and the parsed list is kept in infoList.
            // The item click listener needs infoList to be non-null.
            if (status == 730010) {
                this.view.fundInfo = new ExpandInfoTitleBinder(
                        this.view.getContext(), ExpandInfoTitleView.class);
                this.view.infoList = new IndexQuoteMessage(
                        response.getPayload());
                this.view.fundInfo.setDataSet(this.view.infoList);
                // The binder already has its data set before the posted runnable attaches it to
                // the list.
                post(new FundDetailAdapterSetter(this));
            } else {
                if (status == 730015) {
                    ResponsePacket content = new ResponsePacket(
                            response.getPayload());
                    post(new FundDetailContentWriter(this, content));
                }
            }
        }
    }

    public final void onFinished() {
    }
}
