/*
 * Fills the company-action form from a tapped list row. The activity's stored query result is
 * moved to that row, and the row's stock code and behavior code are copied into the inputs.
 * Sub-item clicks do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class TitleListListener
  implements ItemEventListener
{
  final SHCompanyActionDeclarationActivity activity;

  TitleListListener(SHCompanyActionDeclarationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSubItemClick(int paramInt1, int paramInt2)
  {
  }

  @Override
  public final void onRowClick(int row)
  {
    this.activity.request.setRowIndex(row);
    String stockCode = this.activity.request.getString("stock_code");
    String corpBehaviorCode = this.activity.request.getString("hkdc_corpbehavior_code");
    this.activity.companyCodeEdit.setText(corpBehaviorCode);
    this.activity.securityCodeEdit.setText(stockCode);
  }
}
