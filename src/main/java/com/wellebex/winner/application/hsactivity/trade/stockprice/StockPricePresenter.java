/*
 * Gathers session, device and config fields for the web page, fetches a timestamp, then has the
 * page called back with everything. requestTimeStamp fills params and starts one of two fetch
 * paths. Both paths later add a timeStamp key to the same params and post an AppCallBackTask
 * through handler, which loads the result into the activity's WebView. params is shared with those
 * tasks, so it must be filled before either fetch completes.
 */
package com.wellebex.winner.application.hsactivity.trade.stockprice;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringCipher;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 处理网页js与android交互
 */
public final class StockPricePresenter {
	
	WebHomeTradeActivity activity;
	
	//时间戳请求成功后才组装到该jsonobject中，最后通过页面传出去
	JSONObject params = new JSONObject();
	/**
	 * Built during field initialization with this presenter, so the handler and the fetch tasks
	 * all reach the same params and activity.
	 */
	ResponseHandler handler =  new TimeStampHandler(this);


	public StockPricePresenter(WebHomeTradeActivity webHomeTradeActivity) {
		super();
		this.activity = webHomeTradeActivity;
	}

	//向时间戳服务器请求时间戳
	public final void requestTimeStamp() {
		// A current session must exist, since its getters are called below without a null check.
		ClientSession clientSession =	AppContext.getInstance().getQuoteStore().getCurrentSession();
		ConfigManager config = AppContext.getInstance().getConfig();
		StringCipher scipher = new StringCipher();
		try {
			params.put("account_content", scipher.encrypt(clientSession.getAccountContent()));
			params.put("op_entrust_way", config.getString("entrust_way_secu"));
			params.put("content_type", clientSession.getExtraInfo().get("content_type"));
			params.put("client_ver", "5.7.2.1");
			params.put("mobile_uuid", AppContext.getInstance().getUserStore().getPhoneImei());
			params.put("password", scipher.encrypt(clientSession.getPassword()));
			params.put("op_station", AppContext.getInstance().getUserStore().getUserTelephone());
			params.put("terminal_way", AppContext.getInstance().getConfig().getString("terminal_way"));
			params.put("entrust_safety", clientSession.getExtraInfo().get("entrust_safety"));
			params.put("input_content", clientSession.getExtraInfo().get("input_content"));
			params.put("mac_addr", clientSession.getLastMacAddr());
			params.put("branch_no",clientSession.getBranchNo());
			
			params.put("terminal_os", config.getString("terminal_way"));
			params.put("internal_ip", StringUtils.getLocalIpAddress(activity)); 
			params.put("ymd_channel", "tzyjysb");
			params.put("user_impType", "android");
			params.put("comp_id", "YOUR_COMP_ID");
		
			String timeStampServer = config.getString("get_current_time_url");
			// Only a missing URL selects the socket request answered by TimeStampHandler; any
			// non-null value, even an empty one, goes to the HTTP thread.
			if (timeStampServer == null) {
				ResponsePacket packet = new ResponsePacket(104, 203);
				TradeRequests2.sendRequest(packet, handler);
			} else {
				Thread t = new Thread(new TimeStampFetchTask(this, timeStampServer));
				t.start();
			}
		} catch (JsonParseException e) {
		    e.printStackTrace();
		}
	}
}
