/*
 * Builds a request with function id 834024, either empty or from a byte array. Thirteen setters
 * fill client, fund and securities accounts, entrust amount and price, product fields, the
 * counterparty seat and the relation contact fields, and getEntrustNo reads entrust_no back. Every
 * setter adds its column, appends a row only when the dataSet is empty, and writes the string. So
 * whichever setter runs first creates the row that all later ones share, and call order is free. A
 * null dataSet drops every value and makes the getter return an empty string.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class EntrustRequest extends FundRequest
{
  public EntrustRequest()
  {
    super(834024);
  }

  // built from raw packet bytes, then the function id is set again
  public EntrustRequest(byte[] data)
  {
    super(data);
    // As in the other byte-array constructor, the id is set after super(data), so both
    // constructors end with 834024.
    setFunctionId(834024);
  }

  /**
   * Returns the entrust number from the dataset, or an empty string when dataSet is null.
   */
  public final String getEntrustNo()
  {
    // entrust_no has no setter in this class, so this reads only a value already present in
    // dataSet.
    if (this.dataSet != null)
      return this.dataSet.getString("entrust_no");
    return "";
  }

  @Override
  public final void setClientId(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("client_id");
      // Because of the zero-row check, the first of the thirteen setters to run appends the row.
      // For example, setProdCode followed by setEntrustPrice gives one row holding both values,
      // not two rows.
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("client_id", value);
    }
  }

  public final void setEntrustAmount(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("entrust_amount");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("entrust_amount", value);
    }
  }

  public final void setEntrustPrice(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("entrust_price");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("entrust_price", value);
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

  /**
   * Every setter uses the same pattern; a null dataSet makes all of them silent no-ops.
   */
  public final void setInvPromiseNo(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("inv_promise_no");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("inv_promise_no", value);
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

  public final void setOppoSeatno(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("oppo_seatno");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("oppo_seatno", value);
    }
  }

  public final void setProdCode(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("prod_code");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("prod_code", value);
    }
  }

  public final void setProdProp(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("prod_prop");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("prod_prop", value);
    }
  }

  public final void setProdtaNo(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("prodta_no");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("prodta_no", value);
    }
  }

  public final void setRelationName(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("relation_name");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("relation_name", value);
    }
  }

  public final void setRelationTel(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("relation_tel");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("relation_tel", value);
    }
  }

  public final void setSecumAccount(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("secum_account");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("secum_account", value);
    }
  }
}
