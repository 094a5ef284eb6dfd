/*
 * Opens RepurchaseZhanqiEntrustPage for the clicked row of the activity's response. The view's tag
 * gives the row, the response cursor moves there, and contract_id, exchange_type and
 * real_date_back (sent as "date") are passed along as extras.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;

final class ZhanqiClickListener implements View.OnClickListener
{
  final RepurchaseZhanqiActivity activity;
  
  ZhanqiClickListener(RepurchaseZhanqiActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  
  {
    // The tag must be an Integer row index; a missing tag or a tag of another type fails on the
    // cast or the unboxing.
    activity.index = (Integer)view.getTag();
    activity.response.setRowIndex(activity.index);
    Intent intent = new Intent();
    intent.setClass(activity, RepurchaseZhanqiEntrustPage.class);
    intent.putExtra("contract_id", activity.response.getFieldValue("contract_id"));
    intent.putExtra("exchange_type", activity.response.getFieldValue("exchange_type"));
    intent.putExtra("date", activity.response.getFieldValue("real_date_back"));
    activity.startActivity(intent);
  }
}
