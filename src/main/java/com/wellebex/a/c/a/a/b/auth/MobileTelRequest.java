/*
 * Builds a request with the fixed id 830101 that holds one mobile_tel value, written into a row
 * that the setter appends if the dataSet has none.
 */
package com.wellebex.a.c.a.a.b.auth;

import com.wellebex.net.packet.fund.FundRequest;

public final class MobileTelRequest extends FundRequest
{
  public MobileTelRequest()
  {
    super(830101);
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
}
