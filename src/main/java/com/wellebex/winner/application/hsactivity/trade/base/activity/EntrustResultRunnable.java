/*
 * Fills EntrustActivity's list from a query response when run. tradeQuery parses the rows, the
 * adapter receives the rows and the column titles, the title list view is rebound, the adapter is
 * notified, and the payload is kept as orderParams. Without an adapter the parse still runs, but
 * nothing is shown or stored.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

final class EntrustResultRunnable
  implements Runnable
{
  final EntrustActivity activity;
  final ProtocolMessage response;

  EntrustResultRunnable(EntrustActivity activity, ProtocolMessage response)
  {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void run()
  {
    List<TitleListItem> rows = this.activity.tradeQuery.parseResponse(this.response);
    if (this.activity.listAdapter != null)
    {
      this.activity.listAdapter.setItems(rows);
      this.activity.listAdapter.setTitleInfo(this.activity.tradeQuery.getColumns());
      this.activity.titleListView.bindTitles(this.activity.listAdapter);
      this.activity.listAdapter.notifyDataSetChanged();
      this.activity.orderParams = new QueryResult(this.response.getPayload());
    }
  }
}
