/*
 * Requests one kind of income listing, with income type "1" and an empty product code, through the
 * handler inherited from OTCBaseTabPage. OTCBaseTabPage calls loadData each time the page regains
 * focus, so every visit sends this request again.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.views.tab.TabDataListener;

/**
 *  收益查询
 */
public class EarningsPage extends OTCBaseTabPage {

	public EarningsPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EarningsPage(Context context,
			TabDataListener tabDataListener) {
		super(context, tabDataListener);
	}

	@Override
	public final void loadData() {
		// The two numbers are passed to the ResponsePacket constructor as given. IndexNetWorthPage
		// builds the same packet and differs only in income_type.
		ResponsePacket mRequestPacket = new ResponsePacket(5003, 10400); 
		mRequestPacket.setString("income_type", "1");//收益类别
		mRequestPacket.setString("prod_code", "");//产品代码 				
		// position_str is always the fixed "20", and request_num asks for up to 2000 rows in one
		// call.
		mRequestPacket.setString("position_str", "20");//定位串     
		mRequestPacket.setString("request_num", "2000");//请求行数 
		TradeRequests2.sendCommandNoForce(mRequestPacket, handler);

	}
}
