package com.wellebex.a.c.a.a.b.auth;

import com.wellebex.net.packet.fund.FundRequest;

/**
 * Sends a phone number, station and password in one row under its own function id.
 */
public final class MobilePasswordRequest extends FundRequest
{
  public MobilePasswordRequest()
  {
    super(830102);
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

  @Override
  public final void setOpStation(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("op_station");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("op_station", value);
    }
  }

  /**
   * The password is passed through as given; nothing here encodes or checks it.
   */
  @Override
  public final void setPassword(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("password");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("password", value);
    }
  }
}
