/*
 * Single-method callback interface: implementers put the action to run in execute().
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

public abstract interface ActionCallback {
  public abstract void execute();
}
