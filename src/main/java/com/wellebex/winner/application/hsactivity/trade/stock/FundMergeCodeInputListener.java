/*
 * On each code submission, the available amount field first shows "--". A code that trims to six
 * characters opens the progress dialog and sends the type query to networkHandler. Any other input
 * clears the fund name and amount inputs without a request.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;

final class FundMergeCodeInputListener
  implements TextSubmitListener
{
  final FundMergeActivity activity;

  FundMergeCodeInputListener(FundMergeActivity paramFundMergeActivity)
  {
    this.activity = paramFundMergeActivity;
  }

  @Override
  public final void onTextSubmit(CharSequence paramCharSequence)
  {
    this.activity.availableAmountInput.setText("--");
    String str = paramCharSequence.toString();
    if ((str != null) && (str.trim().length() == 6))
    {
      this.activity.showProgressDialog();
      TradeRequests2.queryHistoryByType(this.activity.networkHandler, 4, str);
      return;
    }
    this.activity.fundNameInput.setText("");
    this.activity.amountInput.setText("");
  }
}
