/*
 * Records the tapped row from the view's Integer tag in pendingPosition, moves the owner's
 * response cursor there, then opens the unsign dialog, whose listeners read that row.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

final class UnSignFundClickListener implements View.OnClickListener {
  final FundEtcContractUnSignActivity owner;
  
  UnSignFundClickListener(FundEtcContractUnSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(View view) {
    this.owner.pendingPosition = ((Integer)view.getTag()).intValue();
    this.owner.response.setIndex(this.owner.pendingPosition);
    FundEtcContractUnSignActivity.showUnsignDialog(this.owner);
  }
}
