package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

/**
 * Request carrying a client and fund account with a begin and end date; every field goes into the
 * single row of softKeyBoard.
 */
public final class DateRangeRequest2 extends FundRequest
{
  public DateRangeRequest2()
  {
    // The function id picks the service on the server, so each request class keeps its own fixed
    // id.
    super(834033);
  }

  /**
   * Setters do nothing when softKeyBoard is null, so the value is dropped silently rather than
   * throwing.
   */
  public final void setBeginDate(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("begin_date");
      // The row is appended only when none exists, so all setters write into the same first row
      // instead of adding one per field.
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("begin_date", value);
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

  /**
   * Begin and end dates are stored as given; nothing here checks their format or order.
   */
  public final void setEndDate(String value)
  {
    if (this.softKeyBoard != null)
    {
      this.softKeyBoard.addColumn("end_date");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("end_date", value);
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
}
