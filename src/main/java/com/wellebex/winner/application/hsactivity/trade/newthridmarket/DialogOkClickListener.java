/*
 * OK button of the no-permission dialog. It finishes the activity and then dismisses the dialog,
 * in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

final class DialogOkClickListener implements View.OnClickListener {
   final NeeqStockMainActivity activity;

   DialogOkClickListener(NeeqStockMainActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.finish();
      this.activity.noPermissionDialog.dismiss();
   }
}
