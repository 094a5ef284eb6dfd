package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.base.listener.TextChangeListener;

/**
 * Sets the activity's initialized flag only when the whole text is exactly "-".
 */
final class MinusSignWatcher
  implements TextChangeListener
{
  final DanBWDActivity activity;

  MinusSignWatcher(DanBWDActivity paramDanBWDActivity)
  {
    this.activity = paramDanBWDActivity;
  }

  @Override
  public final void onInputChanged(CharSequence paramCharSequence)
  {
    if (paramCharSequence.toString().equals("-")) {
      this.activity.initialized = true;
    }
  }
}
