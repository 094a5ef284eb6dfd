/*
 * Applies pushed quote data for the bound underlying. A status 101 message is decoded, and when it
 * contains the bound quote, its new price is posted with the stored previous close.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.protocol.packet.MainPushDataBase;

final class QuoteDataPushListener extends MessageHandler {

    final QuoteOptionObjectView owner;

    QuoteDataPushListener(QuoteOptionObjectView view) {
        owner = view;
    }

    @Override
    public final void handleMessage(ProtocolMessage msg) {

        if (msg.getStatus() == 101) {
            // Pushes arriving before ObjectViewHandler has stored prevClose and priceScale are
            // dropped.
            if (owner.dataReceived) {
                // 获取到返回的原生数组
                byte[] data = msg.getPayload();
                MainPushDataBase stockInfoReport = new MainPushDataBase(data);
                if (stockInfoReport.select(owner.quoteModel.getQuote())) {
                    // A null name keeps the displayed name unchanged.
                    owner.postUpdate(null, stockInfoReport.getNewPrice(), owner.prevClose);
                }
            }
        }
    }
}
