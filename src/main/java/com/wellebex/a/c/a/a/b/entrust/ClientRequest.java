/*
 * Builds a request with the fixed id 834006 that writes only op_entrust_way into the inherited
 * dataSet and reads client_id back from it. When dataSet is null, the setter does nothing.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class ClientRequest extends FundRequest
{
  public ClientRequest()
  {
    super(834006);
  }

  @Override
  public final String getClientId()
  {
    // With no dataSet the getter returns an empty string, never null.
    if (this.dataSet != null)
      return this.dataSet.getString("client_id");
    return "";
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
