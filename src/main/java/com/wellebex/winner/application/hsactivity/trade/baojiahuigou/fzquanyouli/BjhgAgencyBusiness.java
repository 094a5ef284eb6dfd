/*
 * Base delegate that keeps its page typed as BjhgAgencyPage for subclasses, offers a title field,
 * and gives sendPacket an empty default that subclasses override.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class BjhgAgencyBusiness extends TradePageDelegate
{
  private BjhgAgencyPage entrustPage;
  protected String title;

  public BjhgAgencyBusiness(BjhgAgencyPage page)
  {
    super(page);
    this.entrustPage = page;
  }

  protected BjhgAgencyPage getEntrustPage()
  {
    return this.entrustPage;
  }

  protected void sendPacket()
  {
  }
}
