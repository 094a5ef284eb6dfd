/*
 * Opens the info detail screen for a tapped row of InfoRealtimeActivity's list. The activity's
 * dataMode picks the source: quoteData when it equals TradeLabels.codeOneText, and colligateData
 * otherwise. Either way, the data set's cursor is moved to the tapped index before any field is
 * read.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.Navigator;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final InfoRealtimeActivity activity;

    ItemClickListener(InfoRealtimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterAdapterView, View view, int index, long id) {
        // A null view makes the tap do nothing.
        if (view != null) {
            String attachNum;
            String title;
            String content;
            String sendTime;

            if (this.activity.dataMode.equals(TradeLabels.codeOneText)) {
                if (this.activity.quoteData != null) {
                    this.activity.quoteData.moveTo(index);
                    attachNum = this.activity.quoteData.getSerialNo();
                    title = this.activity.quoteData.getTitle();
                    content = this.activity.quoteData.getContent();
                    sendTime = this.activity.quoteData.getDate();
                    // A date of "0" is left off the content; any other date is appended after two
                    // spaces.
                    if (!sendTime.equals("0")) {
                        content = content + "  " + sendTime;
                    }
                    // sendTime held the date until here; it is reused for the real send time given
                    // to the detail screen.
                    sendTime = this.activity.quoteData.getSendTime();
                    Navigator.openInfoDetail(this.activity, sendTime, title, content, attachNum, this.activity.quoteData.getSerialNo(), this.activity.quoteData.getInfoIndex());
                    return;
                }
                return;
            }
            // For colligate rows, the info index fills the attachment slot and the content is date
            // plus send time. The send time and serial number are passed empty, and the info index
            // is passed as "0".
            this.activity.colligateData.moveTo(index);
            attachNum = this.activity.colligateData.getInfoIndex();
            title = this.activity.colligateData.getTitle();
            content = this.activity.colligateData.getDate() + "  " + this.activity.colligateData.getSendTime();
            sendTime = "";
            Navigator.openInfoDetail(this.activity, sendTime, title, content, attachNum, "", "0");
        }
    }
}
