/*
 * Dialog button listener that starts the screen with id 1-21-4-27-1 for a result, passing an
 * etc_contract extra of 1.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;

final class EtcContractOpenListener implements DialogInterface.OnClickListener {
  /**
   * The context that starts the screen; owner is stored too but is never used by the click.
   */
  final Context context;
  
  final AbstractFundActivity owner;
  
  EtcContractOpenListener(AbstractFundActivity activity, Context context) {
    this.owner = activity;
    this.context = context;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent();
    intent.putExtra("etc_contract", 1);
    ActivityNavigator.openActivityForResult(this.context, "1-21-4-27-1", intent);
  }
}
