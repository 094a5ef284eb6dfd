/*
 * Ignores the clicked view and forwards every click to HsExpandTextView's static access$3900 for
 * the view this listener was built with.
 */
package com.wellebex.winner.application.items;

import android.view.View;

/**
 * The toggle button switches the text between its collapsed and full height.
 */
final class ExpandToggleListener
  implements View.OnClickListener
{
  final HsExpandTextView view;

  ExpandToggleListener(HsExpandTextView paramHsExpandTextView)
  {
    this.view = paramHsExpandTextView;
  }

  @Override
  public final void onClick(View paramView)
  {
    HsExpandTextView.access$3900(this.view);
  }
}
