/*
 * Handles the response to the request sent by QuoteOptionObjectView.bind. For status 1039 it finds
 * the record of the bound quote and reads its scale, last price, previous close and name. It then
 * marks the view as having base data and posts a display update.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.FilterChart;
import com.wellebex.packet.SecurityInfo;
import com.wellebex.winner.helper.ResponseHandler;

/*场内市场-标的基本数据返回*/
final class ObjectViewHandler extends ResponseHandler {

    final QuoteOptionObjectView owner;

    ObjectViewHandler(QuoteOptionObjectView view) {
        owner = view;
    }

    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
        if (1039 == protocolMessage.getStatus()) {
            FilterChart packet = new FilterChart(protocolMessage.getPayload());
            if (packet.getPacketData() == null) {
                return;
            }
            // The packet may hold several records, and only the bound quote's record is read.
            if (!packet.selectRecord(owner.quoteModel.getQuote())) {
                return;
            }

            SecurityInfo volueType = (SecurityInfo) packet.findValue((byte) 117);
            // A zero flag keeps the current scale, which QuoteOptionObjectView starts at 1000.
            if (volueType.getFlags() != 0) {
                owner.priceScale = volueType.getFlags();
            }

            // Raw values are integers scaled by priceScale. For example, 12345 with scale 1000
            // gives 12.345.
            float newPrice = Float.parseFloat(packet.findValue((byte) 49).toString()) / owner.priceScale;
            owner.prevClose = Float.parseFloat(packet.findValue((byte) 2).toString()) / owner.priceScale;

            // QuoteDataPushListener ignores pushes until this flag is set, so pushed prices always
            // have a real prevClose to compare against.
            owner.dataReceived = true;

            owner.postUpdate(packet.findValue((byte) 1).toString(), newPrice, owner.prevClose);
        }
    }

    @Override
    public final void onFinished() {
    }
}
