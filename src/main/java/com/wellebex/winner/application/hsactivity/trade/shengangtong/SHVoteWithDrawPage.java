/*
 * Single withdraw tab for vote declarations: it builds its withdraw query from a fixed page key
 * and passes a null tab data listener to the base page. restoreFocus adds nothing to the base
 * behavior.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.Context;

import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;
import com.wellebex.winner.views.tab.TabDataListener;

public class SHVoteWithDrawPage extends TradeWithdrawPage
{
  public SHVoteWithDrawPage(Context context)
  {
    super(context, (TabDataListener)null);
  }

  @Override
  protected final void restoreFocus()
  {
    super.restoreFocus();
  }

  @Override
  protected final void createQuery()
  {
    this.withdrawQuery = TradePageFactory.createWithdrawQuery("1-21-58-31");
  }
}
