/*
 * Builds a request with the fixed id 834025 that carries client_id, entrust_no, fund_account and
 * op_entrust_way in the inherited dataSet. Whichever setter runs first on an empty dataSet appends
 * the single row that the others then fill, so call order does not matter. With a null dataSet,
 * each setter returns without writing.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class EntrustCancelRequest extends FundRequest
{
  public EntrustCancelRequest()
  {
    super(834025);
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

  public final void setEntrustNo(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("entrust_no");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("entrust_no", value);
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
}
