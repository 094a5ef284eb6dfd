/*
 * Builds a request with the fixed id 834013 whose setters place allot_no, client_id, fund_account,
 * op_entrust_way, prod_code and prodta_no into the inherited dataSet. Each setter adds its column,
 * appends a row when the dataSet is empty, and writes the value, so the first setter called
 * creates the one row the others fill. With a null dataSet, every setter returns without effect.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class AllotRequest extends FundRequest
{
  public AllotRequest()
  {
    super(834013);
  }

  public final void setAllotNo(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("allot_no");
      // Checking the row count before appending keeps later setter calls, including a repeat of
      // this one, from adding an extra row.
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("allot_no", value);
    }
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
