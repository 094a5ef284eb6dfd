/*
 * Logs a TCAgent analytics event on every focus change, gained or lost, of the LoginActivity view
 * it is attached to, only while talkingDataEnabled is "1".
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class SecondFieldFocusTracker
  implements View.OnFocusChangeListener
{
  final LoginActivity activity;

  SecondFieldFocusTracker(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if ("1".equals(this.activity.talkingDataEnabled))
      TCAgent.onEvent(paramView.getContext(), "300002");
  }
}
