package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.net.packet.ResponsePacket;

/**
 * Shows an info item's content in the popup.
 */
final class FundDetailContentWriter implements Runnable {
    final ResponsePacket data;
    final FundDetailHandler handler;

    FundDetailContentWriter(FundDetailHandler handler, ResponsePacket data) {
        this.handler = handler;
        this.data = data;
    }

    public final void run() {
        String[] titles = new String[1];
        // infoTitle holds the title chosen by the item click listener and is used as the popup's
        // single title.
        titles[0] = this.handler.view.infoTitle;
        this.handler.view.holder.setTitles(titles);
        // The popup is reset before new content is set, and it is shown only after that.
        this.handler.view.holder.dismiss();
        String infoText = this.data.getString("content");
        this.handler.view.holder.setOverrideText(infoText);
        this.handler.view.holder.show();
    }
}
