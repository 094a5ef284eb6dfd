/*
 * "是" button of the plain confirmation dialog; it submits through DanBWDActivity.submitOrder and
 * leaves closing to the builder-made button.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class DanBWDSubmitListener
  implements DialogInterface.OnClickListener
{
  final DanBWDOkClickListener owner;

  DanBWDSubmitListener(DanBWDOkClickListener listener)
  {
    this.owner = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    DanBWDActivity.submitOrder(this.owner.owner);
  }
}
