/*
 * Contract the withdraw page uses for its list: row data and stock code by position, a message
 * item from a response, and sending a withdraw for a row with a result handler.
 */
package com.wellebex.winner.trade.query.withdraw;

import android.os.Handler;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.trade.model.TradeItem;
import com.wellebex.winner.trade.query.TradeQueryDataSource;

/**
 * 撤单查询定义。
 */
public interface WithdrawQuery extends TradeQueryDataSource {
    TradeItem getTradeItem(ProtocolMessage message);

    String getStockCode(int position);

    void withdraw(int position, Handler messageHandler);

    QueryResult getQueryResult();

    String[] getRowItems(int position);
}
