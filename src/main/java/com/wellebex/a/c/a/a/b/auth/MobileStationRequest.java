/*
 * Builds a request with the fixed id 830005 that carries mobile_tel and op_station. Either setter
 * may run first: whichever runs on an empty dataSet appends the single row that both then share. A
 * null dataSet drops both values.
 */
package com.wellebex.a.c.a.a.b.auth;

import com.wellebex.net.packet.fund.FundRequest;

public final class MobileStationRequest extends FundRequest
{
  public MobileStationRequest()
  {
    super(830005);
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
}
