package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the sign screen on any message, whatever its contents.
 */
final class SignRefreshHandler extends Handler {
  final FundEtcContractSignActivity owner;
  
  SignRefreshHandler(FundEtcContractSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void handleMessage(Message message) {
    super.handleMessage(message);
    this.owner.refresh2();
  }
}
