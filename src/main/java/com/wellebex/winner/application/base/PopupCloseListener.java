/*
 * Close-button handler that dismisses the notice popup, which then triggers the popup's dismiss
 * listener to restore window brightness.
 */
package com.wellebex.winner.application.base;

import android.view.View;

final class PopupCloseListener
  implements View.OnClickListener
{
  final NewStockNoticePopup popup;

  PopupCloseListener(NewStockNoticePopup noticePopup)
  {
    this.popup = noticePopup;
  }

  public final void onClick(View view) {
    this.popup.popup.dismiss();
  }
}
