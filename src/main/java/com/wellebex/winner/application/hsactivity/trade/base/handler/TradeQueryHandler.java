/*
 * Single hook that receives the list query result and returns the result the page will show.
 */
package com.wellebex.winner.application.hsactivity.trade.base.handler;

import com.wellebex.common.net.packet.core.request.QueryResult;

/**
 * 在委托页面显示列表查询结果之前, 可改写或过滤结果的业务处理。
 */
public interface TradeQueryHandler {

	QueryResult handleTradeQuery(QueryResult result);
}
