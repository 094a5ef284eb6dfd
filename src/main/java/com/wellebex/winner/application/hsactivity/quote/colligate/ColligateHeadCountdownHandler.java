/*
 * Handles the response to the request sent by ColligateHeadCountdownTask and schedules the head
 * view's vcmCasLayout to be hidden at the end time. It reads the start and end time strings and
 * the updateTime that the countdown task wrote on the head view, so that task must run first.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.winner.helper.ResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ColligateHeadCountdownHandler extends ResponseHandler {

    final ColligateHeadView headView;

    ColligateHeadCountdownHandler(ColligateHeadView colligateheadview) {
        super();
        headView = colligateheadview;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message message) {
        if (message.obj != null && (message.obj instanceof ProtocolMessage)) {
            ProtocolMessage event = (ProtocolMessage) message.obj;
            // Only a message with status 2306 is handled; its payload is parsed as a time share
            // history report.
            if (event.getStatus() == 2306) {
                TimeShareHistoryReport timesharehistoryreport = new TimeShareHistoryReport(
                        event.getPayload());
                long l = timesharehistoryreport.getTotalVolume();
                long delay = 0L;
                // With no total volume, the delay is the end time minus the start time in seconds,
                // e.g. start 93000 padded to 093000 and end 094000 give 34800 - 34200 = 600.
                if (l <= 0L) {
                    String s = String.valueOf(headView.stockVolumeText);
                    // A start time before 10:00 comes without its leading zero
                    if (s.length() == 5) {
                        s = "0" + s;
                    }
                    long endSeconds = Long.parseLong(headView.stockPriceText.substring(
                            0, 2)) * 3600L + Long.parseLong(headView.stockPriceText
                            .substring(2, 4))
                            * 60L
                            + Long.parseLong(headView.stockPriceText.substring(4, 6));
                    long startSeconds = Long.parseLong(s.substring(0, 2)) * 3600L
                            + Long.parseLong(s.substring(2, 4)) * 60L;
                    delay = (endSeconds - startSeconds) - Long.parseLong(s.substring(4, 6));
                }
                // The total volume is read as epoch seconds and formatted as yyyyMMddHHmmss in the
                // default time zone; characters from 8 on give HHmmss, turned into seconds since
                // midnight, e.g. 093500 gives 34500.
                Date date = new Date(1000L * l);
                SimpleDateFormat simpledateformat = new SimpleDateFormat(
                        "yyyyMMddHHmmss");
                String dateText = simpledateformat.format(date);
                String timeText = dateText.substring(8, dateText.length());
                long hourMinuteSeconds = Long.parseLong(timeText.substring(0, 2)) * 3600L
                        + Long.parseLong(timeText.substring(2, 4)) * 60L;
                long nowSeconds = Long.parseLong(timeText.substring(4, 6)) + hourMinuteSeconds;
                // When the total volume is positive, the delay is instead updateTime minus that
                // time of day, e.g. 34800 - 34500 = 300 seconds.
                if (l > 0L) {
                    delay = headView.updateTime - nowSeconds;
                }
                // Hide the layout once the end time is reached
                headView.stockListener.postDelayed(
                        new ColligateHeadHideTask(this), delay * 1000L);
            }
        }
    }
}
