/*
 * Key listener for the no-permission dialog. On back it dismisses the dialog if it is showing and
 * then finishes the activity.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
   final NeeqStockMainActivity activity;

   DialogKeyListener(NeeqStockMainActivity activity) {
      this.activity = activity;
   }

   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         if(this.activity.noPermissionDialog.isShowing()) {
            this.activity.noPermissionDialog.dismiss();
         }

         this.activity.finish();
      }

      // Returns false for every key, back included, so the event is never reported as consumed.
      return false;
   }
}
