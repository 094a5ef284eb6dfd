/*
 * Turns a fund holdings reply into the redemption list. It keeps the parsed account result for row
 * clicks, and the query manager builds the list items and columns. These are loaded into the
 * adapter, the titles are bound and the list is refreshed.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import java.util.List;

import com.wellebex.entrust.FundAccountRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.trade.views.listview.TitleListItem;

final class FundShuhuiResponseHandler extends ResponseHandler{

	final FundShuhuiActivity activity;
	
	FundShuhuiResponseHandler(FundShuhuiActivity fundShuhuiActivity){
		this.activity = fundShuhuiActivity;
	}
	
	
	  @Override
	  public final void onSuccess(Message msg)
	  {
	    // A null message is ignored, leaving the previous list and account result in place.
	    if (msg != null)
	    {
	      ProtocolMessage protocolMessage = (ProtocolMessage)msg.obj;
	      // fundAccountRequest is replaced here, so row clicks then index into this newest result.
	      activity.fundAccountRequest = new FundAccountRequest(protocolMessage.getPayload());
	      
	      List<TitleListItem> items = activity.queryManager.parseResponse(protocolMessage);
	      
	      activity.listAdapter.setItems(items);
	      activity.listAdapter.setTitleInfo(activity.queryManager.getColumns());
	      activity.titleListView.bindTitles(activity.listAdapter);
	      activity.listAdapter.notifyDataSetChanged();
	    }
	  }

	/**
	 * Does nothing, so no dialog is dismissed when the request finishes.
	 */
	@Override
	public final void onFinished()
	{
	}

}
