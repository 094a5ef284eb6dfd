/*
 * Dismiss handler of the new-stock notice popup; it undoes one dimming step by calling
 * setWindowAlpha(1).
 */
package com.wellebex.winner.application.base;

import android.widget.PopupWindow;

final class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final NewStockNoticePopup popup;

  PopupDismissListener(NewStockNoticePopup noticePopup)
  {
    this.popup = noticePopup;
  }

  public final void onDismiss() {
    this.popup.setWindowAlpha(1);
  }
}
