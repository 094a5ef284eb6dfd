/*
 * Opens the detail screen for a tapped meeting row and passes that row's name, date range,
 * company, sequence, stock code and deal status as Intent extras.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class MeetingItemClickListener implements View.OnClickListener {
	final StockVoteMeeting meeting;

	MeetingItemClickListener(StockVoteMeeting meeting) {
		this.meeting = meeting;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		// The view's tag must be an Integer row index. setPosition moves meetingData to that row
		// so that each getField below reads it; a tag of any other type throws ClassCastException.
		meeting.meetingData.setPosition(((Integer) view.getTag()).intValue());
		intent.putExtra("meeting_name", meeting.meetingData.getField("meeting_name"));
		intent.putExtra("time", meeting.meetingData.getField("begin_date") + " 至 " + meeting.meetingData.getField("end_date"));
		intent.putExtra("code_name", meeting.meetingData.getField("company_code") + "  " + meeting.meetingData.getField("company_name"));
		intent.putExtra("meeting_seq", meeting.meetingData.getField("meeting_seq"));
		intent.putExtra("stock_code", meeting.meetingData.getField("stock_code"));
		intent.putExtra("deal_status", meeting.meetingData.getField("deal_status"));

		ActivityNavigator.openActivity(meeting, "1-21-4-37", intent);
	}
}
