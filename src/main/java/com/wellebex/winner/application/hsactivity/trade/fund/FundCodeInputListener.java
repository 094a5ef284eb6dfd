/*
 * Handles submission of a fund code. It clears the activity's form first. For a 6-character code
 * it also resets the cached fund details, shows progress and reports the chosen code. It then
 * sends a fund-code query and a balance query, and both replies arrive at the activity's
 * `callbackHandler`.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import java.util.HashMap;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;

final class FundCodeInputListener implements TextSubmitListener
{
  final AbstractFundActivity activity;

  FundCodeInputListener(AbstractFundActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTextSubmit(CharSequence charSequence)
  {
    // Clearing runs for every submission, so a code of any other length just leaves an empty form
    // and sends no request.
    this.activity.clearFields();
    if (charSequence.length() == 6)
    {
      new HashMap<String, String>().put("fund_code", charSequence.toString());
      // These are reset before the queries, so no detail from the previous fund remains while the
      // new replies are pending.
      this.activity.fundRiskLevel = null;
      this.activity.fundCompany = null;
      this.activity.chargeType = null;
      this.activity.dividendMethod = null;
      this.activity.fundStatus = null;

      this.activity.showProgressDialog();
      this.activity.onCodeSelected(charSequence.toString());
      // Both queries report to the same callbackHandler, which must tell the replies apart by their
      // status.
      TradeRequests2.queryFundCode(charSequence.toString(), this.activity.callbackHandler);
      TradeRequests2.queryMoneyBalance(this.activity.callbackHandler);
    }
  }
}
