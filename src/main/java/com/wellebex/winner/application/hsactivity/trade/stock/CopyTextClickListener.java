/*
 * Click handler for QuanZhengActivity that copies the text of amountEnableView into amountEdit. If
 * there is nothing to copy, amountEdit keeps its current text.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.text.TextUtils;
import android.view.View;

final class CopyTextClickListener
  implements View.OnClickListener
{
  final QuanZhengActivity activity;

  CopyTextClickListener(QuanZhengActivity paramQuanZhengActivity)
  {
    this.activity = paramQuanZhengActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!TextUtils.isEmpty(this.activity.amountEnableView.getText()))
      this.activity.amountEdit.setText(this.activity.amountEnableView.getText());
  }
}
