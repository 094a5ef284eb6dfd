/*
 * Same request as EarningsPage except that income_type is "3". It sends an empty product code and
 * fixed position and row-count values on every focus, with replies going to the inherited handler.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.views.tab.TabDataListener;

/**
 *万份基金收益查询
 */
public class IndexNetWorthPage extends OTCBaseTabPage {

	public IndexNetWorthPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexNetWorthPage(Context context, TabDataListener tabDataListener) {
		super(context, tabDataListener);
	}

	@Override
	public final void loadData(){
		// The request is rebuilt on every call, so no state is carried between loads.
		ResponsePacket mRequestPacket = new ResponsePacket(5003, 10400); 
		mRequestPacket.setString("income_type", "3");//收益类别
		mRequestPacket.setString("position_str", "20");//定位串         
		mRequestPacket.setString("prod_code", "");//产品代码 		
		mRequestPacket.setString("request_num", "2000");//请求行数 		
		TradeRequests2.sendCommandNoForce(mRequestPacket, handler);
	}
}
