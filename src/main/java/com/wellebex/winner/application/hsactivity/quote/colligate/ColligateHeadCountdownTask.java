/*
 * Runnable that shows the head view's vcmCasLayout when indexQuote has entries. It fills the
 * reference price, limit prices and start and end times for the current stock from its indexQuote
 * entry, then sends a time share history request whose response goes to stockListener. The
 * response handler later reads the string and seconds fields this task stores on the head view.
 * With no entries, the task hides the layout.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.helper.StringUtils;

final class ColligateHeadCountdownTask implements Runnable {

    final ColligateHeadView headView;

    ColligateHeadCountdownTask(ColligateHeadView colligateheadview) {
        headView = colligateheadview;
    }

    @Override
    public final void run() {
        if (headView.indexQuote != null && headView.indexQuote.size2() > 0) {
            // The values 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE, so the balance layout
            // keeps its space while hidden.
            headView.vcmCasLayout.setVisibility(0);
            headView.balanceLayout.setVisibility(4);
            // Prices arrive scaled by 1000 and are shown with three decimals, e.g. 12345 becomes
            // 12.345.
            double referencePrice = headView.indexQuote.findEntry(
                    headView.stock.getQuote()).getReferencePrice() / 1000D;
            double upLimitPrice = headView.indexQuote.findEntry(
                    headView.stock.getQuote()).getUpperLimit() / 1000D;
            double downLimitPrice = headView.indexQuote.findEntry(
                    headView.stock.getQuote()).getLowerLimit() / 1000D;
            // The start time is stored unpadded; the response handler adds the leading zero.
            headView.stockVolumeText = String.valueOf(headView.indexQuote
                    .findEntry(headView.stock.getQuote()).getStartTime());
            String startText = StringUtils.formatTimeText(headView.stockVolumeText);
            long endTime = headView.indexQuote.findEntry(headView.stock.getQuote())
                    .getEndTime();
            headView.stockPriceText = String.valueOf(endTime);
            // A five-digit end time such as 93000 is padded to 093000 so that fixed substrings
            // give HH, mm and ss.
            if (headView.stockPriceText.length() == 5) {
                headView.stockPriceText = (new StringBuilder()).append("0").append(
                        headView.stockPriceText).toString();
            }
            // updateTime is the end time in seconds since midnight, e.g. 093000 gives 34200.
            headView.updateTime = Long.parseLong(headView.stockPriceText.substring(
                    0, 2)) * 3600L
                    + Long.parseLong(headView.stockPriceText.substring(2, 4)) * 60L
                    + Long.parseLong(headView.stockPriceText.substring(4, 6));
            String endText = StringUtils.formatTimeText(String.valueOf(headView.indexQuote
                    .findEntry(headView.stock.getQuote()).getEndTime()));
            headView.referencePriceView.setText(StringUtils.formatFixed(3,
                    String.valueOf(referencePrice)));
            headView.upLimitPriceView.setText(StringUtils.formatFixed(3,
                    String.valueOf(upLimitPrice)));
            headView.downLimitPriceView.setText(StringUtils.formatFixed(3,
                    String.valueOf(downLimitPrice)));
            headView.iepLabelView.setText("\u5F00\u59CB:");
            headView.iepValueView.setText(startText);
            headView.ievLabelView.setText("\u7ED3\u675F:");
            headView.ievValueView.setText(endText);
            TimeShareHistoryReport timesharehistoryreport = new TimeShareHistoryReport();
            timesharehistoryreport.setCode(headView.stock.getQuote());
            ProtocolMessage packet = new MessagePacket();
            packet.setResponse(timesharehistoryreport);
            NetworkManager.sendEnvelope(packet, headView.stockListener);
        }
        else {
            headView.vcmCasLayout.setVisibility(8);
        }
    }
}
