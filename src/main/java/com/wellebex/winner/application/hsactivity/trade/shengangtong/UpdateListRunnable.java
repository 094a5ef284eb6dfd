/*
 * Refreshes the company-action list on the UI thread. The reply is parsed into rows, and the
 * adapter gets the rows and column titles. The raw reply is also kept as the activity's request,
 * so TitleListListener can read a tapped row from it.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

final class UpdateListRunnable
  implements Runnable
{
  final SHCompanyActionDeclarationActivity activity;
  final ProtocolMessage response;

  UpdateListRunnable(SHCompanyActionDeclarationActivity activity, ProtocolMessage message)
  {
    this.activity = activity;
    this.response = message;
  }

  @Override
  public final void run()
  {
    List<TitleListItem> items = this.activity.queryPage.parseResponse(this.response);
    // With no adapter, nothing is updated and request keeps its previous value.
    if (this.activity.titleListAdapter != null)
    {
      this.activity.titleListAdapter.setItems(items);
      this.activity.titleListAdapter.setTitleInfo(this.activity.queryPage.getColumns());
      this.activity.titleListView.bindTitles(this.activity.titleListAdapter);
      this.activity.titleListAdapter.notifyDataSetChanged();
      this.activity.request = new QueryResult(this.response.getPayload());
    }
  }
}
