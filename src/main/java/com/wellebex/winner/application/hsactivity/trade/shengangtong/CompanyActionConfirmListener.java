package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

import com.wellebex.trade.request3.HkszEntrustRequest;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Builds and sends the company action declaration once the user confirms it.
 */
final class CompanyActionConfirmListener
  implements DialogInterface.OnClickListener
{
  final DeclarationClickListener submitListener;

  CompanyActionConfirmListener(DeclarationClickListener paramDeclarationClickListener)
  {
    this.submitListener = paramDeclarationClickListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    HkszEntrustRequest localHkszEntrustRequest = new HkszEntrustRequest();
    localHkszEntrustRequest.setStockCode(this.submitListener.activity.securityCodeEdit.getText().toString().trim());
    localHkszEntrustRequest.setHkdcCorpbehaviorCode(this.submitListener.activity.companyCodeEdit.getText().toString().trim());
    localHkszEntrustRequest.setExchangeType("S");
    // Both codes come from the item at the spinner's selected position, so actionItems must keep
    // the spinner's order. corpBehaviorCode feeds the business type and businessType feeds the
    // entrust type.
    localHkszEntrustRequest.setHkszBusinessType(((ActionItem)this.submitListener.activity.actionItems.get(this.submitListener.activity.businessTypeSpinner.getSelectedItemPosition())).corpBehaviorCode);
    localHkszEntrustRequest.setEntrustType(((ActionItem)this.submitListener.activity.actionItems.get(this.submitListener.activity.businessTypeSpinner.getSelectedItemPosition())).businessType);
    localHkszEntrustRequest.setStockAccount(this.submitListener.activity.accountCode);
    localHkszEntrustRequest.setEntrustAmount(this.submitListener.activity.declarationCountEdit.getText().toString().trim());
    TradeRequests2.sendCommandNoForce(localHkszEntrustRequest, this.submitListener.activity.responseHandler);
    // The button stays disabled until the response handler re-enables it, which blocks a second
    // submission.
    this.submitListener.activity.declarationButton.setEnabled(false);
  }
}
