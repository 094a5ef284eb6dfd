/*
 * Builds a request with the fixed id 834010 whose setters place client_id, entrust_balance,
 * fund_account, op_entrust_way, prod_code and prodta_no into the inherited dataSet, the same
 * fields as EntrustBalanceQueryRequest under another id. The first setter to run on an empty
 * dataSet appends the row. The rest see a nonzero row count and only add their column and value.
 * Nothing is written when dataSet is null.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class EntrustBalanceRequest extends FundRequest
{
  public EntrustBalanceRequest()
  {
    super(834010);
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

  public final void setEntrustBalance(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("entrust_balance");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("entrust_balance", value);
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

  public final void setProdCode(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("prod_code");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("prod_code", value);
    }
  }

  public final void setProdtaNo(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("prodta_no");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("prodta_no", value);
    }
  }
}
