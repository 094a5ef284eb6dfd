/*
 * Dialog button listener that retries opening the fund account through the signer's static
 * openFundAccount with its response handler; it does not dismiss the dialog itself.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
  final FundEtcContractSigner owner;
  
  RetryClickListener(FundEtcContractSigner signer) {
    this.owner = signer;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    FundEtcContractSigner.openFundAccount(this.owner, this.owner.responseHandler);
  }
}
