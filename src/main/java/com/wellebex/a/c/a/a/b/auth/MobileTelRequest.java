package com.wellebex.a.c.a.a.b.auth;

import com.wellebex.net.packet.fund.FundRequest;

/**
 * Request carrying only a mobile phone number under its own function id.
 */
public final class MobileTelRequest extends FundRequest
{
  public MobileTelRequest()
  {
    super(830101);
  }

  public final void setMobileTel(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("mobile_tel");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("mobile_tel", value);
    }
  }
}
