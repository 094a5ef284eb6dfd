/*
 * Writes the reply to STAdequacyQuery's onResume request into its risk level and expiry date
 * views. Only a message with status 415 is read; any other reply leaves the views as they were.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class QueryResultHandler extends ResponseHandler {

    final STAdequacyQuery query;

    QueryResultHandler(STAdequacyQuery query) {
        this.query = query;
    }

    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage packet = (ProtocolMessage) msg.obj;
        if (packet != null && packet.getStatus() == 415) {
            ResponsePacket response = new ResponsePacket(packet.getPayload());
            String endDate = response.getString("corp_end_date");
            String riskName = response.getString("corp_risk_level_name");
            query.riskLevelView.setText(riskName);
            String date = StringUtils.formatDate(endDate, "yyyy.MM.dd");
            // The expiry line is hidden when formatDate yields "0" or the raw date is empty.
            // Otherwise the formatted date replaces the {corpEndDate} placeholder in the
            // activity's HTML template.
            if (date.equals("0") || TextUtils.isEmpty(endDate)) {
                query.endDateView.setVisibility(View.GONE);
            } else {
                String endDateHtml = query.endDateHtmlTemplate.replace("{corpEndDate}", date);
                query.endDateView.setText(Html.fromHtml(endDateHtml));
            }
        }
    }

    /**
     * Left empty because the query is sent without a progress dialog, so there is nothing to
     * close.
     */
    @Override
    public final void onFinished() {
    }

}
