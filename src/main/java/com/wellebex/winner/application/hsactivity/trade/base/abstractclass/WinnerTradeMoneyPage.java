/*
 * Builds a balance page with one tab per currency. At creation it sends the packet from a
 * QueryBusinessCallback and remembers its function id. A reply whose status equals that id adds
 * the tabs, and choosing a tab shows the detail rows for that currency.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QueryBusinessCallback;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.TradeActivityEntry;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.network.TradeRequests2;

public class WinnerTradeMoneyPage extends AbstractTradeTabListActivity {
	
	private QueryBusinessCallback moneyHandler;
	/**
	 * Stays -1 until a request is sent, and dispatchEvent compares each reply status against it.
	 */
	private int requestId = -1;
	/**
	 * Kept after the reply so showMoneyDetail can scan the rows again.
	 */
	private QueryResult moneyResult;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// No handler or no packet means no request, so no tabs are added.
		ResponsePacket request = moneyHandler != null ? moneyHandler.onCreatePacket() : null;
		if(request != null){
			requestId = request.getFunctionId();
			TradeRequests2.sendCommandLogged(request, getEventHandler(), true);
		}
	}
	
	@Override
	protected final void initHandler() {
		ActivityEntry activityStruct = getActivityStruct();
		if(activityStruct instanceof TradeActivityEntry){
			Class<? extends QueryBusinessCallback> clazz = QueryBusinessCallback.class;
			Class<?> activityClass =((TradeActivityEntry) activityStruct).getTradeActivityClass();
			if(clazz.isAssignableFrom(activityClass)){
				try {
					moneyHandler = (QueryBusinessCallback) activityClass.getConstructor(AbstractTradePage.class).newInstance(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected final void dispatchEvent(ProtocolMessage message) {
		if(message.getStatus() == requestId){
			moneyResult = new QueryResult(message.getPayload());
			moneyResult.beforeFirst();
			//按币种逐条添加标签，单条记录无币种时视为人民币"0"
			while(moneyResult.next()){
				String currencyType = moneyResult.getString("money_type");
				if("".equals(currencyType) && moneyResult.getRowCount() == 1){
					currencyType = "0";
				}
				// The currency code is both the tab key and the tab label, and currency "0"
				// becomes the default tab.
				addTab(currencyType, currencyType);
				if("0".equals(currencyType)){
					setDefaultTab(currencyType);
				}
			}
			refreshTabs();
		}
	}
	
	
	@Override
	protected final void showMoneyDetail(Object key) {
		if(key != null){
			// Rewinds the cursor and applies the same blank-to-"0" rule as dispatchEvent, so the
			// keys match the tab keys.
			moneyResult.beforeFirst();
    		while(moneyResult.next()){
    			String currencyType = moneyResult.getString("money_type");
    			
    			if("".equals(currencyType) && moneyResult.getRowCount() == 1){
    				currencyType = "0";
    			}
    			if(key.equals(currencyType)){
					showDetails(DetailViewFactory.buildDetailListFromCache(getApplicationContext(),moneyResult));
    			}
    		}
		}
	}
	
}
