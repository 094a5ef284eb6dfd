/*
 * Makes the marquee layout of the plugin's host activity VISIBLE (0), the counterpart of
 * HideMarqueeRunnable.
 */
package com.wellebex.winner.application.hybrid;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class ShowMarqueeRunnable
  implements Runnable
{
  final WinnerFramePlugin plugin;

  ShowMarqueeRunnable(WinnerFramePlugin paramWinnerFramePlugin)
  {
    this.plugin = paramWinnerFramePlugin;
  }

  @Override
  public final void run()
  {
    View localView = this.plugin.hybrid.getActivity().findViewById(R.id.winner_marquee_layout);
    // Skipped when the current layout has no marquee view.
    if (localView != null)
      localView.setVisibility(0);
  }
}
