/*
 * Sets the title_text view of the plugin's host activity to the title captured at construction,
 * and does nothing if that view is absent.
 */
package com.wellebex.winner.application.hybrid;

import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

final class SetTitleRunnable
  implements Runnable
{
  final WinnerFramePlugin plugin;
  final String title;

  SetTitleRunnable(WinnerFramePlugin paramWinnerFramePlugin, String paramString)
  {
    this.plugin = paramWinnerFramePlugin;
    this.title = paramString;
  }

  @Override
  public final void run()
  {
    TextView localTextView = (TextView)this.plugin.hybrid.getActivity().findViewById(R.id.title_text);
    if (localTextView != null)
      localTextView.setText(this.title);
  }
}
