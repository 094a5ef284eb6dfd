/*
 * Builds a request with the fixed id 830102 that fills mobile_tel, op_station and password into
 * the inherited dataSet. Each setter adds its column, appends a row only when none exists, and
 * then writes the string. So all three values go into the row created by whichever setter runs
 * first.
 */
package com.wellebex.a.c.a.a.b.auth;

import com.wellebex.net.packet.fund.FundRequest;

public final class MobilePasswordRequest extends FundRequest
{
  public MobilePasswordRequest()
  {
    super(830102);
  }

  public final void setMobileTel(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("mobile_tel");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("mobile_tel", value);
    }
  }

  @Override
  public final void setOpStation(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("op_station");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("op_station", value);
    }
  }

  @Override
  public final void setPassword(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("password");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("password", value);
    }
  }
}
