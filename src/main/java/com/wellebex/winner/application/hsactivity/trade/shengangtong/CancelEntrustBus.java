/*
 * Cancels a pending entrust order. getTradeItem keeps the query row from a matching reply in
 * dataSet. withdraw then builds a cancel request from that row's fields and sends it to the given
 * handler. The constructor builds the delegate from a fixed page key. withdraw reads dataSet
 * directly, so a row must have been stored before it is called.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.os.Handler;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request3.EntrustCancelRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockWithdrawHandler;
import com.wellebex.winner.trade.model.TradeItem;

public final class CancelEntrustBus extends TradeStockWithdrawHandler
{
  public CancelEntrustBus()
  {
    this.delegate = TradePageFactory.createQueryHandler("1-21-58-32");
  }

  @Override
  public final TradeItem getTradeItem(ProtocolMessage message)
  {
    // Only a reply with this status replaces the stored row; other replies keep the previous row.
    // The superclass builds the item in either case.
    if (9976 == message.getStatus())
      this.dataSet = new QueryResult(message.getPayload());
    return super.getTradeItem(message);
  }

  @Override
  public final void withdraw(int paramInt, Handler handler)
  {
    EntrustCancelRequest request = new EntrustCancelRequest();
    request.setEntrustNo(this.dataSet.getString("entrust_no"));
    request.setString("entrust_type", "2");
    // The exchange type sent depends on which market StringUtils.isShMarket() reports.
    if (StringUtils.isShMarket())
      request.setString("exchange_type", "S");
    else
      request.setString("exchange_type", "2");
    // With counter type 3, the cancel request also carries the stored row's stock code, business
    // type, behavior code, account, amount and serial number.
    if (AppContext.getInstance().getConfig().getInt("counter_type") == 3)
    {
      request.setString("stock_code", this.dataSet.getString("stock_code"));
      request.setString("hksz_business_type", this.dataSet.getString("hksz_business_type"));
      request.setString("hkdc_corpbehavior_code", this.dataSet.getString("hkdc_corpbehavior_code"));
      request.setString("stock_account", this.dataSet.getString("stock_account"));
      request.setString("entrust_amount", this.dataSet.getString("entrust_amount"));
      request.setString("serial_no", this.dataSet.getString("serial_no"));
    }
    request.setString("entrust_no", this.dataSet.getString("entrust_no"));
    TradeRequests2.sendCommandNoForce(request, handler);
  }
}
