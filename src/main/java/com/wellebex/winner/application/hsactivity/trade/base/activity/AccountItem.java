package com.wellebex.winner.application.hsactivity.trade.base.activity;

/**
 * One account row in the switch list; accountType is only set through setAccountType, so it is
 * null until then.
 */
public final class AccountItem
{
  private String account;
  private String accountType;
  private boolean loggedIn;
  private String name;
  private String tradeType;

  /**
   * The argument order is account, trade type, name, logged-in, which differs from the field
   * order.
   */
  public AccountItem(String paramString1, String paramString2, String paramString3, boolean paramBoolean)
  {
    this.account = paramString1;
    this.tradeType = paramString2;
    this.loggedIn = paramBoolean;
    this.name = paramString3;
  }

  public final String getAccount()
  {
    return this.account;
  }

  public final String getAccountType()
  {
    return this.accountType;
  }

  public final void setAccountType(String paramString)
  {
    this.accountType = paramString;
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
    // Gives "name:account" followed by a logged-in or not-logged-in marker, e.g. "A:123 ( 已登录  )".
    StringBuilder localStringBuilder = new StringBuilder(this.name);
    localStringBuilder.append(":").append(this.account);
    if (this.loggedIn)
    {
      localStringBuilder.append(" ( 已登录  )");
      return localStringBuilder.toString();
    }
    localStringBuilder.append(" ( 未登录  )");
    return localStringBuilder.toString();
  }
}
