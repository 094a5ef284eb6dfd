/*
 * Handles a tap on the add-account control of SwitchSessionActivity by opening a login or account
 * screen with trade extras. When AppSettings reports the user info complete, it opens either
 * UserLoginActivity or screen "1-3" with "1-21-1" as the follow-on screen, and the activity stays
 * open. Otherwise it opens "1-21-1" directly and finishes the activity. The activity's own
 * launching intent carries the extras whenever it exists.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

final class AddAccountClickListener
  implements View.OnClickListener
{
  /**
   * Used only to read the launching intent, to start screens from it and to finish it.
   */
  final SwitchSessionActivity activity;

  AddAccountClickListener(SwitchSessionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent;
    // Falls back to a new Intent when the activity has none.
    if (this.activity.getIntent() != null)
      intent = this.activity.getIntent();
    else
      intent = new Intent();
    // The return value is discarded.
    AppContext.getInstance().getUserStore();
    if (AppSettings.isUserInfoComplete())
    {
      intent.putExtra("tradeType", 1);
      intent.putExtra("isAccountEnable", true);
      intent.putExtra("next_activity_id", "1-21-1");
      // Mode 1 opens the user login screen directly; otherwise screen "1-3" opens, with "1-21-1"
      // passed on as the next screen.
      if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1)
      {
        intent.setClass(view.getContext(), UserLoginActivity.class);
        // startIntentNow is used here because the target class is already set on the intent, while
        // the other paths name a screen id.
        ActivityNavigator.startIntentNow(view.getContext(), intent);
        return;
      }
      ActivityNavigator.openActivity(view.getContext(), "1-3", intent);
      return;
    }
    // These extras go on intent, but the call below passes getIntent() again; the two are
    // only the same object when getIntent() was non-null.
    intent.putExtra("tradeType", 1);
    intent.putExtra("isAccountEnable", true);
    intent.putExtra("showScrollMenuBraTitle", true);
    ActivityNavigator.openActivity(this.activity, "1-21-1", this.activity.getIntent());
    // Only this branch finishes the activity; the complete-info branches leave it on the stack.
    this.activity.finish();
  }
}
