package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.os.Message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.client.core.packet.index.IndexQuoteMessage;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.info.item.ExpandInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.list.ExpandInfoTitleBinder;
import com.wellebex.winner.helper.ResponseHandler;

/**
 * Sorts the fund detail responses by status: the detail record, the info list, or a single info
 * item's content.
 */
final class FundDetailHandler extends ResponseHandler {
    final FundDetailView view;
    FundDetailHandler(FundDetailView view) { this.view = view; }

    public final void onSuccess(Message message) {
        ProtocolMessage localProtocolMessage = (ProtocolMessage)message.obj;
        int i = localProtocolMessage.getStatus();
        int j = 720003;
        // For 720003, the fund detail record is bound to the view.
        if (i == j) {
            byte[] arrayOfByte = localProtocolMessage.getPayload();
            ResponsePacket localResponsePacket = new ResponsePacket(arrayOfByte);
            this.view.showDetail(localResponsePacket);
        } else {
            int k = 730010;
            // For 730010, a fresh binder replaces fundInfo and the parsed list is kept in request.
            // The item click listener needs request to be non-null.
            if (i == k) {
                Context localContext1 = this.view.getContext();
                Class itemViewClass = ExpandInfoTitleView.class;
                ExpandInfoTitleBinder localExpandInfoTitleBinder = new ExpandInfoTitleBinder(
                        localContext1, itemViewClass);
                this.view.fundInfo = localExpandInfoTitleBinder;
                byte[] arrayOfByte2 = localProtocolMessage.getPayload();
                IndexQuoteMessage localIndexQuoteMessage = new IndexQuoteMessage(
                        arrayOfByte2);
                this.view.request = localIndexQuoteMessage;
                ExpandInfoTitleBinder localExpandInfoTitleBinder2 = this.view.fundInfo;
                IndexQuoteMessage localIndexQuoteMessage2 = this.view.request;
                localExpandInfoTitleBinder2.setDataSet(localIndexQuoteMessage2);
                // The adapter is attached through post so that the ListView is updated on the
                // handler's thread.
                post(new FundDetailAdapterSetter(this));
            } else {
                int m = 730015;
                // For 730015, the content of one info item is shown in the popup. Any other status
                // is ignored.
                if (i == m) {
                    byte[] arrayOfByte3 = localProtocolMessage.getPayload();
                    ResponsePacket localResponsePacket2 = new ResponsePacket(
                            arrayOfByte3);
                    post(new FundDetailContentWriter(this, localResponsePacket2));
                }
            }
        }
    }

    /**
     * Nothing needs doing when the request finishes.
     */
    public final void onFinished() {
    }
}
