/*
 * Clears the LoginActivity safety password whenever a spinner item is selected, then shows the
 * safety type for that same position.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;
import android.widget.AdapterView;

final class AccountSpinnerSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final LoginActivity activity;

  AccountSpinnerSelectListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.safetyPasswordEdit.setText("");
    // A null or empty safetyTypeItems list skips showSafetyType, but the password has already been
    // cleared by then.
    if ((this.activity.safetyTypeItems != null) && (this.activity.safetyTypeItems.size() != 0))
      this.activity.showSafetyType(paramInt);
  }

  @Override
  public final void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
