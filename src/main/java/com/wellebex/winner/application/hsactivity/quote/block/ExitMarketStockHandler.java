/*
 * Handles the reply to ExitMarketStockActivity's block stock query. It turns the returned records
 * into ItemKeys, caches them under the activity's current name and shows that category again.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.BlockStockRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;

final class ExitMarketStockHandler extends ResponseHandler {
    final ExitMarketStockActivity activity;

    ExitMarketStockHandler(ExitMarketStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Message m) {
        if(!(m.obj instanceof ProtocolMessage)) {
            return;
        }

        activity.dismissProgressDialog();
        ProtocolMessage msg = (ProtocolMessage)m.obj;
        int retryCount = msg.getRetryCount();
        // Only a reply whose retry count equals the activity's current requestHandle is used, so
        // replies to earlier requests are dropped. The progress dialog has already been dismissed
        // by this point.
        if(retryCount != activity.requestHandle) {

            return;

        }
        switch(msg.getStatus()) {
            case 228:
                BlockStockRequest sr = new BlockStockRequest(msg.getPayload());
                sr.beforeFirst();
                ArrayList<ItemKey> array = new ArrayList<ItemKey>();
                while(sr.nextRecord()) {
                    // Each record's code and its type, parsed from text as a short, become one
                    // key, kept in record order.
                    array.add(new ItemKey(sr.getStockCode(), Short.parseShort(sr.getStockType())));
                }
                activity.stockCache.put(activity.currentName, array);
                activity.showCategory(activity.currentName);
                break;


            // Any other status is ignored and nothing is cached.
            default:
                return;
        }
    }

    @Override
    public void onFinished() {
        // Shows a toast reporting that fetching failed.
        StringUtils.showToast("获取失败");
    }
}
