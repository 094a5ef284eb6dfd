package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

/**
 * Request carrying a client and fund account with a begin and end date; every field goes into the
 * single row of dataSet.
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
   * Setters do nothing when dataSet is null, so the value is dropped silently rather than
   * throwing.
   */
  public final void setBeginDate(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("begin_date");
      // The row is appended only when none exists, so all setters write into the same first row
      // instead of adding one per field.
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("begin_date", value);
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

  /**
   * Begin and end dates are stored as given; nothing here checks their format or order.
   */
  public final void setEndDate(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("end_date");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("end_date", value);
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
