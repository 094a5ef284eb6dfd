package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

/**
 * Amount request on a product, with a second constructor for parsing received packet bytes.
 */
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
    // The id is set again after parsing so the object keeps this class's function id whatever the
    // bytes carried.
    setFunctionId(834012);
  }

  /**
   * Returns an empty string when softKeyBoard is null, so callers cannot tell a missing dataset
   * from an empty serial number.
   */
  public final String getSerialNo()
  {
    if (this.softKeyBoard != null)
      return this.softKeyBoard.getString("serial_no");
    return "";
  }

  /**
   * The amount stays a string; any numeric format is left to the caller and the server.
   */
  public final void setAmount(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("amount");
      // The first setter called creates the single row; later setters only fill their own columns
      // in it.
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("amount", value);
    }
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

  public final void setProdCode(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("prod_code");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("prod_code", value);
    }
  }

  public final void setProdtaNo(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("prodta_no");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("prodta_no", value);
    }
  }
}
