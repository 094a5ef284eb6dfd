/*
 * Holds one trading account's number, trade type, display name and login flag, plus an account
 * type that is set separately. markLoggedIn can only turn the flag on, and toString builds the
 * name, a colon and the account, followed by a Chinese "logged in" or "not logged in" marker
 * chosen from the flag.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

public final class AccountItem
{
  private String account;
  private String accountType;
  private boolean loggedIn;
  private String name;
  private String tradeType;

  /**
   * The constructor does not take the account type, so getAccountType returns null until
   * setAccountType is called.
   */
  public AccountItem(String account, String tradeType, String name, boolean loggedIn)
  {
    this.account = account;
    this.tradeType = tradeType;
    this.loggedIn = loggedIn;
    this.name = name;
  }

  public final String getAccount()
  {
    return this.account;
  }

  public final String getAccountType()
  {
    return this.accountType;
  }

  public final void setAccountType(String accountType)
  {
    this.accountType = accountType;
  }

  public final String getTradeType()
  {
    return this.tradeType;
  }

  public final String getName()
  {
    return this.name;
  }

  public final boolean isLoggedIn()
  {
    return this.loggedIn;
  }

  public final void markLoggedIn()
  {
    this.loggedIn = true;
  }

  @Override
  public final String toString()
  {
    StringBuilder text = new StringBuilder(this.name);
    text.append(":").append(this.account);
    if (this.loggedIn)
    {
      text.append(" ( 已登录  )");
      return text.toString();
    }
    text.append(" ( 未登录  )");
    return text.toString();
  }
}
