/*
 * On a dialog click, marks the LoginActivity's own intent with two boolean flags, then opens a
 * screen by its id string through ActivityNavigator, expecting a result.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;

final class LoginAboutClickListener
  implements DialogInterface.OnClickListener
{
  final LoginActivity activity;

  LoginAboutClickListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The activity's existing intent object is changed and reused, so its current extras travel
    // along with the two flags.
    Intent localIntent = this.activity.getIntent();
    localIntent.putExtra("limit_from_loginactivity", true);
    localIntent.putExtra("limit_trade_login_about", true);
    ActivityNavigator.openActivityForResult(this.activity, "1-21-4-27-1", localIntent);
  }
}
