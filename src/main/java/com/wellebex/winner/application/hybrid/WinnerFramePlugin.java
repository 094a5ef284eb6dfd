/*
 * Connects a hybrid web page to native app features. The container calls execute with an action
 * name and JSON arguments, and each branch does one of three things: answers at once with a
 * PluginResult, posts a UI change to the activity's UI thread, or navigates to another screen. The
 * position, stock-info, quote and raw TCP/SSL actions work differently: they send a request with
 * handler as the reply target and return NO_RESULT with the callback kept, and isSynch reports the
 * same action names as asynchronous. The reply bookkeeping sits in package-visible fields
 * (pendingCallbackId, quoteTag, requestQuotes guarded by lock, connectionCallbacks) next to the
 * handler, which was given this plugin; toJsonResult and collectRows turn a reply's first record
 * into JSON rows. onOverrideUrlLoading separately intercepts hspage links clicked in the page.
 */
package com.wellebex.winner.application.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.data.protocol.model.record.Record;
import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;
import com.wellebex.hybrid.api.PluginResult.Status;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.IndexComponent;
import com.wellebex.winner.application.hsactivity.info.activity.InfoPopupView;
import com.wellebex.winner.tradeaccount.TradeAccountManager;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinnerFramePlugin extends Plugin {

	// 接收网络请求结果的handler
	private Handler handler = new WinnerResultHandler(this);
	
	// url前缀类型
	private final String pageScheme = "hspage";
	
	private final String httpScheme = "http";
	
	private final String httpsScheme = "https";
	
	private final String ftpScheme = "ftp";

	// 客户端参数 - 应用类型
	private final String appTypeKey = "apptype";

	// 客户端参数 - mac地址
	private final String macKey = "mac";

	// 客户端参数 - 版本号
	private final String versionKey = "version";

	// open操作
	private final String openAction = "open";

	// ref操作
	private final String refAction = "ref";

	// 调用浏览器打开
	private final String browseAction = "browse";

	// 跳转个股详情
	private final String colligateAction = "colligate";

	// 跳转个股详情
	private final String trendAction = "trend";

	// 打开资讯内容
	private final String infoContentAction = "info_content";

	// 行情请求标记
	String quoteTag;
	
	/**
	 * 行情请求id
	 */
	private int requestId;
	/**
	 * 保存行情请求
	 */
	HashMap<Integer, List<ItemKey>> requestQuotes = new HashMap<Integer, List<ItemKey>>();
	
	/**
	 * 等待返回的回调id
	 */
	String pendingCallbackId = null; 
	
	/**
	 * Zero-length array used only as a monitor: getStocksQuote holds it while it stores requestId
	 * and the matching requestQuotes entry, so code that also locks it sees the id and its ItemKey
	 * list together.
	 */
	byte[] lock = new byte[0];
	
	/**
	 * TCP和SSL的返回需要callback
	 */
	HashMap<Integer, String> connectionCallbacks = new HashMap<Integer, String>();
	
	/**
	 * 执行插件方法
	 */
	@Override
	public PluginResult execute(String action, JSONArray args, String pCallbackId) {
		// Only JSONException is caught and turned into JSON_EXCEPTION; runtime errors such as a
		// failed number parse or a missing '#' or ',' separator propagate out of execute.
		try {
			
			// Most actions match case-insensitively, but openFundTrade, getStocksQuote,
			// getWebClientID, loginAndReturn, getAccountContent, TCP, SSL and the AD and ADTop
			// actions need the exact case.
			if ("setTitle".equalsIgnoreCase(action)) {
				// 设置标题
				if (args != null && args.length() > 0) {
					// Only the first argument is used; getString converts a non-string value such
					// as a number to its text.
					String setTitle = (String) args.getString(0);
					// The title text is handed to SetTitleRunnable and applied on the activity's
					// UI thread.
					hybrid.getActivity().runOnUiThread(new SetTitleRunnable(this, setTitle));
				}
			} else if ("switchAccount".equalsIgnoreCase(action)) {
				// 切换账号
				Intent intent = new Intent();
				// The flag travels as an extra to the screen opened by route 1-21-10.
				intent.putExtra("my_info_switch_account", true);
				Navigator.navigateTo(hybrid.getActivity(),
						"1-21-10", intent);
			} else if ("stockPosition".equalsIgnoreCase(action)) {
				// 获取持仓股票信息
				pendingCallbackId = pCallbackId;
				// 从原生发起请求
				PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
				// Keeping the callback after NO_RESULT lets the container deliver the eventual
				// reply to the same callback id.
				pr.setKeepCallback(true);// 获得不销毁标志
				QueryResult positionResult = new QueryResult(103, 403);
				positionResult.setString("position_str", "");
				// The position reply is delivered to handler, not returned from this call.
				TradeRequests2.sendRequest(positionResult, handler, false);
				return pr;
			} else if ("showBottomMenu".equalsIgnoreCase(action)) {
				// 显示底部菜单（web）
				boolean isView = "true".equals(hybrid.getActivity().getIntent().getStringExtra("isview"));
				if (!isView) {
					hybrid.getActivity().runOnUiThread(new NoOpRunnable(this));
				}
			} else if ("hideBottomMenu".equalsIgnoreCase(action)) {
				// 隐藏底部菜单（web）
				hybrid.getActivity().runOnUiThread(new NoOpRunnable(this));
			} else if ("getStockList".equalsIgnoreCase(action)) {
				// 获取自选股列表
				String stockList = AppContext.getInstance().getUserStore()
						.getString("my_stocks");
				// If getString returns null for my_stocks, org.json put with a null value removes
				// the key, so the page then receives an empty object.
				JSONObject data = new JSONObject();
				data.put("stockList", stockList);
				return new PluginResult(Status.OK, data);
			} else if ("showMarquee".equalsIgnoreCase(action)) {
				// 显示跑马灯（web）
				hybrid.getActivity().runOnUiThread(new ShowMarqueeRunnable(this));
			} else if ("hideMarquee".equalsIgnoreCase(action)) {
				// 隐藏跑马灯（web）
				hybrid.getActivity().runOnUiThread(new HideMarqueeRunnable(this));
			} else if ("getConfigParam".equalsIgnoreCase(action)) {
				// 获取配置参数
				if (args != null && args.length() > 0) {
					// The first argument is a comma-separated list of names, so "a,b" gives {"a":
					// value of a, "b": value of b}. Names are not trimmed, so "a, b" looks up "
					// b". Without arguments the action falls through to a plain OK.
					String paramName = (String) args.getString(0);
					String[] paramNames = paramName.split(",");
					JSONObject data = new JSONObject();
					for (String name : paramNames) {
						if (name == null) {
							continue;
						}
						data.put(name, AppContext.getInstance().getConfig().getValue(name));
					}
					return new PluginResult(Status.OK, data);
				}
			} else if ("setConfigParam".equalsIgnoreCase(action)) {
				// 设置配置参数
				if (args != null && args.length() > 0) {
					// Every argument must be a JSON object; a non-object element throws
					// JSONException, and the values from earlier elements have already been
					// written to the config.
					int len = args.length();
					for (int i = 0; i < len; i++) {
						JSONObject json = (JSONObject) args.getJSONObject(i);
						@SuppressWarnings("unchecked")
						Iterator<String> keys = json.keys();
						while (keys.hasNext()) {
							String key = keys.next();
							// getString turns numbers and booleans into their text, so {"limit":
							// 5} stores "5".
							String value = json.getString(key);
							if (key == null || value == null) {
								continue;
							}
							AppContext.getInstance().getConfig().setValue(key, value);
						}
					}
				}
			} else if ("showProgressDialog".equalsIgnoreCase(action)) {
				hybrid.getActivity().runOnUiThread(new ShowProgressRunnable(this));
			} else if ("hideProgressDialog".equalsIgnoreCase(action)) {
				hybrid.getActivity().runOnUiThread(new HideProgressRunnable(this));
			} else if ("openHtmlPage".equalsIgnoreCase(action)) {
				// 调用浏览器打开或者本地web容器打开
				if (args != null && args.length() > 0) {
					// Each argument object must carry a url key, because get throws for a missing
					// key; an empty url is skipped.
					int len = args.length();
					for (int i = 0; i < len; i++) {
						JSONObject json = (JSONObject) args.getJSONObject(i);
						String url = (String) json.get("url");
						if (url != null && url.length() > 0) {
							String type = (String)json.opt("type");
							if (type == null || type.length() <= 0 || url.startsWith("https"))
							{
								type = "1";
							}
							// "1" opens the url with an ACTION_VIEW intent, while "2" and "3" open
							// in-app routes with key_url or web_url extras; any other type is
							// ignored.
							if (type.equals("1")) {
								Intent intent = new  Intent(); 
								intent.setAction("android.intent.action.VIEW");
								Uri content_url = Uri.parse(url);
								intent.setData(content_url);
								hybrid.getActivity().startActivity(intent);
							} else if (type.equals("2")) {
								Intent intent = new Intent();
								intent.putExtra("key_url", url);
								Navigator.navigateTo(hybrid.getActivity(),
										"1-90", intent);
							} else if (type.equals("3")) {
								Intent intent = new Intent();
								intent.putExtra("web_url", url);
								Navigator.navigateTo(hybrid.getActivity(),
										"1-26", intent);
							}
						}
					}
				}
				// Posted after every openHtmlPage call, including one with no arguments, so the
				// progress dialog is closed whether or not a page opened.
				hybrid.getActivity().runOnUiThread(new DismissProgressRunnable(this));
			} else if ("getClientInfo".equalsIgnoreCase(action)) {
                // 获取客户端信息：apptype（应用平台）, mac（Mac地址）, version（版本号）
				if (args != null && args.length() > 0) {
					// Only the first argument is read, and it must equal apptype, mac or version
					// exactly; any other name, or an empty one, returns an empty string.
					String paramName = (String) args.getString(0);
					String info = "";
					if (paramName != null && paramName.length() > 0) {
						if (paramName.equals(appTypeKey)) {// 应用平台
							info = "Aph";
						} else if (paramName.equals(macKey)) {// MAC地址
							Context context = AppContext.getInstance().getContext();
		        		    // The MAC comes from the current Wi-Fi connection info, obtained
		        		    // through the application context.
		        		    WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		        		    String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
		        		    info = m_szWLANMAC;
						} else if (paramName.equals(versionKey)) {// 版本号
							String appVersion = "5.7.2"
									+ (".1");
							info = appVersion;
						}
					}
					return new PluginResult(Status.OK, info);
				}
			} else if ("queryStockInfo".equalsIgnoreCase(action)) {
				// 根据证券代码、结束时间查询记录
				if (args != null && args.length() > 0) {
					// The argument is "endDate,stockList", so "5,ABC" gives endDate 5 and
					// stockList "ABC". Only the second comma part is kept, so "5,A,B" sends "A"
					// alone. A non-numeric first part or a missing comma throws an unchecked
					// exception, which the catch below does not handle.
					String arguments = (String) args.getString(0);
					String[] strarray = arguments.split(",");
					long endDate = Long.parseLong(strarray[0]);
					String stockList = strarray[1];
					TradeRequests2.queryCodeType(handler, endDate, stockList);
					
					pendingCallbackId = pCallbackId;
					// 从原生发起请求
					PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
					pr.setKeepCallback(true);// 获得不销毁标志
					return pr;
				}
			} else if ("getAccountInfo".equalsIgnoreCase(action)) {
				// 获取帐户信息
				JSONObject data = new JSONObject();
				// Always OK. put drops fields whose value is null, so with the quote store logged
				// out and debugFlag off, only mac_addr can remain.
				Status status = Status.OK;
				ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
				Context context =  AppContext.getInstance().getContext();
			    WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			    String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
				String userCode = null;
				String fundAccount = null;
				String branchNo = null;
				// Fund account and branch come from the quote session only while the quote store
				// reports a login.
				boolean quote = AppContext.getInstance().getQuoteStore().isLoggedIn();
				if (quote) {
					fundAccount = clientSession.getFundAccount();
					branchNo = clientSession.getBranchNo();
				}
				// 添加用户编号
				if(TradeAccountManager.debugFlag){
					// The user number is filled only when TradeAccountManager.debugFlag is set,
					// and is taken from its pendingTitle.
					userCode = TradeAccountManager.pendingTitle;
				}
				// Fund account and user number go through ResourceUtils.encrypt with the same key
				// before being returned; branch number and MAC are sent as they are.
				if (fundAccount != null) {
					fundAccount = ResourceUtils.encrypt(fundAccount, "<account-info-key>");
				}
				if (userCode != null) {
					userCode = ResourceUtils.encrypt(userCode, "<account-info-key>");
				}
				data.put("user_no", userCode);
				data.put("fund_account", fundAccount);
				data.put("branch_no", branchNo);
				data.put("mac_addr", m_szWLANMAC);
				return new PluginResult(status, data);
			} else if ("openFundTrade".equals(action)) {
				// Missing or empty arguments are rejected with ILLEGAL_ACCESS_EXCEPTION rather
				// than JSON_EXCEPTION.
				if(args == null || args.length() == 0)
				{
					return new PluginResult(Status.ILLEGAL_ACCESS_EXCEPTION, "illegal arguments");
				}
				args.getString(0);
				JSONObject json;
				String code = null;
				String type = null;
				int len = args.length();
				// Each object must contain code, type and kind, because get throws for a missing
				// key; with several objects, the last one's code and type win.
				for (int i = 0; i < len; i++) {
					json = (JSONObject) args.getJSONObject(i);
					code = (String) json.get("code");
					type = (String) json.get("type");
					json.get("kind");
				}
				String cfrom = null;
				if(StringUtils.isEmpty(type) || StringUtils.isEmpty(code))
				{
					Status status = Status.ILLEGAL_ACCESS_EXCEPTION;
					return new PluginResult(status, "illegal arguments");
				}
				// Only "fundSubcribe" and "fundSubscription" map to a route. For
				// {"code":"X","type":"fundSubscription","kind":"k"} the route is 1-21-5-1 with
				// fund_code "X"; any other type returns the unknown-type error.
				if (type.equals("fundSubcribe"))
					cfrom = "1-21-5-2";
				else if (type.equals("fundSubscription"))
					cfrom = "1-21-5-1";
				if(cfrom == null)
				{
					Status status = Status.ILLEGAL_ACCESS_EXCEPTION;
					return new PluginResult(status, "illegal arguments:unknow type");
				}
				Intent intent = new Intent(); 
				intent.putExtra("fund_code", code);
				Navigator.navigateAfterLogin(hybrid.getActivity(),
						cfrom, intent);
			} else if ("getStocksQuote".equals(action)) {
				// The argument has the form "tag#code1,code2". Unless it contains initMystock, a
				// call made while pendingCallbackId is still set gets a plain OK and sends
				// nothing. pendingCallbackId is shared with the other asynchronous actions, so a
				// pending position, stock-info or TCP/SSL request also leads to this early return.
				if(!args.getString(0).contains("initMystock")){
					//已经发送请求
					if(null != pendingCallbackId){
						return new PluginResult(PluginResult.Status.OK);
					}
				}
			    
			    pendingCallbackId = pCallbackId;
			    
				String input = args.getString(0);
				
				// For "list#A,B", quoteTag becomes "list" and ItemKeys are parsed from "A" and
				// "B"; text after a second '#' is ignored, and a missing '#' throws outside the
				// JSON catch.
				String[] regex = input.split("#");
				
				String stock = regex[1];
				String[] arguments = stock.split(",");
				quoteTag = regex[0];
				
				ArrayList<ItemKey> quotes = new ArrayList<ItemKey>();
				for (String str:arguments) {
					ItemKey itemKey = StringUtils.parseItemKey(str);
					quotes.add(itemKey);
				}
				
				synchronized(lock){
					// 标记已经请求过了
				    requestId = TradeRequests2.submitContractBytesChecked(quotes,IndexComponent.requestKeys,handler);
				    // The id returned by the submit call keys the list of requested ItemKeys, so
				    // the reply carrying that id can be matched to what was asked for; requestId
				    // itself holds only the latest id.
				    requestQuotes.put(requestId, quotes);
				}
				
				PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
				pr.setKeepCallback(true);// 获得不销毁标志
				return pr;
			} else if ("getWebClientID".equals(action)) {
				// Returns an empty string rather than null when there is no session or no web
				// client id.
				ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
				String webClientID = null;
				if (clientSession != null) {
					webClientID = clientSession.getWebClientId();
				} 
				return new PluginResult(Status.OK, webClientID == null ? "" : webClientID);
			} else if ("loginAndReturn".equals(action)) {
				//先登录再监听返回事件
				Navigator.navigateAfterLogin(hybrid.getActivity(),
						"my_info_login_return", null);
			} else if ("getAccountContent".equals(action)) {
				// Same empty-string fallback as getWebClientID, here for the account content.
				ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
				String account = null;
				if (clientSession != null) {
					account = clientSession.getAccountContent();
				} 
				return new PluginResult(Status.OK, account == null ? "" : account);
			} else if ("TCP".equals(action)) {
				// toPacket builds the request from the JSON text in the first argument, and
				// sendEnvelope returns a connection id for it.
				pendingCallbackId = pCallbackId;
				final ResponsePacket requestPacket = toPacket(args.getString(0));
				int connectId = NetworkManager.sendEnvelope(requestPacket, handler);
				// Each connection id keeps its own callback id, so several TCP or SSL requests can
				// be in flight while pendingCallbackId holds only the newest.
				connectionCallbacks.put(connectId, pCallbackId);
	    		PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
				pr.setKeepCallback(true);// 获得不销毁标志
	    		return pr;
			} else if ("SSL".equals(action)) {
				pendingCallbackId = pCallbackId;
				final ResponsePacket requestPacket = toPacket(args.getString(0));
				// Same as TCP, but sent through sendRequest with false as the last argument; the
				// id is recorded in the same map.
				int connectId = NetworkManager.sendRequest(requestPacket, handler,false);
				connectionCallbacks.put(connectId, pCallbackId);
				
	    		PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
				pr.setKeepCallback(true);// 获得不销毁标志
	    		return pr;
			} else if("IntegralMarket".endsWith(action)){
				// 积分超市
				Intent intent = new Intent();
				// Route 1-4-3 is shared by several actions that differ only in the page extra: "3"
				// here and for AD_3, and "1", "0" and "4" for the later ones.
				intent.putExtra("page", "3");
				Navigator.navigateTo(hybrid.getActivity(), "1-4-3", intent);
			} else if("FinanceSupermarket".endsWith(action)){
				// 理财超市
				 ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
				 // Without a quote session, the user is sent to route 1-21-1 with next_activity_id
				 // and type extras. With one, MainActivity is started directly with type plus the
				 // session's account content and password.
				 if(clientSession == null){
					 Intent intent = new Intent();
				     intent.putExtra("next_activity_id", "CAIRENHUI");
				     intent.putExtra("type", 2);
				     Navigator.navigateTo(hybrid.getActivity(), "1-21-1", intent);
				 }else{
					 String username = clientSession.getAccountContent();
					 String password = clientSession.getPassword();
	
					 Intent intent = new Intent();
					 intent.putExtra("type", 2);
					 intent.putExtra("username", username);
					 intent.putExtra("password", password);
					 intent.setClass(hybrid.getActivity(), MainActivity.class);
					 hybrid.getActivity().startActivity(intent);
				 }
				
			} else if("FastEasyLoan".endsWith(action)){
				// 快易贷
				 ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
				 // Same login-or-launch split as FinanceSupermarket, with type 1.
				 if(clientSession == null){
					 Intent intent = new Intent();
				     intent.putExtra("type", 1);
				     intent.putExtra("next_activity_id", "CAIRENHUI");
				     Navigator.navigateTo(hybrid.getActivity(), "1-21-1", intent);
				 }else{
					 String username = clientSession.getAccountContent();
					 String password = clientSession.getPassword();
	
					 Intent intent = new Intent();
					 intent.putExtra("type", 1);
					 intent.putExtra("username", username);
					 intent.putExtra("password", password);
					 intent.setClass(hybrid.getActivity(), MainActivity.class);
					 hybrid.getActivity().startActivity(intent);
				 }
			} else if("FinancialPlanning".endsWith(action)){
				// 理财策划
				Intent intent = new Intent();
				intent.putExtra("page", "1");
				Navigator.navigateTo(hybrid.getActivity(), "1-4-3", intent);
			} else if("InvestmentAdviser".endsWith(action)){
				// 投顾推荐
				Intent intent = new Intent();
				intent.putExtra("page", "0");
				Navigator.navigateTo(hybrid.getActivity(), "1-4-3", intent);
			} else if("InvestmentCombination".endsWith(action)){
				// 组合投资
				 ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
				 // Same login-or-launch split, with type 3.
				 if(clientSession == null){
					 Intent intent = new Intent();
				     intent.putExtra("type", 3);
				     intent.putExtra("next_activity_id", "CAIRENHUI");
				     Navigator.navigateTo(hybrid.getActivity(), "1-21-1", intent);
				 }else{
					 String username = clientSession.getAccountContent();
					 String password = clientSession.getPassword();
	
					 Intent intent = new Intent();
					 intent.putExtra("type", 3);
					 intent.putExtra("username", username);
					 intent.putExtra("password", password);
					 intent.setClass(hybrid.getActivity(), MainActivity.class);
					 hybrid.getActivity().startActivity(intent);
				 }
			} else if("InviteFriends".endsWith(action)){
				// 邀请好友
				Intent intent = new Intent();
				intent.putExtra("page", "4");
				Navigator.navigateTo(hybrid.getActivity(), "1-4-3", intent);
			} else if("PalmHall".endsWith(action)){
				// 掌上营业厅
				 ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
				 // Same login-or-launch split, with type 0.
				 if(clientSession == null){
					 Intent intent = new Intent();
					 intent.putExtra("type", 0);
				     intent.putExtra("next_activity_id", "CAIRENHUI");
				     Navigator.navigateTo(hybrid.getActivity(), "1-21-1", intent);
				 }else{
					 String username = clientSession.getAccountContent();
					 String password = clientSession.getPassword();
	
					 Intent intent = new Intent();
					 intent.putExtra("type", 0);
					 intent.putExtra("username", username);
					 intent.putExtra("password", password);
					 intent.setClass(hybrid.getActivity(), MainActivity.class);
					 hybrid.getActivity().startActivity(intent);
				 }
			} else if("AD_1".equals(action)){
				 // AD_1 and AD_2 repeat the FinanceSupermarket branch, including type 2.
				 ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
				 if(clientSession == null){
					 Intent intent = new Intent();
				     intent.putExtra("next_activity_id", "CAIRENHUI");
				     intent.putExtra("type", 2);
				     Navigator.navigateTo(hybrid.getActivity(), "1-21-1", intent);
				 }else{
					 String username = clientSession.getAccountContent();
					 String password = clientSession.getPassword();
	
					 Intent intent = new Intent();
					 intent.putExtra("type", 2);
					 intent.putExtra("username", username);
					 intent.putExtra("password", password);
					 intent.setClass(hybrid.getActivity(), MainActivity.class);
					 hybrid.getActivity().startActivity(intent);
				 }
			} else if("AD_2".equals(action)){
				 ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
				 if(clientSession == null){
					 Intent intent = new Intent();
				     intent.putExtra("next_activity_id", "CAIRENHUI");
				     intent.putExtra("type", 2);
				     Navigator.navigateTo(hybrid.getActivity(), "1-21-1", intent);
				 }else{
					 String username = clientSession.getAccountContent();
					 String password = clientSession.getPassword();
	
					 Intent intent = new Intent();
					 intent.putExtra("type", 2);
					 intent.putExtra("username", username);
					 intent.putExtra("password", password);
					 intent.setClass(hybrid.getActivity(), MainActivity.class);
					 hybrid.getActivity().startActivity(intent);
				 }
			} else if("AD_3".equals(action)){
				// 积分超市
				Intent intent = new Intent();
				// AD_3 repeats the IntegralMarket branch.
				intent.putExtra("page", "3");
				Navigator.navigateTo(hybrid.getActivity(), "1-4-3", intent);
			} else if("ADTop_1".equals(action)){
				String params = args.getString(0);
				System.out.println(params);
				if(params != null && params.length() > 0){
					String[] array = params.split(",");
					if(array.length == 2){
						if("1".equals(array[0]) && array[1].length() > 0){
							// URL
							Intent intent = new Intent();
							intent.putExtra("web_url", array[1]);
							Navigator.navigateTo(hybrid.getActivity(), "1-26", intent);
						}else if("0".equals(array[0]) && array[1].length() > 0){
							// Kind "0" names one of the top-level actions and repeats its branch;
							// for example, "0,InviteFriends" opens route 1-4-3 with page "4".
							if("IntegralMarket".equals(array[1])){
								
								// 积分超市
								Intent intent = new Intent();
								intent.putExtra("page", "3");
								Navigator.navigateTo(hybrid.getActivity(), "1-4-3", intent);
							}else if("FinanceSupermarket".equals(array[1])){

								 ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
								 if(clientSession == null){
									 Intent intent = new Intent();
								     intent.putExtra("next_activity_id", "CAIRENHUI");
								     intent.putExtra("type", 2);
								     Navigator.navigateTo(hybrid.getActivity(), "1-21-1", intent);
								 }else{
									 String username = clientSession.getAccountContent();
									 String password = clientSession.getPassword();
					
									 Intent intent = new Intent();
									 intent.putExtra("type", 2);
									 intent.putExtra("username", username);
									 intent.putExtra("password", password);
									 intent.setClass(hybrid.getActivity(), MainActivity.class);
									 hybrid.getActivity().startActivity(intent);
								 }

							}else if("FastEasyLoan".equals(array[1])){

								 ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
								 if(clientSession == null){
									 Intent intent = new Intent();
								     intent.putExtra("type", 1);
								     intent.putExtra("next_activity_id", "CAIRENHUI");
								     Navigator.navigateTo(hybrid.getActivity(), "1-21-1", intent);
								 }else{
									 String username = clientSession.getAccountContent();
									 String password = clientSession.getPassword();
					
									 Intent intent = new Intent();
									 intent.putExtra("type", 1);
									 intent.putExtra("username", username);
									 intent.putExtra("password", password);
									 intent.setClass(hybrid.getActivity(), MainActivity.class);
									 hybrid.getActivity().startActivity(intent);
								 }
								
							}else if("FinancialPlanning".equals(array[1])){
								// 理财策划
								Intent intent = new Intent();
								intent.putExtra("page", "1");
								Navigator.navigateTo(hybrid.getActivity(), "1-4-3", intent);
							}else if("InvestmentAdviser".equals(array[1])){
								// 投顾推荐
								Intent intent = new Intent();
								intent.putExtra("page", "0");
								Navigator.navigateTo(hybrid.getActivity(), "1-4-3", intent);
							}else if("InvestmentCombination".equals(array[1])){

								 ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
								 if(clientSession == null){
									 Intent intent = new Intent();
								     intent.putExtra("type", 3);
								     intent.putExtra("next_activity_id", "CAIRENHUI");
								     Navigator.navigateTo(hybrid.getActivity(), "1-21-1", intent);
								 }else{
									 String username = clientSession.getAccountContent();
									 String password = clientSession.getPassword();
					
									 Intent intent = new Intent();
									 intent.putExtra("type", 3);
									 intent.putExtra("username", username);
									 intent.putExtra("password", password);
									 intent.setClass(hybrid.getActivity(), MainActivity.class);
									 hybrid.getActivity().startActivity(intent);
								 }
								
							}else if("InviteFriends".equals(array[1])){
								// 邀请好友
								Intent intent = new Intent();
								intent.putExtra("page", "4");
								Navigator.navigateTo(hybrid.getActivity(), "1-4-3", intent);
							}else if("PalmHall".equals(array[1])){

								 ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
								 if(clientSession == null){
									 Intent intent = new Intent();
									 intent.putExtra("type", 0);
								     intent.putExtra("next_activity_id", "CAIRENHUI");
								     Navigator.navigateTo(hybrid.getActivity(), "1-21-1", intent);
								 }else{
									 String username = clientSession.getAccountContent();
									 String password = clientSession.getPassword();
					
									 Intent intent = new Intent();
									 intent.putExtra("type", 0);
									 intent.putExtra("username", username);
									 intent.putExtra("password", password);
									 intent.setClass(hybrid.getActivity(), MainActivity.class);
									 hybrid.getActivity().startActivity(intent);
								 }
								
							}else if("kaihu".equals(array[1])){
								// kaihu acts only when the trade_open_account_url_third config
								// value is exactly "cairenhui"; MainActivity then starts with the
								// stored user_telephone as mobileNo and type 0.
								String url = AppContext.getInstance().getConfig().getValue("trade_open_account_url_third");
								if(!StringUtils.isTextEmpty(url)){
									if("cairenhui".equals(url)){
										 Intent intent = new Intent(hybrid.getActivity(), MainActivity.class);
										 intent.putExtra("mobileNo",AppContext.getInstance().getUserStore().getString("user_telephone"));
										 intent.putExtra("type", 0);
										 hybrid.getActivity().startActivity(intent);
									}
								}
							}
						}
					}
				}
			} else if("ADTop_2".equals(action)){
			
			} else if("ADTop_3".equals(action)){
			
			}
			// Plain OK for every action that does its work without returning data, and for any
			// unrecognised action name.
			return new PluginResult(Status.OK);
		} catch (JSONException e) {
			e.printStackTrace();
			// The page gets JSON_EXCEPTION for malformed or missing arguments; side effects of
			// earlier steps in the same call are not undone.
			return new PluginResult(Status.JSON_EXCEPTION);
		}
	}
	
	/**
	 * Converts the JSON text of a TCP or SSL call into a request packet: subsys_id and function_id
	 * set the module and function ids, and every other key becomes a string field. For
	 * {"subsys_id":"5","function_id":7,"x":1} the packet gets module 5, function 7 and field x =
	 * "1".
	 */
	private static ResponsePacket toPacket(String json){
		// Module and function start at 0, so JSON without subsys_id or function_id, or text that
		// fails to parse, still yields a packet with both ids 0.
		ResponsePacket packet=new ResponsePacket(0,0);//传入默认的moduleID和functionID
		try {
			JSONObject jsonObj = new JSONObject(json);
			for (Iterator<?> itr = jsonObj.keys(); itr.hasNext(); ) {
				String key = (String)itr.next();
				// A non-numeric subsys_id or function_id throws inside the loop and ends it, so
				// keys not yet visited are left out of the returned packet.
				if (key.equals("subsys_id")) {
					packet.setModuleId(jsonObj.getInt(key));
				} else if (key.equals("function_id")) {
					packet.setFunctionId(jsonObj.getInt(key));
				} else {
					packet.setString(key, jsonObj.getString(key));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return packet;
	}
	
	/**
	 * Wraps the rows of a reply in the shape resultList, errorInfo "", errorNo "0" and resultCount
	 * equal to the row count; errorNo is "0" even for an empty reply.
	 */
	static JSONObject toJsonResult(ProtocolMessage packet) {
		List<JSONObject> items = collectRows(packet);
		// 将list封装为JSONArray
		JSONArray srcResult = new JSONArray(items);
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("resultList", srcResult);
			jsonObj.put("errorInfo", "");
			jsonObj.put("errorNo", "0");
			jsonObj.put("resultCount", items.size());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Reads only record 0 of the reply; an absent record gives an empty list, as does a record
	 * with no rows.
	 */
	private static List<JSONObject> collectRows(ProtocolMessage messagePacket) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		Record record = messagePacket.getRecordList().getRecord(0);
		if (record == null) {
			return items;
		}
		int rowCount = record.getRowCount();
		if (rowCount > 0) {
			// 将表中每行信息存入单独的类中
			for (int i = 0; i < rowCount; i++) {
				JSONObject jsonObj = new JSONObject();
				for (int j = 0; j < record.getColumnCount(); j++) {
					try {
						// Record rows and columns are numbered from 1, so loop index i reads row
						// i+1. A record of 2 rows and 3 columns yields two objects with three keys
						// each, and a repeated column name keeps the later column's value.
						jsonObj.put(record.getColumnName(j + 1), record.getCellValue(i + 1, j + 1));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				items.add(jsonObj);
			}
		}
		return items;
	}

	/**
	 * Closes the progress dialog once a reply has been answered.
	 */
	final void dismissProgress() {
		// Posts the same runnable that openHtmlPage posts at its end; runOnUiThread lets this be
		// called from any thread.
		hybrid.getActivity().runOnUiThread(new DismissProgressRunnable(this));
	}

	/**
	 * 是否同步处理
	 *
	 * @param action 另一个需要注意的是如果要异步地从原生层返回数据到应用层，PluginResult的KeepCallback参数必须设置
	 */
	@Override
	public boolean isSynch(String action) {
		// These are the actions whose execute branch returns NO_RESULT with a kept callback. The
		// first two names match case-insensitively, the other three only in this exact case.
		if("queryStockInfo".equalsIgnoreCase(action) || "getStocksQuote".equalsIgnoreCase(action) || "TCP".equals(action) || "SSL".equals(action) || "stockPosition".equals(action)) {
			return false;
		}
		return true;
	}

	/**
	 * URLOverride操作
	 */
	@Override
	public boolean onOverrideUrlLoading(String url) {
		// Returns true when the url is consumed here, which holds for any hspage url with an
		// authority even if the operation is unknown; any other scheme, a null url or a failure
		// returns false.
		try {
			if (url == null) {
				return false;
			}
			
			//url中存在非编码的“%”号，此处处理一下避免throw异常
			url = url.replaceAll("%", "%25");
			Uri uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));// 解码UTF-8编码的内容
			String scheme = uri.getScheme(); // 头结构
			String authority = uri.getAuthority(); // operation参数
			
			// A url without a scheme or an authority part, such as an opaque mailto: link, returns
			// false and is not handled here.
			if((null == scheme) || (null == authority)){
				return false;
			}
			
			if(scheme.equals(pageScheme)){//hspage协议
				// ref opens the url query parameter in the in-app route 1-26 under the url extra;
				// a missing or empty parameter returns false.
				if (authority.equals(refAction)) { // 打开手机自身的web页面
					String value = uri.getQueryParameter("url"); // 获取打开的网站链接
					if (value == null || value.length() == 0) {
						return false;
					}
					// 默认在内部浏览器打开
					Intent intent = new Intent();
					intent.putExtra("url", value);
					Navigator.navigateTo(hybrid.getActivity(), "1-26", intent);
				}
				else if (authority.equals(openAction)) { // 打开特定操作
					String operateAction = uri
							.getQueryParameter("operation"); // 获取url中operation参数
					// Without an operation parameter, the link is not handled.
					if (operateAction == null)
						return false;
					// browse hands the url parameter to the system through an ACTION_VIEW intent.
					if (operateAction.equals(browseAction)) { // 打开常规网站
						String value = uri.getQueryParameter("url"); // 获取基本打开链接
						if (value == null || value.length() == 0) { // 内容为空打开失败
							return false;
						}
						// 组装
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(value);
						intent.setData(content_url);
						hybrid.getActivity().startActivity(intent);
					} else if (operateAction.equals(colligateAction)) { // 跳转个股详情
						// colligate and trend are handled the same way: curstock is required,
						// while a missing stocklist still opens the detail page and stores a null
						// list in AppContext.
						StockPosition curStockPositon = parseStock(uri);
						List<StockPosition> stockPositions = parseStockList(uri);
						if (curStockPositon == null) {
							return false;
						}
						// 启动详情页
						Navigator.openStockDetail((Context)hybrid.getActivity(), curStockPositon);
						// 设置数据参数
						AppContext.getInstance().setQuoteList(stockPositions);
					} else if (operateAction.equals(trendAction)) { // 跳转个股详情
						StockPosition curStockPositon = parseStock(uri);
						List<StockPosition> stockPositions = parseStockList(uri);
						if (curStockPositon == null) {
							return false;
						}
						// 启动详情页
						Navigator.openStockDetail((Context)hybrid.getActivity(), curStockPositon);
						// 设置数据参数
						AppContext.getInstance().setQuoteList(stockPositions);
					} else if (operateAction.equals(infoContentAction)) { // 跳转资讯
						// serial must be non-empty and totalnum a non-zero number. title and date
						// must also be present, because they are split without a null check; a
						// missing one throws into the catch below, which returns false with no
						// popup.
						String titles = uri.getQueryParameter("title");
						String serials = uri.getQueryParameter("serial");
						String dates = uri.getQueryParameter("date");
						// A missing or non-numeric value becomes 0, so totalnum=abc fails the
						// check below.
						int total_num = StringUtils.parseInt(uri.getQueryParameter("totalnum"), 0);
						int position  = StringUtils.parseInt(uri.getQueryParameter("position"), 0);
						if (serials == null || serials.length() == 0 || total_num == 0) { // 内容为空打开失败
							return false;
						}
						InfoPopupView popView = new InfoPopupView(hybrid.getActivity());
						popView.setTitles(titles.split(",")); // 资讯标题
						popView.setContents(serials.split(",")); // 资讯Serial
						popView.setDates(dates.split(","));// 资讯时间
						popView.setPosition(position);
						popView.setCount(total_num);
						popView.show();
					}
				}
				return true;
			}
		} catch (Exception e) {
			// Any exception during decoding or handling is printed, and the url is reported as not
			// handled.
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Turns the whole curstock query value into a StockPosition holding an ItemKey; a missing or
	 * empty value gives null.
	 */
	private static StockPosition parseStock(Uri uri) {
		StockPosition curStockPositon = null;
		// 获取url中curstock参数
		String curstock = uri.getQueryParameter("curstock");
		
		String stockcode = null;

		if (curstock != null && curstock.length() > 0) {
			curStockPositon = new StockPosition();
			stockcode = curstock;
			curStockPositon.setQuote(new ItemKey(stockcode));
			// 传入股票代码
		}

		return curStockPositon;
	}

	/**
	 * Splits the trimmed stocklist value on commas into one StockPosition per entry. Entries are
	 * not trimmed, so "A, B" yields keys "A" and " B". A missing or blank parameter gives null,
	 * not an empty list.
	 */
	private static List<StockPosition> parseStockList(Uri uri) {
		List<StockPosition> stockPositons = null;

		String stocklist = uri.getQueryParameter("stocklist");
		if (stocklist != null) {
			stocklist = stocklist.trim();
		}
		
		if (stocklist != null && stocklist.length() > 0) {
			String[] array = stocklist.split(",");
			if (array != null) {
				stockPositons = new ArrayList<StockPosition>();
				for (String stocks : array) {
					if (stocks != null) {
						StockPosition stockPositon = new StockPosition();
						stockPositon.setQuote(new ItemKey(stocks));
						stockPositons.add(stockPositon);
					}
				}
			}
		}
		return stockPositons;
	}
}
