/*
 * Turns protocol responses into data for a stock option ladder view and hands the display work to
 * the UI thread. A response with status 5016 rebuilds the view's quote rows in place, sorts them
 * by strike, posts LadderRefreshTask, stores the record keys as the view's option list and calls
 * StockOptionLadderView.refreshPush. Status 5017 yields expiry items that are posted through
 * ListRefreshTask, and other statuses are ignored. The per-record divisor lives in the static
 * StockOptionLadderView.timeout, so each record overwrites the previous one's value.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.app.Activity;
import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecurityInfo;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.quote.option.view.OptionExpiryItem;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

final class QuoteDataHandler extends ResponseHandler {
    final StockOptionLadderView ladderView;

    QuoteDataHandler(StockOptionLadderView ladderView) {
        this.ladderView = ladderView;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message msg) {
        // The cast assumes every message delivered here carries a ProtocolMessage in obj.
        ProtocolMessage msg2 = (ProtocolMessage) msg.obj;
        if (msg2.getStatus() == 5016) {
            DdxQueryResponse response = new DdxQueryResponse(msg2.getPayload());
            // Clearing first means rows missing from this response are gone; updateOrAdd then
            // refills the same list the view displays.
            this.ladderView.quoteList.getItems().clear();
            int count = response.getRecordCount();
            for (int i = 0; i < count; i++) {
                response.setIndex(i);
                DecimalFormat f = SecurityInfoReport.formatFor(response.getCurrentRecord());
                SecurityInfo info = (SecurityInfo) response.getValue((byte) 117);
                ItemKey key = response.getCurrentRecord();
                SecurityInfoReport.getInstance();
                // The divisor is the scale of the detail found for the record's type when one
                // exists, otherwise the security info's flags; it is written to the static field
                // and read by every division on the next line.
                StockField field = SecurityInfoReport.findDetail(key.getType());
                if (field != null) {
                    StockOptionLadderView.timeout = field.scale;
                } else {
                    StockOptionLadderView.timeout = info.getFlags();
                }
                // Each raw value is divided by that divisor and then formatted with the record's
                // DecimalFormat, so a raw 25000 with a divisor of 1000 becomes 25 before
                // formatting.
                this.ladderView.quoteList.updateOrAdd(f.format(Float.valueOf(info.getIndex()).floatValue() / StockOptionLadderView.timeout), "" + info.getType(), f.format(Float.valueOf(response.getValueString((byte) 52)).floatValue() / StockOptionLadderView.timeout), response.getValueString((byte) 53), f.format(Float.valueOf(response.getValueString((byte) 62)).floatValue() / StockOptionLadderView.timeout), response.getValueString((byte) 63), response.getCurrentRecord(), response.getValueString((byte) 1), f.format(Float.valueOf(response.getValueString((byte) 2)).floatValue() / StockOptionLadderView.timeout), f.format(Float.valueOf(response.getValueString((byte) 77)).floatValue() / StockOptionLadderView.timeout));
            }
            // bubble sort the rows by their strike key
            for (int i2 = this.ladderView.quoteList.getItems().size(); i2 > 0; i2--) {
                // Each outer pass moves the largest remaining strike to the end, giving ascending
                // order; strike keys 3.0, 2.5, 2.8 become 2.5, 2.8, 3.0 after the first pass, and
                // later passes make no swaps.
                for (int j = 0; j < i2 - 1; j++) {
                    OptionContract leftUnit = (OptionContract) this.ladderView.quoteList.getItems().get(j);
                    OptionContract rightUnit = (OptionContract) this.ladderView.quoteList.getItems().get(j + 1);
                    if (StringUtils.parseNumber(leftUnit.getStrikeKey()) > StringUtils.parseNumber(rightUnit.getStrikeKey())) {
                        Collections.swap(this.ladderView.quoteList.getItems(), j, j + 1);
                    }
                }
            }
            ((Activity) this.ladderView.context).runOnUiThread(new LadderRefreshTask(this));
            this.ladderView.optionList = StringUtils.toItemKeys(response);
            StockOptionLadderView.refreshPush(this.ladderView);
        } else if (msg2.getStatus() == 5017) {
            ResponsePacket responsePacket = new ResponsePacket(msg2.getPayload());
            ArrayList<OptionExpiryItem> list = new ArrayList<>();
            for (int i3 = 0; i3 < responsePacket.getRowCount(); i3++) {
                responsePacket.setRowIndex(i3);
                OptionExpiryItem item = new OptionExpiryItem();
                // Each row becomes one item whose name, code and days come from the named columns,
                // kept in row order.
                item.name = responsePacket.getString("exe_date");
                item.code = responsePacket.getString("exp_date");
                item.days = responsePacket.getString("num_date");
                list.add(item);
                responsePacket.getString("exe_date");
                responsePacket.getString("exp_date");
                responsePacket.getString("num_date");
            }
            ((Activity) this.ladderView.context).runOnUiThread(new ListRefreshTask(this, list));
        }
    }
}
