/*
 * When run, hands the reply stored on an InitApplyHandler to that handler's activity, reading the
 * field at run time rather than at construction.
 */
package com.wellebex.winner.application.hsactivity.trade.yuedinggouhui;

final class UpdateApplyRunnable
  implements Runnable
{
  final InitApplyHandler owner;

  UpdateApplyRunnable(InitApplyHandler handler)
  {
    this.owner = handler;
  }

  @Override
  public final void run()
  {
    this.owner.activity.handleQueryResponse(this.owner.response);
  }
}
