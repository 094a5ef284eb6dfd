/*
 * Forwards every click on a view it is attached to straight to the owning fund activity's
 * onViewClicked, adding no logic of its own.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

final class AbstractFundClickListener implements View.OnClickListener {
  final AbstractFundActivity owner;
  
  AbstractFundClickListener(AbstractFundActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(View view) {
    this.owner.onViewClicked(view);
  }
}
