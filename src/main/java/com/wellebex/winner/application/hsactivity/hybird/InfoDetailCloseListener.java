/*
 * Click handler that closes the InfoDetailActivity it was built with by calling finish on it,
 * keeping no other state.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.view.View;

final class InfoDetailCloseListener
  implements View.OnClickListener
{
  final InfoDetailActivity activity;

  InfoDetailCloseListener(InfoDetailActivity paramInfoDetailActivity)
  {
    this.activity = paramInfoDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
