/*
 * Supplies history queries for its trade page. loadHistroy builds a DateRangeRequest carrying the
 * given begin and end dates and returns it without sending it. getGroup returns the key
 * "init_date".
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.DateRangeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class AgencyTransferHisQueryBusiness extends TradePageDelegate
  implements HistoryLoader
{
  public AgencyTransferHisQueryBusiness(AbstractTradePage page)
  {
    super(page);
  }

  public String getGroup()
  {
    return "init_date";
  }

  public ResponsePacket loadHistroy(String beginDate, String endDate)
  {
    DateRangeRequest dateRangeRequest = new DateRangeRequest();
    dateRangeRequest.setBeginDate(beginDate);
    dateRangeRequest.setEndDate(endDate);
    return dateRangeRequest;
  }
}
