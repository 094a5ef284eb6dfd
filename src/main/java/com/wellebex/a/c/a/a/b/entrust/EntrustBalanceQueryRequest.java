/*
 * Builds a request with the fixed id 834011 that carries client_id, entrust_balance, fund_account,
 * op_entrust_way, prod_code and prodta_no in the inherited dataSet. EntrustBalanceRequest sets the
 * same fields in the same way and differs only in the id passed to the superclass. Each setter
 * adds its column, appends the row if none exists and writes the value, so the six values share
 * one row. A null dataSet makes every setter drop its value silently.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class EntrustBalanceQueryRequest extends FundRequest
{
  public EntrustBalanceQueryRequest()
  {
    super(834011);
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
