/*
 * Gives its table page an ExchangeFundQuery packet to send and takes no action on any other reply.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.query.ExchangeFundQuery;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;

public class OptionTodayDeal extends TradePageDelegate
  implements InfoBusinessCallback
{
  public OptionTodayDeal(AbstractTradePage paramAbstractTradePage)
  {
    super(paramAbstractTradePage);
  }

  public ResponsePacket onCreatePacket()
  {
    return new ExchangeFundQuery();
  }

  /**
   * Empty, so replies outside the page's own handling have no effect here.
   */
  public void handleOtherEvent(ProtocolMessage parama)
  {
  }
}
