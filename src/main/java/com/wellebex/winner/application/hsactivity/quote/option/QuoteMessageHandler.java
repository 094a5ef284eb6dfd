/*
 * Handles replies to the T-quote screen's requests and uses the status code to tell the two kinds
 * apart. A 5016 reply rebuilds the activity's OptionDetailStore one record at a time and sorts it
 * by strike. The rebuilt items are then posted to the list view, the pushed code list is refreshed
 * and push is re-requested. A 5017 reply becomes a list of OptionExpiryItem, which is posted to
 * the list view through ExpireDateTask. All results reach the views through runOnUiThread tasks
 * that read the activity's shared fields.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecurityInfo;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.application.hsactivity.quote.option.view.OptionExpiryItem;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

final class QuoteMessageHandler extends ResponseHandler {
    final StockOptionDetailListActivity activity;

    QuoteMessageHandler(StockOptionDetailListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage message = (ProtocolMessage) msg.obj;
        if (message.getStatus() == 5016) {
            // 处理T型行情的数据
            DdxQueryResponse response = new DdxQueryResponse(message.getPayload());
            // The store is cleared before it is refilled, so strikes missing from this reply do
            // not stay in the list.
            activity.quoteData.getItems().clear();
            for (int i = 0; i < response.size2(); i++) {
                response.setIndex(i);
                DecimalFormat format = SecurityInfoReport.formatFor(response
                    .getCurrentRecord());
                SecurityInfo securityInfo = (SecurityInfo) response.getValue((byte) 117);
                ItemKey key = response.getCurrentRecord();
                // The divisor for prices comes from the StockField scale for the record's type
                // when one is found, and otherwise from the SecurityInfo flags. It is written to
                // the static priceUnit, which every later division in this loop uses.
                StockField field = SecurityInfoReport.getInstance().findDetail(key.getType());
                if (field != null) {
                    activity.priceUnit = field.scale;
                } else {
                    activity.priceUnit = securityInfo.getFlags();
                }

                // Each price is a raw number divided by priceUnit and then formatted with the
                // record's DecimalFormat. For example, a raw value of 12345 with priceUnit 1000
                // becomes 12.345 before formatting.
                activity.quoteData.updateOrAdd(
                    format.format(Float.valueOf(securityInfo.getIndex()).floatValue() / activity.priceUnit),
                    securityInfo.getType() + "",
                    format.format(Float.valueOf(response.getValueString((byte) 52))
                        .floatValue()
                                              / activity.priceUnit),
                    response.getValueString((byte) 53),
                    format.format(Float.valueOf(response.getValueString((byte) 62))
                        .floatValue()
                                              / activity.priceUnit),
                    response.getValueString((byte) 63),
                    response.getCurrentRecord(),
                    response.getValueString((byte) 1),
                    format.format(Float.valueOf(response.getValueString((byte) 2))
                        .floatValue()
                                              / activity.priceUnit),
                    format.format(Float.valueOf(response.getValueString((byte) 77))
                        .floatValue()
                                              / activity.priceUnit));
            }
            // Bubble sort that puts the items in ascending order of
            // StringUtils.parseNumber(strikeKey), swapping neighbours in place. If the keys parse
            // as 3.0, 2.5 and 2.0, the passes give 2.5, 2.0, 3.0 and then 2.0, 2.5, 3.0.
            for (int j = activity.quoteData.getItems().size(); j > 0; j--)
                for (int k = 0; k < j - 1; k++) {
                    OptionContract left = (OptionContract) activity.quoteData.getItems().get(k);
                    OptionContract right = (OptionContract) activity.quoteData.getItems().get(k + 1);
                    if (StringUtils.parseNumber(left.getStrikeKey()) > StringUtils.parseNumber(right
                        .getStrikeKey())) {
                        Collections.swap(activity.quoteData.getItems(), k, k + 1);
                    }
                }
            // The list update is posted only after sorting, so the view receives the ordered
            // items.
            activity.runOnUiThread(new UpdateListTask(this));
            // getStockCodes returns codeList, and it is assigned from this response just before
            // requestPush(activity).
            activity.codeList = StringUtils.toItemKeys(response);
            PushManager.requestPush(activity);
        } else if (message.getStatus() == 5017) {
            // 处理到期时间的数据
            ResponsePacket responsePacket = new ResponsePacket(message.getPayload());
            ArrayList<OptionExpiryItem> list = new ArrayList<OptionExpiryItem>();
            for (int i = 0; i < responsePacket.getRowCount(); i++) {
                responsePacket.setRowIndex(i);
                OptionExpiryItem item = new OptionExpiryItem();
                item.name = responsePacket.getString("exe_date");
                item.code = responsePacket.getString("exp_date");
                item.days = responsePacket.getString("num_date");
                list.add(item);
            }
            activity.runOnUiThread(new ExpireDateTask(this, list));
        }
    }

    /**
     * Nothing needs to happen when a request finishes.
     */
    @Override
    public final void onFinished() {
    }
}
