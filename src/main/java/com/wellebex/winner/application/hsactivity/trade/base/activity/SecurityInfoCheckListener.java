/*
 * Stores the opposite of a LoginActivity checkbox in the app configuration. Checking it writes
 * "false" to trade_login_show_security_info and unchecking writes "true", so the setting always
 * holds the inverse of the checked state.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.widget.CompoundButton;

import com.wellebex.winner.application.base.AppContext;

final class SecurityInfoCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final LoginActivity activity;

  SecurityInfoCheckListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      AppContext.getInstance().getConfig().setValue("trade_login_show_security_info", "false");
      return;
    }
    AppContext.getInstance().getConfig().setValue("trade_login_show_security_info", "true");
  }
}
