/*
 * Handles a tap on the new-stock popup: it saves quote_init_date as new_stock_date so
 * NewStockAdapterUpdater won't show the popup again for that date, routes to the target screen
 * with tradeType 1 and isHomeNewStock set, and then dismisses the popup.
 */
package com.wellebex.winner.application.base;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.helper.ActivityNavigator;

final class NewStockClickListener
  implements View.OnClickListener
{
  final NewStockNoticePopup owner;

  NewStockClickListener(NewStockNoticePopup paramNewStockNoticePopup)
  {
    this.owner = paramNewStockNoticePopup;
  }

  @Override
  public final void onClick(View paramView)
  {
    ConfigManager localConfigManager = AppContext.getInstance().getConfig();
    localConfigManager.setValue("new_stock_date", localConfigManager.getString("quote_init_date"));
    Intent localIntent = new Intent();
    localIntent.putExtra("tradeType", 1);
    localIntent.putExtra("isHomeNewStock", true);
    ActivityNavigator.routeActivity(this.owner.activity, "1-21-4-14-10", localIntent);
    this.owner.popup.dismiss();
  }
}
