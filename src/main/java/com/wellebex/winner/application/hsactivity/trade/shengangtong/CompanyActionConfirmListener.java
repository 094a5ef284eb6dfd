/*
 * Runs when the user confirms a company-action declaration. It reads the activity's code fields,
 * the spinner's selected ActionItem and the amount, sends one entrust request to the activity's
 * responseHandler, and disables the submit button until a reply arrives.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

import com.wellebex.trade.request3.HkszEntrustRequest;
import com.wellebex.winner.network.TradeRequests2;

final class CompanyActionConfirmListener
  implements DialogInterface.OnClickListener
{
  final DeclarationClickListener submitListener;

  CompanyActionConfirmListener(DeclarationClickListener listener)
  {
    this.submitListener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    HkszEntrustRequest hkszEntrustRequest = new HkszEntrustRequest();
    hkszEntrustRequest.setStockCode(this.submitListener.activity.securityCodeEdit.getText().toString().trim());
    hkszEntrustRequest.setHkdcCorpbehaviorCode(this.submitListener.activity.companyCodeEdit.getText().toString().trim());
    hkszEntrustRequest.setExchangeType("S");
    // Both codes come from the ActionItem at the spinner's selected position, so actionItems must
    // stay in the same order as the spinner's entries.
    hkszEntrustRequest.setHkszBusinessType(((ActionItem)this.submitListener.activity.actionItems.get(this.submitListener.activity.businessTypeSpinner.getSelectedItemPosition())).corpBehaviorCode);
    hkszEntrustRequest.setEntrustType(((ActionItem)this.submitListener.activity.actionItems.get(this.submitListener.activity.businessTypeSpinner.getSelectedItemPosition())).businessType);
    hkszEntrustRequest.setStockAccount(this.submitListener.activity.accountCode);
    hkszEntrustRequest.setEntrustAmount(this.submitListener.activity.declarationCountEdit.getText().toString().trim());
    TradeRequests2.sendCommandNoForce(hkszEntrustRequest, this.submitListener.activity.responseHandler);
    // Disabling the button blocks a second submit; CompanyActionResponseHandler enables it again
    // on success or on finish.
    this.submitListener.activity.declarationButton.setEnabled(false);
  }
}
