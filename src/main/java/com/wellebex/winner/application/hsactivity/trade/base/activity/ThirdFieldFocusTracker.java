/*
 * Reports a TCAgent analytics event on each focus change, gained or lost, of the attached
 * LoginActivity view, when talkingDataEnabled equals "1".
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class ThirdFieldFocusTracker
  implements View.OnFocusChangeListener
{
  final LoginActivity activity;

  ThirdFieldFocusTracker(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if ("1".equals(this.activity.talkingDataEnabled))
      TCAgent.onEvent(paramView.getContext(), "300003");
  }
}
