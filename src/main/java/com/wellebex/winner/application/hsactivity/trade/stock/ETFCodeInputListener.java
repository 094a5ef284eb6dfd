/*
 * Text-submit listener that forwards each submitted character sequence unchanged to the activity's
 * onStockCodeInput, leaving any checking of the input to that method.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

final class ETFCodeInputListener
  implements TextSubmitListener
{
  final ETFPurchaseRedemptActivity activity;

  ETFCodeInputListener(ETFPurchaseRedemptActivity paramETFPurchaseRedemptActivity)
  {
    this.activity = paramETFPurchaseRedemptActivity;
  }

  @Override
  public final void onTextSubmit(CharSequence paramCharSequence)
  {
    this.activity.onStockCodeInput(paramCharSequence);
  }
}
