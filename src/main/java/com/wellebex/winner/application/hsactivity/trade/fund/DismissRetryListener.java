/*
 * Dialog button listener that dismisses the dialog, then retries opening the fund account through
 * the signer's static openFundAccount with the signer's own response handler.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class DismissRetryListener implements DialogInterface.OnClickListener {
  final FundEtcContractSigner owner;
  
  DismissRetryListener(FundEtcContractSigner signer) {
    this.owner = signer;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    FundEtcContractSigner.openFundAccount(this.owner, this.owner.responseHandler);
  }
}
