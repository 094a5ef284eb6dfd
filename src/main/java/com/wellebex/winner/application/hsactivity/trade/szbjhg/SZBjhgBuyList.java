/*
 * Lists bond components as a table and opens a purchase screen for the chosen row. onCreatePacket
 * supplies a BondComponentRequest as the table query, and each row gets a button labelled "购买".
 * onSubmit reads that row's component_code and passes it as an intent extra to the activity opened
 * by the id "1-21-23-1-1"; SZBjhgBuyBusiness reads an extra of the same name at VIEW_INIT to
 * preselect the matching component.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.content.Intent;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.BondComponentRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.ActivityNavigator;

public class SZBjhgBuyList extends TradePageDelegate implements QuoteQueryPageDelegate {

	public SZBjhgBuyList(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		BondComponentRequest request = new BondComponentRequest();
		return request;
	}

	@Override
	public void handleOtherEvent(ProtocolMessage message) {
	}

	@Override
	public int getWithdrawFunctionId() {
		return 0;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		OptionButtonAdapter adapter = new OptionButtonAdapter(getContext());
		adapter.setLabel("购买");
		return adapter;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return "确定购买？";
	}


	@Override
	public void onSubmit(int position) {
		// The position indexes the response rows of the table page, so the cast relies on this
		// delegate being attached to a WinnerTradeTablePage.
		QueryResult result = ((WinnerTradeTablePage)getPage()).getResponseItem(position);
		Intent intent = new Intent();
		// Only the component code is forwarded; the buy page fetches the rest of the component
		// details itself.
		intent.putExtra("component_code", result.getString("component_code"));
		ActivityNavigator.openActivity(getContext(), "1-21-23-1-1", intent);
	}

}
