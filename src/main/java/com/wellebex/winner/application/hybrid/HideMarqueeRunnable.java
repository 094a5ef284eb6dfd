/*
 * When run, hides the marquee layout in the plugin's host activity by setting it to GONE (8).
 */
package com.wellebex.winner.application.hybrid;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class HideMarqueeRunnable
  implements Runnable
{
  final WinnerFramePlugin plugin;

  HideMarqueeRunnable(WinnerFramePlugin paramWinnerFramePlugin)
  {
    this.plugin = paramWinnerFramePlugin;
  }

  @Override
  public final void run()
  {
    View localView = this.plugin.hybrid.getActivity().findViewById(R.id.winner_marquee_layout);
    // A screen whose layout lacks the marquee view is skipped.
    if (localView != null)
      localView.setVisibility(8);
  }
}
