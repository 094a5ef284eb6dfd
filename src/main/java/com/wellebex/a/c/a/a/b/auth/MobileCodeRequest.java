/*
 * Builds a request with the fixed id 830007. Its two setters write mobile_code and mobile_tel into
 * the inherited dataSet, sharing the row that the first write appends. When dataSet is null, each
 * setter does nothing.
 */
package com.wellebex.a.c.a.a.b.auth;

import com.wellebex.net.packet.fund.FundRequest;

public final class MobileCodeRequest extends FundRequest
{
  public MobileCodeRequest()
  {
    super(830007);
  }

  @Override
  public final void setMobileCode(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("mobile_code");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("mobile_code", value);
    }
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
