package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

/**
 * Request that sets a query mode and reads error_info and fund_account from its own dataset.
 */
public final class QueryModeRequest2 extends FundRequest
{
  public QueryModeRequest2()
  {
    super(834020);
  }

  @Override
  public final String getErrorInfo()
  {
    // Reads error_info from the current dataset and falls back to an empty string when
    // softKeyBoard is null.
    if (this.softKeyBoard != null)
      return this.softKeyBoard.getString("error_info");
    return "";
  }

  @Override
  public final String getFundAccount()
  {
    // Reads back the same fund_account column that setFundAccount writes, so before a reply it
    // returns the value set here.
    if (this.softKeyBoard != null)
      return this.softKeyBoard.getString("fund_account");
    return "";
  }

  @Override
  public final void setClientId(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("client_id");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("client_id", value);
    }
  }

  @Override
  public final void setFundAccount(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("fund_account");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("fund_account", value);
    }
  }

  @Override
  public final void setOpEntrustWay(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("op_entrust_way");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("op_entrust_way", value);
    }
  }

  /**
   * The query mode string is passed through as given; this class defines no allowed values.
   */
  public final void setQueryMode(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("query_mode");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("query_mode", value);
    }
  }
}
