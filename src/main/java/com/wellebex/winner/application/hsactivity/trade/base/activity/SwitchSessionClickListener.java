package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

final class SwitchSessionClickListener
  implements View.OnClickListener
{
  final SwitchSessionActivity activity;

  SwitchSessionClickListener(SwitchSessionActivity paramSwitchSessionActivity)
  {
    this.activity = paramSwitchSessionActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localObject;
    // Falls back to a new Intent when the activity has none.
    if (this.activity.getIntent() != null)
      localObject = this.activity.getIntent();
    else
      localObject = new Intent();
    // The return value is discarded.
    AppContext.getInstance().getUserStore();
    if (AppSettings.isUserInfoComplete())
    {
      localObject.putExtra("tradeType", 1);
      localObject.putExtra("isAccountEnable", true);
      localObject.putExtra("next_activity_id", "1-21-1");
      // Mode 1 opens the user login screen directly; otherwise screen "1-3" opens, with "1-21-1"
      // passed on as the next screen.
      if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1)
      {
        localObject.setClass(paramView.getContext(), UserLoginActivity.class);
        ActivityNavigator.startIntentNow(paramView.getContext(), localObject);
        return;
      }
      ActivityNavigator.openActivity(paramView.getContext(), "1-3", localObject);
      return;
    }
    // These extras go on localObject, but the call below passes getIntent() again; the two are
    // only the same object when getIntent() was non-null.
    localObject.putExtra("tradeType", 1);
    localObject.putExtra("isAccountEnable", true);
    localObject.putExtra("showScrollMenuBraTitle", true);
    ActivityNavigator.openActivity(this.activity, "1-21-1", this.activity.getIntent());
    // Only this branch finishes the activity; the complete-info branches leave it on the stack.
    this.activity.finish();
  }
}
