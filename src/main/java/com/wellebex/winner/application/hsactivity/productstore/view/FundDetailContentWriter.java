package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.info.activity.InfoPopupView;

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
        String[] arrayOfString = new String[1];
        // infoTitle holds the title chosen by the item click listener and is used as the popup's
        // single title.
        String str = this.handler.view.infoTitle;
        arrayOfString[0] = str;
        InfoPopupView localInfoPopupView = this.handler.view.holder;
        localInfoPopupView.setTitles(arrayOfString);
        // The popup is reset before new content is set, and it is shown only after that.
        this.handler.view.holder.dismiss();
        InfoPopupView localInfoPopupView2 = this.handler.view.holder;
        String infoText = this.data.getString("content");
        localInfoPopupView2.setOverrideText(infoText);
        this.handler.view.holder.show();
    }
}
