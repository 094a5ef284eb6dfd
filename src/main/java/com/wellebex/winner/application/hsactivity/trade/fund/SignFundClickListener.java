/*
 * Stores the row index from the clicked view's Integer tag as pendingPosition, points the response
 * cursor at that row, then opens the contract dialog for it.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

final class SignFundClickListener implements View.OnClickListener {
  final FundEtcContractSignActivity owner;
  
  SignFundClickListener(FundEtcContractSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(View view) {
    this.owner.pendingPosition = ((Integer)view.getTag()).intValue();
    this.owner.response.setIndex(this.owner.pendingPosition);
    FundEtcContractSignActivity.showContractDialog(this.owner);
  }
}
