/*
 * Restores full window opacity whenever the notice popup closes, undoing the dimming
 * HomeNoticeWebViewClient applied when it showed the popup.
 */
package com.wellebex.winner.application.base;

import android.widget.PopupWindow;

final class HomeNoticeDismissListener
  implements PopupWindow.OnDismissListener
{
  final HomeNoticeManager manager;

  HomeNoticeDismissListener(HomeNoticeManager paramHomeNoticeManager)
  {
    this.manager = paramHomeNoticeManager;
  }

  @Override
  public final void onDismiss()
  {
    this.manager.setWindowAlpha(1.0F);
  }
}
