/*
 * Applies one query reply to the vote list. tradeQuery parses the rows and columns, which are
 * bound to titleList. The raw payload is kept as pendingRequest for later row taps.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

final class VoteRefreshTask implements Runnable {
	final SHVoteDeclarationActivity activity;
	final ProtocolMessage response;
	
	VoteRefreshTask(SHVoteDeclarationActivity activity, ProtocolMessage response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		List<TitleListItem> tempList = activity.tradeQuery.parseResponse(response);  
		// When there is no adapter, the reply is dropped and pendingRequest keeps its old value,
		// so row taps still read the earlier data.
		if(activity.listAdapter != null) {
			activity.listAdapter.setItems(tempList);
			activity.listAdapter.setTitleInfo(activity.tradeQuery.getColumns());
			activity.titleList.setAdapter(activity.listAdapter);
			activity.listAdapter.notifyDataSetChanged();
			activity.pendingRequest = new QueryResult(response.getPayload());   //保存查询结果，供后面点击时使用
		}
	}
}
