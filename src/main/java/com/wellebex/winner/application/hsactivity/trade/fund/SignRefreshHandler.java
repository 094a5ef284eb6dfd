package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Handler;
import android.os.Message;

/**
 * Sends the sign request once the risk check lets the signing go ahead, whatever the message holds.
 */
final class SignRefreshHandler extends Handler {
  final FundEtcContractSignActivity owner;
  
  SignRefreshHandler(FundEtcContractSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void handleMessage(Message message) {
    super.handleMessage(message);
    FundEtcContractSignActivity.submitSign(this.owner);
  }
}
