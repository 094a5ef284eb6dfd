/*
 * Handles the notice popup's close button: it dismisses the popup, allows the hit dialog again,
 * and opens a HitDialog at once when the user cache holds a non-empty new_stock_items list. The
 * cached value is cast to ArrayList, so it must be one or null.
 */
package com.wellebex.winner.application.base;

import android.view.View;

import com.wellebex.winner.application.base.viewImpl.HomeView.HomeConfigView;
import com.wellebex.winner.newstock.view.HitDialog;

import java.util.ArrayList;

final class HomeNoticeCloseListener
  implements View.OnClickListener
{
  final HomeNoticeManager manager;

  HomeNoticeCloseListener(HomeNoticeManager paramHomeNoticeManager)
  {
    this.manager = paramHomeNoticeManager;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.manager.popupWindow.dismiss();
    HomeConfigView.showHitDialog = true;
    Object localObject = AppContext.getInstance().getUserManager().getCache().get("new_stock_items");
    if ((localObject != null) && (((ArrayList)localObject).size() > 0))
      new HitDialog(this.manager.activity).show();
  }
}
