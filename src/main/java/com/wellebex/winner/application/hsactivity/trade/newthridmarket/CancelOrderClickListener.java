/*
 * Opens the cancel-order confirmation dialog for the row whose position is stored in the clicked
 * view's tag.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.view.View;

final class CancelOrderClickListener implements View.OnClickListener {
   final NewthridmarketWeiTuoCheDanActivity activity;

   CancelOrderClickListener(NewthridmarketWeiTuoCheDanActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      // The tag must hold an Integer row position, because the cast unboxes it. The position is
      // stored on the activity and the response cursor is moved before the dialog opens, so the
      // button listener reads this row.
      this.activity.selectedPosition = (Integer)view.getTag();
      this.activity.response.setRowIndex(this.activity.selectedPosition);
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle("提示");
      builder.setMessage("是否进行撤单？");
      builder.setPositiveButton("确定", this.activity.getPositiveButtonOnClickListener());
      builder.setNegativeButton("取消", this.activity.getPositiveButtonOnClickListener());
      builder.show();
   }
}
