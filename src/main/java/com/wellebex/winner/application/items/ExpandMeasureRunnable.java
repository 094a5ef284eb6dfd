/*
 * Holds the expand view and, when run, calls HsExpandTextView's static access$4000 with it, where
 * the measuring is done.
 */
package com.wellebex.winner.application.items;

/**
 * Posted after a new text is set, so the heights are read once it has been laid out.
 */
final class ExpandMeasureRunnable
  implements Runnable
{
  final HsExpandTextView view;

  ExpandMeasureRunnable(HsExpandTextView paramHsExpandTextView)
  {
    this.view = paramHsExpandTextView;
  }

  @Override
  public final void run()
  {
    HsExpandTextView.access$4000(this.view);
  }
}
