/*
 * Handles taps on rows of the vote declaration list. It moves the activity's stored query result
 * to the tapped row and copies that row's placard, motion and stock code into the edit fields. It
 * then sends a 9982 request for that placard and motion, with the reply going to the activity's
 * requestHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class VoteItemSelectListener implements ItemEventListener {
	final SHVoteDeclarationActivity activity;
	
	VoteItemSelectListener(SHVoteDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSubItemClick(int row, int subItem) {
	}

	@Override
	public final void onRowClick(int row) {
		// pendingRequest is filled by VoteRefreshTask after a refresh, so it must exist before any
		// tap. The row must be set before the reads below.
		activity.pendingRequest.setRowIndex(row); 
		String placardId = activity.pendingRequest.getString("placard_id"); 
		String motionId = activity.pendingRequest.getString("motion_id"); 
		String stockCode = activity.pendingRequest.getString("stock_code");
		activity.announcementIdEdit.setText(placardId);
		activity.motionIdEdit.setText(motionId);
		activity.stockCodeEdit.setText(stockCode);             
		BaseRequest request = new BaseRequest(103, 9982);
		request.setString("placard_id", placardId);
		request.setString("motion_id", motionId);
		request.setString("exchange_type", "S");
		TradeRequests2.sendCommandNoForce(request, activity.requestHandler);
	}
}
