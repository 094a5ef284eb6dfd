/*
 * Pushes a vote list reply into the vote screen. The rows are parsed and handed to the adapter
 * with the column titles, and the raw reply is kept as queryResult for row clicks.
 * VoteResponseHandler posts it with runOnUiThread because it changes views.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

final class VoteRefreshTask implements Runnable {
    final HKVoteDeclarationActivity activity;
    final ProtocolMessage message;

    VoteRefreshTask(HKVoteDeclarationActivity activity, ProtocolMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        List<TitleListItem> rowsData = activity.queryHelper.parseResponse(message);
        // If the adapter is not set yet, nothing changes and queryResult keeps its earlier value.
        if (activity.titleListAdapter != null) {
            activity.titleListAdapter.setItems(rowsData);
            activity.titleListAdapter.setTitleInfo(activity.queryHelper.getColumns());
            activity.titleList.setAdapter(activity.titleListAdapter);
            activity.titleListAdapter.notifyDataSetChanged();
            activity.queryResult = new QueryResult(message.getPayload());
        }
    }
}
