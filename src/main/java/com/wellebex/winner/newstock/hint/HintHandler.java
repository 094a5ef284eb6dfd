/*
 * Turns a quote-service reply into the list of new stocks shown in the hint dialog. onSuccess
 * handles only replies with status 107; any other status does nothing. It walks each row of the
 * payload, builds one IpoStockInfo per row, and caches the list under "new_stock_items". It then
 * asks the owning NewStockHint to display the list; loadCachedItems reads the same key back.
 */
package com.wellebex.winner.newstock.hint;

import android.os.Message;

import com.wellebex.trade.query2.LastPriceRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.CacheManager;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

import java.util.ArrayList;

final class HintHandler extends ResponseHandler {
    final NewStockHint owner;

    HintHandler(NewStockHint hint) {
        owner = hint;
    }

    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage message = (ProtocolMessage) msg.obj;
        if (message.getStatus() == 107) {
            LastPriceRequest request = new LastPriceRequest(message.getPayload());
            ArrayList<IpoStockInfo> items = new ArrayList<IpoStockInfo>();
            // setIndex moves the row cursor, so each getString after it reads the current row;
            // moving these reads outside the loop would mix fields between rows.
            for (int i = 0; i < request.getRowCount(); i++) {
                request.setIndex(i);
                IpoStockInfo item = new IpoStockInfo();
                item.setName(request.getString("stock_name"));
                item.setCode(request.getString("stock_code"));
                String price = request.getString("last_price");
                // If formatting last_price throws, the issue price stays "--" rather than the raw
                // value; last_price is what fills the issue price.
                String priceStr = "--";
                try {
                    priceStr = StringUtils.formatNumber(price, 2);
                } catch (Exception e) {
                    // ignore
                }
                item.setAllotMax(request.getString("high_amount"));
                item.setIssuePrice(priceStr);
                item.setMarket(request.getString("exchange_type"));
                items.add(item);
            }
            // The list is cached before it is shown, so a later loadCachedItems call shows the
            // same list.
            CacheManager cache = AppContext.getInstance().getUserManager().getCacheManager();
            cache.put("new_stock_items", items);
            owner.showHint(items);
        }
    }

    @Override
    public final void onFinished() {

    }
}
