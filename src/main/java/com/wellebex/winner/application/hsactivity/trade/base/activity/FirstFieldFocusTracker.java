/*
 * Sends a TCAgent analytics event on every focus change of the attached LoginActivity view, both
 * gained and lost, provided talkingDataEnabled equals "1".
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class FirstFieldFocusTracker
  implements View.OnFocusChangeListener
{
  final LoginActivity activity;

  FirstFieldFocusTracker(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if ("1".equals(this.activity.talkingDataEnabled))
      TCAgent.onEvent(paramView.getContext(), "300001");
  }
}
