/*
 * Supplies the query presenter's request: on each call, a new BaseRequest built with 103 and 9976
 * and with exchange_type set to S.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

public final class ShStockQueryProvider extends TradeQueryPresenter
{
  @Override
  public final ResponsePacket createRequest()
  {
    BaseRequest baseRequest = new BaseRequest(103, 9976);
    baseRequest.setString("exchange_type", "S");
    return baseRequest;
  }
}
