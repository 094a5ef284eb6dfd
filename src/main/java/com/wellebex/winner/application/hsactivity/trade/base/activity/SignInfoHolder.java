/*
 * Groups a client's contact and account details as public string fields, each null until assigned,
 * alongside the LoginActivity that created it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

public final class SignInfoHolder
{
  public String accountNo;
  public String branchCode;
  public String clientName;
  public String email;
  public String idNumber;
  public String phoneNumber;
  final LoginActivity activity;

  public SignInfoHolder(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }
}
