/*
 * Makes the agreement activity's submit button follow the checkbox, but only while the agreement
 * status is the not-signed text.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.widget.CompoundButton;

final class AgreementCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final StockDelistingAgreementSignActivity activity;

  AgreementCheckListener(StockDelistingAgreementSignActivity paramStockDelistingAgreementSignActivity)
  {
    this.activity = paramStockDelistingAgreementSignActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // For any other status the button stays as it was, whatever the checkbox state.
    if ("未签署".equals(this.activity.agreementStatus))
      this.activity.submitButton.setEnabled(paramBoolean);
  }
}
