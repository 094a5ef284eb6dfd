/*
 * Text listener on a DanBWDActivity input that sets the activity's initialized flag when the whole
 * text is exactly "-"; nothing here clears it.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.base.listener.TextChangeListener;

final class MinusSignWatcher
  implements TextChangeListener
{
  final DanBWDActivity activity;

  MinusSignWatcher(DanBWDActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onInputChanged(CharSequence text)
  {
    if (text.toString().equals("-")) {
      this.activity.initialized = true;
    }
  }
}
