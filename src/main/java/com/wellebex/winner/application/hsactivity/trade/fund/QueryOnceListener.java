/*
 * Dialog button listener that acts on its first click only. It either queries fund info for the
 * code typed in the owner, or calls onPendingRefresh at once when fund info is already loaded.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequests2;

final class QueryOnceListener implements DialogInterface.OnClickListener {
  /**
   * Set on the first click and never cleared, so repeat taps on the same instance do nothing.
   */
  private boolean clicked = false;
  final AbstractFundActivity owner;
  
  QueryOnceListener(AbstractFundActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (!this.clicked) {
      this.clicked = true;
      if (this.owner.fundInfo == null) {
        // fund info not loaded yet: query it first and submit once it arrives
        this.owner.showProgressDialog();
        TradeRequests2.queryFundInfo(this.owner.codeEdit.getText().toString(), this.owner.callbackHandler);
        this.owner.refreshPending = true;
      } else {
        this.owner.onPendingRefresh();
      }
    }
  }
}
