/*
 * Builds a history query packet for a date range and supplies a group string through getGroup.
 */
package com.wellebex.winner.application.hsactivity.trade.base.callback;

import com.wellebex.net.packet.ResponsePacket;

/**
 * 历史查询页面的业务处理: 按起止日期(yyyyMMdd)建立查询的请求包。
 */
public interface HistoryLoader {

	ResponsePacket loadHistroy(String startDate, String endDate);

	String getGroup();
}
