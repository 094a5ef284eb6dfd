/*
 * Builds a request with the fixed id 831000 that writes eight string fields into the inherited
 * dataSet and reads client_id back through getClientId. Every setter follows the same three steps:
 * add the column, append a row if the count is zero, insert the string. So the setters can be
 * called in any order, and all values share the row appended by the first call. Nothing is written
 * when dataSet is null.
 */
package com.wellebex.a.c.a.a.b.auth;

import com.wellebex.net.packet.fund.FundRequest;

public final class PasswordRequest extends FundRequest
{
  public PasswordRequest()
  {
    super(831000);
  }

  @Override
  public final String getClientId()
  {
    // Returns an empty string when dataSet is null, so callers cannot tell an absent dataset
    // from an empty id.
    if (this.dataSet != null)
      return this.dataSet.getString("client_id");
    return "";
  }

  public final void setAccountContent(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("account_content");
      // A row is appended only when the count is zero, so setters called after the first reuse
      // that row instead of adding a second one.
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("account_content", value);
    }
  }

  public final void setContentType(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("content_type");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("content_type", value);
    }
  }

  public final void setImageCode(String value)
  {
    // This class adds a column only when its setter runs, so fields that the caller never sets,
    // such as image_code or input_content, are not added by this code.
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("image_code");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("image_code", value);
    }
  }

  public final void setInputContent(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("input_content");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("input_content", value);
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

  public final void setPasswordType(String value)
  {
    if (this.dataSet != null)
    {
      this.dataSet.addColumn("password_type");
      if (this.dataSet.getRowCount() == 0)
        this.dataSet.appendRow();
      this.dataSet.insertString("password_type", value);
    }
  }
}
