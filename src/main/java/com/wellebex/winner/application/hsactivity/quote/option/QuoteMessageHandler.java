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

/**
 * Parses replies for this screen: status 5016 carries the T-report rows and 5017 carries the
 * expiry dates.
 */
final class QuoteMessageHandler extends ResponseHandler {
    final StockOptionDetailListActivity sa;

    QuoteMessageHandler(StockOptionDetailListActivity activity) {
        this.sa = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage message = (ProtocolMessage) msg.obj;
        if (message.getStatus() == 5016) {
            // 处理T型行情的数据
            DdxQueryResponse localDdxQueryResponse = new DdxQueryResponse(message.getPayload());
            // Each reply replaces the whole list; nothing from an earlier reply is kept.
            sa.quoteData.getItems().clear();
            for (int i = 0; i < localDdxQueryResponse.size2(); i++) {
                localDdxQueryResponse.setIndex(i);
                DecimalFormat localDecimalFormat = SecurityInfoReport.formatFor(localDdxQueryResponse
                    .getCurrentRecord());
                SecurityInfo securityInfo = (SecurityInfo) localDdxQueryResponse.getValue((byte) 117);
                ItemKey localItemKey = localDdxQueryResponse.getCurrentRecord();
                StockField field = SecurityInfoReport.getInstance().findDetail(localItemKey.getType());
                // A scale known for the record type wins over the flags in the security info. For
                // example, a raw value of 12345 with a divisor of 1000 becomes 12.345 before
                // formatting.
                if (field != null) {
                    sa.priceUnit = field.scale;
                } else {
                    sa.priceUnit = securityInfo.getFlags();
                }

                sa.quoteData.updateOrAdd(
                    localDecimalFormat.format(Float.valueOf(securityInfo.getIndex()).floatValue() / sa.priceUnit),
                    securityInfo.getType() + "",
                    localDecimalFormat.format(Float.valueOf(localDdxQueryResponse.getValueString((byte) 52))
                        .floatValue()
                                              / sa.priceUnit),
                    localDdxQueryResponse.getValueString((byte) 53),
                    localDecimalFormat.format(Float.valueOf(localDdxQueryResponse.getValueString((byte) 62))
                        .floatValue()
                                              / sa.priceUnit),
                    localDdxQueryResponse.getValueString((byte) 63),
                    localDdxQueryResponse.getCurrentRecord(),
                    localDdxQueryResponse.getValueString((byte) 1),
                    localDecimalFormat.format(Float.valueOf(localDdxQueryResponse.getValueString((byte) 2))
                        .floatValue()
                                              / sa.priceUnit),
                    localDecimalFormat.format(Float.valueOf(localDdxQueryResponse.getValueString((byte) 77))
                        .floatValue()
                                              / sa.priceUnit));
            }
            // Bubble sort by ascending strike price. Equal strikes are never swapped, so their
            // order from the reply is kept.
            for (int j = sa.quoteData.getItems().size(); j > 0; j--)
                for (int k = 0; k < j - 1; k++) {
                    OptionContract localOptionContract1 = (OptionContract) sa.quoteData.getItems().get(k);
                    OptionContract localOptionContract2 = (OptionContract) sa.quoteData.getItems().get(k + 1);
                    if (StringUtils.parseNumber(localOptionContract1.getStrikeKey()) > StringUtils.parseNumber(localOptionContract2
                        .getStrikeKey())) {
                        Collections.swap(sa.quoteData.getItems(), k, k + 1);
                    }
                }
            // The list view is updated on the UI thread. Push is requested only after codeList
            // holds the new codes.
            sa.runOnUiThread(new UpdateListTask(this));
            sa.codeList = StringUtils.toItemKeys(localDdxQueryResponse);
            PushManager.requestPush(sa);
        } else if (message.getStatus() == 5017) {
            // 处理到期时间的数据
            ResponsePacket responsePacket = new ResponsePacket(message.getPayload());
            ArrayList<OptionExpiryItem> list = new ArrayList<OptionExpiryItem>();
            // Every row becomes one expiry item; an empty reply gives an empty list.
            for (int i = 0; i < responsePacket.getRowCount(); i++) {
                responsePacket.setRowIndex(i);
                OptionExpiryItem item = new OptionExpiryItem();
                item.name = responsePacket.getString("exe_date");
                item.code = responsePacket.getString("exp_date");
                item.days = responsePacket.getString("num_date");
                list.add(item);
                String str1 = responsePacket.getString("exe_date");
                String str2 = responsePacket.getString("exp_date");
                String str3 = responsePacket.getString("num_date");
            }
            sa.runOnUiThread(new ExpireDateTask(this, list));
        }
    }

    @Override
    public final void onFinished() {
    }
}
