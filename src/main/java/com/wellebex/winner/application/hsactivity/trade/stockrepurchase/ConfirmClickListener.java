/*
 * Makes any dialog button press, whatever its index, run the entrust page's contract-record query.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
  final RepurchaseZhanqiEntrustPage page;
  
  ConfirmClickListener(RepurchaseZhanqiEntrustPage page)
  {
    this.page = page;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    page.queryContractRecord();
  }
}
