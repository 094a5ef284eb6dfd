package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

/**
 * Has the same fields as EntrustBalanceRequest but its own function id, so the two are told apart
 * on the server only by that id.
 */
public final class EntrustBalanceQueryRequest extends FundRequest
{
  public EntrustBalanceQueryRequest()
  {
    super(834011);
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
   * The balance value is stored as given, with no parsing or validation.
   */
  public final void setEntrustBalance(String value)
  {
    if (this.softKeyBoard != null)
    {
      // As in every setter, the column is added and the single shared row is created on first use.
      this.softKeyBoard.addColumn("entrust_balance");
      if (this.softKeyBoard.getRowCount() == 0)
        this.softKeyBoard.appendRow();
      this.softKeyBoard.insertString("entrust_balance", value);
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
