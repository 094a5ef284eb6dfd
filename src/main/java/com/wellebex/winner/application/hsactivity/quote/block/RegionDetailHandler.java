/*
 * Handles replies to RegionDetailListActivity.requestPage. On status 206 it sets hasMore2, fills
 * the activity's stockList with the keys of the page and calls requestQuoteData to load their
 * quotes. An unsuccessful reply dismisses the progress dialog and shows the error text.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import android.os.Handler;
import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockBlockRequest;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

import java.util.ArrayList;

final class RegionDetailHandler extends Handler {
    final RegionDetailListActivity activity;

    RegionDetailHandler(RegionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if(!(msg.obj instanceof ProtocolMessage)) {
            return;
        }
        ProtocolMessage m = (ProtocolMessage)msg.obj;
        byte[] b = m.getPayload();
        if(NetworkManager.isSuccess(m)) {
            // Any status other than 206 is ignored.
            switch(m.getStatus()) {
                case 206:
                    StockBlockRequest response = new StockBlockRequest(b);
                    // An empty reply dismisses the dialog, shows a "no data" toast, and leaves
                    // stockList and hasMore2 unchanged.
                    if(response.getDataBody() == null || response.getRowCount() == 0) {
                        activity.dismissProgressDialog();
                        StringUtils.showToast("没有数据");

                        return;
                    }
                    response.moveToStart();
                    // requestPage asks for pageSize5 + 1 rows, so receiving all of them means
                    // another page exists, and the row limit hides the extra row. Example: with
                    // pageSize5 20, 21 rows set hasMore2 to true and show 20 rows, while 15 rows
                    // set it to false.
                    if(response.getRowCount() == activity.pageSize5 + 1) {
                        activity.hasMore2 = true;
                        response.setRowLimit(activity.pageSize5);
                    } else {
                        activity.hasMore2 = false;
                    }
                    // The existing list is reused and cleared, so no stocks from the previous page
                    // remain.
                    if(activity.stockList == null) {
                        activity.stockList = new ArrayList<ItemKey>();
                    } else {
                        activity.stockList.clear();
                    }
                    while(response.moveNext()) {
                        // The code type is narrowed from an int to a short.
                        ItemKey stockKey = new ItemKey(response.getStockCode(), (short)(int)response.getCodeType());
                        activity.stockList.add(stockKey);
                    }

                    // Quotes are requested only when at least one key was read.
                    if(activity.stockList == null || activity.stockList.size() <= 0) {

                    } else {
                        activity.requestQuoteData();
                    }
                    break;
            }

        } else {
            activity.dismissProgressDialog();
            StringUtils.showToast(m.getErrorInfo());
        }

    }
}
