/*
 * Builds a request with the fixed id 834020 that writes client_id, fund_account, op_entrust_way
 * and query_mode into the inherited dataSet and reads error_info and fund_account back from it.
 * The setters share the one row appended by the first call. With a null dataSet, every method
 * becomes a no-op or returns an empty string.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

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
    // dataSet is null.
    if (this.dataSet != null)
      return this.dataSet.getString("error_info");
    return "";
  }

  @Override
  public final String getFundAccount()
  {
    // Like getErrorInfo, this returns an empty string rather than null when dataSet is missing, so
    // an empty result can also mean there is no dataset.
    if (this.dataSet != null)
      return this.dataSet.getString("fund_account");
    return "";
  }

  @Override
  public final void setClientId(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("client_id");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("client_id", value);
    }
  }

  @Override
  public final void setFundAccount(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("fund_account");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("fund_account", value);
    }
  }

  @Override
  public final void setOpEntrustWay(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("op_entrust_way");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("op_entrust_way", value);
    }
  }

  public final void setQueryMode(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("query_mode");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("query_mode", value);
    }
  }
}
