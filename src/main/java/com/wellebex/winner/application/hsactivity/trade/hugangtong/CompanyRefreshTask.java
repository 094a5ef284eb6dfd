/*
 * Pushes a query reply into the company action screen's list. The rows are parsed and handed to
 * the adapter with the column titles, and the raw reply is kept so later row clicks can read its
 * fields. It changes views, so it has to run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

final class CompanyRefreshTask implements Runnable {
    final HKCompanyActionDeclarationActivity activity;
    final ProtocolMessage message;

    CompanyRefreshTask(HKCompanyActionDeclarationActivity activity, ProtocolMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        List<TitleListItem> rowsData = activity.queryHelper.parseResponse(message);
        // With no adapter nothing changes, stockRequest included, so row clicks keep reading the
        // previous reply.
        if (activity.titleListAdapter != null) {
            activity.titleListAdapter.setItems(rowsData);
            activity.titleListAdapter.setTitleInfo(activity.queryHelper.getColumns());
            activity.titleList.setAdapter(activity.titleListAdapter);
            activity.titleListAdapter.notifyDataSetChanged();
            // Kept only after the list shows the new rows, because TitleSelectListener selects
            // rows of this object by the clicked index.
            activity.stockRequest = new QueryResult(message.getPayload());
        }
    }
}
