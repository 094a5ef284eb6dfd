/*
 * Each time a LoginActivity compound button changes state, reports an analytics event through
 * TCAgent, but only when the activity's talkingDataEnabled flag equals "1". The new checked value
 * itself is ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.widget.CompoundButton;

import com.tendcloud.tenddata.TCAgent;

final class CheckedStateTracker
  implements CompoundButton.OnCheckedChangeListener
{
  final LoginActivity activity;

  CheckedStateTracker(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if ("1".equals(this.activity.talkingDataEnabled))
      TCAgent.onEvent(paramCompoundButton.getContext(), "300006");
  }
}
