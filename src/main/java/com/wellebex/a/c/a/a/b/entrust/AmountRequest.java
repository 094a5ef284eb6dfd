/*
 * Builds a request with function id 834012, either empty or from a byte array. It fills amount,
 * client and fund account, entrust way and product fields into the inherited dataSet, and reads
 * serial_no back. The setters share one row: the first one called on an empty dataSet appends it,
 * and later ones see a nonzero row count and reuse it. A null dataSet turns every setter into a
 * no-op.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class AmountRequest extends FundRequest
{
  public AmountRequest()
  {
    super(834012);
  }

  // built from raw packet bytes, then the function id is set again
  public AmountRequest(byte[] data)
  {
    super(data);
    // Called after super(data), so the id 834012 is applied once the bytes have been taken in,
    // giving both constructors the same id.
    setFunctionId(834012);
  }

  /**
   * Returns an empty string when dataSet is null, so callers cannot tell a missing dataset
   * from an empty serial number.
   */
  public final String getSerialNo()
  {
    if (this.dataSet != null)
      return this.dataSet.getString("serial_no");
    return "";
  }

  public final void setAmount(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("amount");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("amount", value);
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
