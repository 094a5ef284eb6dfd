/*
 * Supplies the enclosing query page with the request packet it needs to look up available option
 * funds.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.query.EnableBalanceQuery;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QueryBusinessCallback;

public class OptionMoney extends TradePageDelegate
  implements QueryBusinessCallback
{
  public OptionMoney(AbstractTradePage paramAbstractTradePage)
  {
    super(paramAbstractTradePage);
  }

  /**
   * A new packet is built on every call, so no request state carries over between queries.
   */
  public ResponsePacket onCreatePacket()
  {
    return new EnableBalanceQuery();
  }
}
