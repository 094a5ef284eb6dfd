/*
 * Turns server replies for the holdings page into list data in two rounds. A holdings reply
 * (status 403 or 9123) fills holdView.keys with distinct code and exchange pairs and sends a
 * stock-type query to the view's handler. The stock-type reply (217) then sets types, drops
 * untyped keys, rebuilds holdView.stockPositions and asks the parent view to refresh. Quote
 * replies (1039) update the rows, then either re-sort or redraw them. All state lives in the held
 * MyStockHoldView, so this handler must only run against that view.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;

import java.util.Iterator;

final class HoldMessageHandler extends ResponseHandler {
    final MyStockHoldView holdView;

    HoldMessageHandler(MyStockHoldView holdView){
        this.holdView = holdView;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // HoldRefreshListener sends 825 700 ms after a pull-to-refresh, and this stops the
        // spinner. Every other message goes to ResponseHandler.
        if (msg.what == 825)
            holdView.listView.onRefreshComplete();
        else
            super.handleMessage(msg);
    }

    @Override
    public final void onFinished() {

    }

    @Override
    public final void dispatchResponse(ProtocolMessage response) {
        FileLogger.info(response.getErrorInfo());
    }

    @Override
    public final void onSuccess(Message message) {

        if(message.obj != null && message.obj instanceof ResponseEvent){
            ResponseEvent response = (ResponseEvent)message.obj;
            switch (response.getStatus()){
                case 217:
                    // stock types for the held codes; codes without a type are dropped
                    StockQueryRequest stockQueryRequest = new StockQueryRequest(response.getPayload());
                    stockQueryRequest.clear();
                    while(stockQueryRequest.moveToNext()){

                        // Each result row sets the type of the first key with the same code and
                        // exchange, then stops looking. The cast holds because every key was added
                        // as a KeyedStock by the 403/9123 branch.
                        for(ItemKey key : holdView.keys){
                            KeyedStock stock = (KeyedStock)key;
                            if(stock.getName().equals(stockQueryRequest.getStockCode()) && stock.isSpecialType().equals(stockQueryRequest.getExchangeType())){
                                stock.setType((short)stockQueryRequest.getStockType());
                                break;
                            }
                        }
                    }

                    // Removal goes through the iterator so the list can shrink while it is walked.
                    // Calling keys.remove inside a for-each would throw
                    // ConcurrentModificationException.
                    for(Iterator<ItemKey> iterator = holdView.keys.iterator(); iterator.hasNext();)
                        if(iterator.next().getType() == 0){
                            iterator.remove();
                        }

                    holdView.stockPositions.clear();
                    // Positions are rebuilt from scratch in key order, and each gets its list
                    // index as its type: the third key gets 2.
                    for(int i = 0; i < holdView.keys.size(); i++){
                        final StockPosition stockPosition = new StockPosition(new ItemKey(holdView.keys.get(i).getName(), holdView.keys.get(i).getType()));
                        stockPosition.setType(i);
                        holdView.stockPositions.add(stockPosition);
                    }
                    holdView.parentView.refreshData();
                    break;
                case 403:
                case 9123:
                    // holdings list: collect distinct codes and ask for their stock types
                    QueryResult queryResult = new QueryResult(response.getPayload());
                    KeyedStock keyedStock;
                    String stockCode;
                    String exchangeType;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Clearing first makes a repeated holdings reply replace the key list rather
                    // than append to it.
                    holdView.keys.clear();
                    queryResult.clear();
                    while(queryResult.moveToNext()){
                        stockCode = queryResult.getStockCode();
                        exchangeType = queryResult.getDataSet().getString("exchange_type");
                        keyedStock = new KeyedStock(stockCode, exchangeType);
                        // contains uses KeyedStock's equals, so a code and exchange pair held in
                        // several rows is queried once.
                        if(!holdView.keys.contains(keyedStock)){
                            holdView.keys.add(keyedStock);
                            // Codes are joined with a trailing comma, for example two holdings
                            // give "600000,000001,".
                            stringBuilder.append(queryResult.getStockCode() + ",");
                        }
                    }
                    String codes = stringBuilder.toString();
                    // A reply with no rows leaves the string empty, and then no type query is
                    // sent.
                    if(codes.length() > 1){
                        StockQueryRequest stockQueryRequest1 = new StockQueryRequest();
                        stockQueryRequest1.setType(0L);
                        stockQueryRequest1.setCode(codes);
                        stockQueryRequest1.setCount(10L);
                        // The reply comes back as status 217 and is handled by the branch above.
                        NetworkManager.sendEnvelope(stockQueryRequest1, holdView.handler);
                    }
                    break;
                case 1039:
                    QuoteMessage quoteMessage = new QuoteMessage(response.getPayload());
                    if(quoteMessage.getPacketData() != null) {
                        holdView.applyQuoteUpdate(quoteMessage, quoteMessage.getDataSize());
                        // A sort only runs when both a column and a direction are set, and
                        // sortAndRefresh redraws by itself. Only the unsorted path posts the
                        // adapter notify.
                        if(holdView.sortColumn != 0 && holdView.sortDirection != 0){
                            holdView.sortAndRefresh();
                            break;
                        }
                        post(new NotifyDataChangedTask(this));
                    }
                    break;
            }

        }
    }

}
