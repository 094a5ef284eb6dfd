/*
 * Lists the vote meetings returned by the server. onWellebexCreate reads the trade_net_vote_type
 * setting and sends a MarketRequest when it is "0", a MarketStatusRequest otherwise.
 * MeetingListHandler receives the reply, and showMeetingList inflates one clickable row per
 * record. The same voteType decides whether rows show company or stock fields, and each row is
 * tagged with its record index into meetingData.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.message.MarketRequest;
import com.wellebex.trade.message.MarketStatusRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class StockVoteMeeting extends AbstractTradeActivity {
	LinearLayout listLayout;
	/**
	 * The reply parsed by showMeetingList; the row tags are record indexes into it.
	 */
	BaseRequest meetingData;
	String voteType = "0";
	
	View.OnClickListener itemClickListener = new MeetingItemClickListener(this);
    private ResponseHandler netCallback = new MeetingListHandler(this);

	// Builds one list row per meeting in the response.
	void showMeetingList(ProtocolMessage message) {
		meetingData = new BaseRequest(message.getPayload());
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < meetingData.getRowCount(); i++) {
			LinearLayout item = (LinearLayout) inflater.inflate(R.layout.stock_vote_meeting_list_item, null);
			TextView infoView = (TextView) item.findViewById(R.id.vote_info);
			TextView statusView = (TextView) item.findViewById(R.id.vote_status);
			TextView codeNameView = (TextView) item.findViewById(R.id.vote_code_name);
			TextView timeView = (TextView) item.findViewById(R.id.vote_time);
			// Points meetingData at record i before the field reads below.
			meetingData.setIndex(i);
			infoView.setText(meetingData.getString("meeting_name"));
			String status = meetingData.getString("deal_status");
			// A blank deal_status leaves the status view at its layout visibility. "0" shows voted
			// on a grey background; any other value shows not voted.
			if (!StringUtils.isBlank(status)) {
				statusView.setVisibility(View.VISIBLE);
				String statusText;
				if (status.equals("0")) {
					statusView.setBackgroundColor(0xffa5a5a5);
					statusText = "已投票";
				} else {
					statusText = "未投票";
				}
				statusView.setText(statusText);
			}
			if (voteType.equals("0")) {
				codeNameView.setText(meetingData.getString("company_code") + "  " + meetingData.getString("company_name"));
			} else {
				codeNameView.setText(meetingData.getString("stock_code") + "  " + meetingData.getString("stock_name"));
			}
			timeView.setText(meetingData.getString("begin_date") + " 至 " + meetingData.getString("end_date"));
			// The tag is the record index, boxed as an Integer, for the shared itemClickListener.
			item.setTag(Integer.valueOf(i));
			item.setOnClickListener(itemClickListener);
			listLayout.addView(item);
		}
	}
	
	@Override
	public void onWellebexCreate(Bundle bundle) {
		super.onWellebexCreate(bundle);
		setContentView(R.layout.stock_vote_meeting_activity);
		
		// voteType decides both the request sent here and which code and name fields
		// showMeetingList displays.
		voteType = AppContext.getInstance().getConfig().getString("trade_net_vote_type");
		
		listLayout = (LinearLayout) findViewById(R.id.vote_meeting_layout);
		BaseRequest req;
		if(voteType.equals("0")){
			req = new MarketRequest();
		}else{
			req = new MarketStatusRequest();
		}

		req.setString("position_str", "0");
		req.setString("request_num", "1000");
		TradeRequests2.sendCommandNoForce(req, netCallback);
	}



}
