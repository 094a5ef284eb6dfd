/*
 * Name and value pair for a LoginActivity spinner. toString returns the name, so adapters that
 * render items through toString show the name while getValue carries the value.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

public final class SpinnerItem
{
  final LoginActivity activity;
  private String name;
  private String value;

  public SpinnerItem(LoginActivity paramLoginActivity, String paramString1, String paramString2)
  {
    this.activity = paramLoginActivity;
    this.name = paramString1;
    this.value = paramString2;
  }

  public final String getName()
  {
    return this.name;
  }

  public final String getValue()
  {
    return this.value;
  }

  @Override
  public final String toString()
  {
    return this.name;
  }
}
