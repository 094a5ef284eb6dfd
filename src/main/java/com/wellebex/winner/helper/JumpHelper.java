/*
 * Turns menu entries and item codes into screen navigation. navigate reads the target URI from a
 * SessionData body and applies login_flag gating. It then opens an embedded web page for http and
 * https schemes, or passes the host of a native or page URI to dispatchJump. dispatchJump maps
 * jump ids to bottom tabs, activities, web pages or account-opening flows. Static state links this
 * class to the other handlers: LoginEventListener writes userName and password,
 * buildAccountSession reads them, and resultHandler receives the replies to requests sent from
 * here and from LoginEventListener.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.ServiceUrlConfig;
import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.model.SessionData;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.userinfo.login.UserLoginActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JumpHelper {
	/**
	 * Title of the latest dispatched jump, used as the label for analytics events.
	 */
	private static String pageTitle;

	/**
	 * Maps menu JSON keys onto SessionData: forward_page becomes the body that navigate parses as
	 * the target URI, and menu_name becomes the content type used as page title. Any exception
	 * yields null, which navigate ignores.
	 */
	public static SessionData parseMenuItem(JSONObject json) {
		SessionData data = new SessionData();
		try {
			data.setEndpoint(json.optString("image_path"));
			data.setBody(json.optString("forward_page"));
			data.setContentType(json.optString("menu_name"));
			data.setMethod(json.optString("menu_id"));
		} catch (final Exception e) {
			data = null;
		}
		return data;
	}

	/**
	 * The item code is used directly as the target URI, so it must carry a scheme for navigate to
	 * do anything.
	 */
	public static void openMenu(final ItemInfo item, Context context) {
		if (item != null) {
			SessionData data = new SessionData();
			data.setBody(item.getCode());
			navigate(data, context);
		}
	}

	/**
	 * Returns without navigating for null data, an empty body or a URI with no scheme, and does
	 * nothing for schemes other than http*, native and page.
	 */
	public static void navigate(SessionData data, Context context) {
		if (data == null) {
			return;
		}
		String url = data.getBody();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent();
		// 设定跳转界面所需要的参数
		Uri uri = Uri.parse(url);
		
		if (TextUtils.isEmpty(uri.getScheme())) {
			return;
		}
		
		// 处理需要登录的跳转..
		Set<String> names = uri.getQueryParameterNames();
		String loginFlag = null;
		for (String key : names) {
			if (key.equals("login_flag")) {
				loginFlag = uri.getQueryParameter("login_flag");
			} else {
				intent.putExtra(key, uri.getQueryParameter(key));
			}
		}
		if (!TextUtils.isEmpty(loginFlag)) {
			// The original data is attached as icon_home_data whenever any flag is present,
			// including flag values not checked below.
			intent.putExtra("icon_home_data", data);
			// Flags 1 and 2 both send the user to login whenever isUserInfoComplete is true, and
			// stop there. Login means UserLoginActivity when user_active_mode is 1, otherwise id
			// 1-3.
			if (loginFlag.equals("1")) {
				if (AppContext.getInstance().getUserStore().isUserInfoComplete()) {
					if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
						intent.setClass(context, UserLoginActivity.class);
						ActivityNavigator.startIntentNow(context, intent);
					} else {
						ActivityNavigator.openActivity(context, "1-3", intent);
					}
					return;
				}
			} else if (loginFlag.equals("2")) {
				if (AppContext.getInstance().getUserStore().isUserInfoComplete()) {
					if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
						intent.setClass(context, UserLoginActivity.class);
						ActivityNavigator.startIntentNow(context, intent);
					} else {
						ActivityNavigator.openActivity(context, "1-3", intent);
					}
					return;
				} else {
					// Flag 2 also needs a trading account: the first active account becomes
					// current, or if there is none, the account screen 1-21-1 opens with tradeType
					// 1 instead of the target.
					ClientSession session = AppContext.getInstance().getQuoteStore().getFirstActiveAccount();
					if (session == null) {
						intent.putExtra("tradeType", 1);
						ActivityNavigator.openActivity(context, "1-21-1", intent);
						return;
					} else {
						AppContext.getInstance().getQuoteStore().setCurrentSession(session);
					}
				}
			}
		}
		// startsWith covers both http and https; the full URL plus any params from the data go to
		// the web page activity 1-825.
		if (uri.getScheme().startsWith("http")) {
			intent.putExtra("url", url);
			Map<String, String> params = data.getParams();
			if (params != null) {
				Set<String> pnames = params.keySet();
				for (String key : pnames) {
					intent.putExtra(key, params.get(key));
				}
			}
			ActivityNavigator.openActivity(context, "1-825",
					intent);
		} else if (uri.getScheme().equals("native")
				|| uri.getScheme().equals("page")) {
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				bundle = new Bundle();
			}
			if (!TextUtils.isEmpty(data.getContentType())) {
				bundle.putString("title_name", data.getContentType());
			}
			bundle.putString("jumpId", uri.getHost());
			dispatchJump(bundle, context);
		}
	}

	/**
	 * Tab ids open through PageNavigator before any other check; every other id is matched in
	 * order below, and unknown ids fall to the generic branch at the end.
	 */
	private static void dispatchJump(final Bundle bundle, final Context context) {
		String jumpId = bundle.getString("jumpId");
		pageTitle = bundle.getString("title_name");
		String isTalkingDataAllowed = AppContext.getInstance().getConfig().getString("talkigdata_enable");
		BottomMenuConfig.getInstance();
		if (BottomMenuConfig.getTabs().containsKey(jumpId)) {
			if (jumpId.equals("1-7")
					&& isTalkingDataAllowed.equals("1")) {
				TCAgent.onEvent(context, "100005", pageTitle);
			}
			PageNavigator.getInstance().openView(jumpId, bundle);
			return;
		}
		// With isUserInfoComplete true, the user logs in first and continues to 1-21-1. Otherwise,
		// without a current session 1-21-1 opens and continues to 1-21-4-14-7; with one,
		// 1-21-4-14-7 opens directly.
		if (jumpId.equals("1-21-52")) {
			Intent intent = new Intent();
			intent.putExtra("tradeType", 1);
			intent.putExtra("isAccountEnable", true);

			if (AppContext.getInstance().getUserStore().isUserInfoComplete()) {
				intent.putExtra("next_activity_id", "1-21-1");
				Navigator.navigateTo(context, "1-3", intent);
			} else {
				String actor;
				if (AppContext.getInstance().getQuoteStore().getCurrentSession() == null) {
					actor = "1-21-1";
					intent.putExtra("next_activity_id",
							"1-21-4-14-7");
				} else {
					actor = "1-21-4-14-7";
				}
				Navigator.navigateTo(context, actor, intent);
			}
		} else if (jumpId.equals("1-21-4-6")) {
			if (isTalkingDataAllowed.equals("1")) {
				TCAgent.onEvent(context, "100005", pageTitle);
			}
			// The context must be an HsMainActivity, because after routing it is cast to mark
			// trade as the pending target; any other context throws ClassCastException.
			Intent intent = new Intent();
			intent.putExtra("tradeType", 1);
			intent.putExtra("index", 3);
			ActivityNavigator.routeActivity(context, "1-21-4",
					intent);
			((HsMainActivity) context).setPendingTarget("trade");
		} else if ("1-18-6".equals(jumpId)) {
			Navigator.navigateTo(context, "1-18");
		} else if (jumpId.equals("1-64")) { // 新股日历界面
			if (isTalkingDataAllowed.equals("1")) {
				TCAgent.onEvent(context, "100006");
			}
			ServiceUrlConfig watchItems = AppContext.getInstance()
					.getWatchItems();
			Bundle bd = new Bundle();
			bd.putBoolean("isShow", true);
			openWebPageWithExtras(watchItems.getUrl("new_stock_calendar_url"),
					"", false, bd);
		} else if (jumpId.equals("1-65")) { // 选股
			ServiceUrlConfig watchItems = AppContext.getInstance()
					.getWatchItems();
			openWebPage(watchItems.getUrl("select_stock_url"), "",
					false);
		} else if (jumpId.equals("1-66")) { // 股票学堂
			ServiceUrlConfig watchItems = AppContext.getInstance()
					.getWatchItems();
			openWebPage(watchItems.getUrl("stock_school_url"), "",
					false);
		} else if (jumpId.equals("1-63")) { // APP融合
			ServiceUrlConfig watchItems = AppContext.getInstance()
					.getWatchItems();
			openWebPage(watchItems.getUrl("app_integration_url"),
					bundle.getString("title_name"), false);
		} else if (jumpId.equals("2-38")) {// 商城
			if (isTalkingDataAllowed.equals("1")) {
				TCAgent.onEvent(context, "100005", pageTitle);
			}
			ServiceUrlConfig watchItems = AppContext.getInstance().getWatchItems();
			Bundle bd = new Bundle();
			bd.putBoolean("isNoWinnerTitle", true);
			openWebPageWithExtras(watchItems.getUrl("store_list_url"), "商城",
					false, bd);
		}  else if (jumpId.equals("1-67")) {
			if (isTalkingDataAllowed.equals("1")) {
				TCAgent.onEvent(context, "100005", pageTitle);
			}
			// Requests a report for a fixed item key. The reply reaches AccountHandler through
			// resultHandler, which reads useImService to choose between the account analysis URL
			// for 1-67 and the IM service URL for 1-69.
			TimeShareHistoryReport r = new TimeShareHistoryReport();
			ItemKey iKey = new ItemKey("4352-1A0001");
			r.setCode(iKey);
			NetworkManager.sendEnvelope(r, resultHandler);
			useImService = false;
		} else if (jumpId.equals("1-69")) { // 在线咨询
			if (isTalkingDataAllowed.equals("1")) {
				TCAgent.onEvent(context, "100005", pageTitle);
			}
			TimeShareHistoryReport r = new TimeShareHistoryReport();
			ItemKey iKey = new ItemKey("4352-1A0001");
			r.setCode(iKey);
			NetworkManager.sendEnvelope(r, resultHandler);
			useImService = true;
		} else if (jumpId.equals("1-60")) {// 立即开户
			if ("1".equals(isTalkingDataAllowed)) {
				TCAgent.onEvent(context, "100005", pageTitle);
			}
			// Takes the login path with kaihu in three cases: the user info check passes, a
			// logged-out user may still register, or the app type is anything but the one named.
			// Only otherwise does the account-opening MainActivity start in type 0.
			if (AppContext.getInstance().getUserStore().isUserInfoComplete() 
					|| (!AppContext.getInstance().getUserStore().isUserLoggedIn() 
							&& !AppContext.getInstance().getConfig()
							.getBoolean("is_forbidden_reg"))
					|| !"sxzq".equals(AppContext.getInstance().getAppType())) {
				Intent intent = new Intent();
				intent.putExtra("kaihu", "true");
				Navigator.navigateTo(context, "1-3", intent);
			} else {
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("type", 0);
				intent.putExtra("mobileNo", AppContext.getInstance().getUserStore().getSetting("user_telephone"));
				context.startActivity(intent);
			}
		} else if (jumpId.equals("1-62")) {// 手机开户
			if ("1".equals(isTalkingDataAllowed)) {
				TCAgent.onEvent(context, "100005", pageTitle);
			}
			if (AppContext.getInstance().getUserStore().isUserInfoComplete()) {
				Intent intent = new Intent();
				intent.putExtra("zhangting", true);
				if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
					intent.setClass(context, UserLoginActivity.class);
					ActivityNavigator.startIntentNow(context, intent);
				} else {
					ActivityNavigator.openActivity(context, "1-3", intent);
				}
			} else {
				// Forces the default trade type to 1 and makes a kind 1 account current, so that
				// account's credentials are passed to the opening flow. The listener registered
				// after the start receives the credentials the flow saves.
				AppContext.getInstance().getConfig().setString("hs_setting_default_trade_type", "1");
				selectMainAccount();
				ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
				Intent intent = new Intent(context, MainActivity.class);
				if (session != null
						&& session.getInvestorType().getKind() == 1) {
					intent.putExtra("username", session.getAccountContent());
					intent.putExtra("password", session.getPassword());
				}
				intent.putExtra("type", 1);
				intent.putExtra("mobileNo", AppContext.getInstance().getUserStore().getSetting("user_telephone"));
				context.startActivity(intent);
				MainActivity.setOnCRHBaseEventListener(new LoginEventListener());
			}
		} else if (jumpId.equals("1-21-17-9")) {
			if (isTalkingDataAllowed.equals("1")) {
				TCAgent.onEvent(context, "100005", pageTitle);
			}
			Intent intent = new Intent();
			intent.putExtra("tradeType", 1);
			ActivityNavigator.routeActivity(context,
					"1-21-17-9", intent);
			((HsMainActivity) context).setPendingTarget("trade");
		} else {
			Intent intent = new Intent();
			
			// For 1-1-5 and 1-1-6, every bundle value is copied with toString, so a null value
			// throws NullPointerException; other ids skip null values.
			if (jumpId.equals("1-1-5")
					|| jumpId.equals("1-1-6")) {
				Set<String> set = bundle.keySet();
				for (String key : set) {
					intent.putExtra(key, bundle.get(key)
							.toString());
				}
				Navigator.navigateTo(context, jumpId, intent);
			} else {
				Set<String> set = bundle.keySet();
				for (String key : set) {
					if (bundle.get(key) != null) {
						intent.putExtra(key, bundle.get(key)
								.toString());
					}
				}
				// Any id under 1-21 needs a current session; without one, the account screen
				// 1-21-1 opens instead.
				if (jumpId.startsWith("1-21")) {
					if (AppContext.getInstance().getQuoteStore().getCurrentSession() == null) {
						ActivityNavigator.openActivity(context,
								"1-21-1", intent);
					} else {
						ActivityNavigator.openActivity(context, jumpId,
								intent);
					}
				} else {
					Navigator.navigateTo(context, jumpId, intent);
				}
			}
		}
	}

	/**
	 * Placeholders in the URL are filled using the top activity, which also launches the web page
	 * activity 1-65; no_title is set only when noTitle is true.
	 */
	private static void openWebPage(final String url, final String title,
			final Boolean noTitle) {

		Intent intent = new Intent();
		intent.putExtra(
				"url",
				UrlBuilder.fillPlaceholders(
						ActivityStack.getInstance().getTopContext(), url));
		intent.putExtra("title_name", title);
		if (noTitle)
			intent.putExtra("no_title", noTitle);

		ActivityNavigator.openActivity(ActivityStack.getInstance()
				.getTopContext(), "1-65", intent);
	}
	
	private static void openWebPageWithExtras(final String url, final String title,
			final Boolean noTitle, final Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtra(
				"url",
				UrlBuilder.fillPlaceholders(
						ActivityStack.getInstance().getTopContext(), url));
		intent.putExtra("title_name", title);
		if (noTitle)
			intent.putExtra("no_title", noTitle);
		// The caller's bundle is merged after url and title_name, so its keys win on a clash;
		// isNoWinnerTitle true selects activity 2-38, otherwise 1-65.
		intent.putExtras(bundle);
		if (Boolean.valueOf(intent.getExtras().getBoolean("isNoWinnerTitle")))
			ActivityNavigator.openActivity(ActivityStack.getInstance()
					.getTopContext(), "2-38", intent);
		else 
			ActivityNavigator.openActivity(ActivityStack.getInstance()
					.getTopContext(), "1-65", intent);
	}

	/**
	 * 选择主资金账号
	 */
	private static void selectMainAccount() {
		List<ClientSession> accounts = AppContext.getInstance()
				.getQuoteStore().getSessions();
		// Returns early when the current session is already type 1; a null current session falls
		// through to the search below.
		ClientSession current = AppContext.getInstance().getQuoteStore().getCurrentSession();
		if (accounts == null || accounts.size() <= 0
				|| (current != null && current.getInvestorType()
						.getKind() == 1)) {
			return;
		}
		int length = accounts.size();
		// Scans in list order and makes the first kind 1 account current; if none is found, the
		// current session is left as it was.
		for (int index = 0; index < length; index++) {
			final ClientSession session = accounts.get(index);
			if (1 == accounts.get(index).getInvestorType().getKind()) {
				AppContext.getInstance().getQuoteStore().setCurrentSession(session);
				return;
			}
		}
	}

	/**
	 * Shared by LoginEventListener and the report requests above, so every reply goes through the
	 * same AccountHandler.
	 */
	static Handler resultHandler = new AccountHandler();
	/**
	 * Credentials saved by LoginEventListener.saveUser and copied into new sessions by
	 * buildAccountSession; both are null until saveUser runs.
	 */
	public static String userName;
	public static String password;
	/**
	 * Set by dispatchJump for ids 1-67 and 1-69, and read by AccountHandler when the report reply
	 * arrives.
	 */
	static boolean useImService;

	/**
	 * Builds a session only from a status 200 reply with a non-blank fund_account; a blank one
	 * shows a toast and returns null. The payload is parsed twice: as ResponsePacket for counter
	 * fields and as AccountInfoRequest for session and risk fields.
	 */
	static ClientSession buildAccountSession(ProtocolMessage message) {
		ClientSession session = null;
		if (message.getStatus() == 200) {
			ResponsePacket sr = new ResponsePacket(message.getPayload());
			String login_flag = sr.getString("fund_account");
			if (login_flag == null || login_flag.trim().length() <= 0) {
				Toast.makeText(AppContext.getInstance().getContext(),
						"柜台没有返回资金账号！", Toast.LENGTH_SHORT)
						.show();
			} else {
				Map<String, String> item = new HashMap<String, String>();
				item.put("fund_account", login_flag);
				
				String branchNo = sr.getString("branch_no");
				// A blank branch number falls back to 1001 for both branch_no and op_branch_no.
				if (branchNo == null || branchNo.trim().length() <= 0) {
					item.put("branch_no", "1001");
					item.put("op_branch_no", "1001");
				} else {
					item.put("branch_no", branchNo);
					item.put("op_branch_no", branchNo);
				}
				
				item.put("client_id", sr.getString("client_id"));
				item.put("init_date", sr.getString("init_date"));
				item.put(
						"login_date",
						TradeAccountHelper.joinName(sr.getString("login_date"),
								sr.getString("login_time")));
				item.put("client_rights", sr.getString("client_rights"));
				AccountInfoRequest request = new AccountInfoRequest(
						message.getPayload());
				item.put("SessionNo", request.getSessionNo());
				item.put("UserCode", request.getUserCode());
				item.put("UserParam1", request.getUserParam1());
				item.put("UserParam2", request.getUserParam2());
				item.put("UserParam3", request.getUserParam3());

				item.put("corp_end_date", request.getCorpEndDate());
				String riskLevel = request.getCorpRiskLevel();
				item.put("corp_risk_level", request.getCorpRiskLevel());
				String riskLevelName = request.getCorpRiskLevelName();
				// When the reply carries a risk level but no name, the name is looked up from the
				// level.
				if (StringUtils.isBlank(riskLevelName) && !StringUtils.isBlank(riskLevel)) {
					riskLevelName = ClientSession.lookupRiskTestValue(riskLevel);
				}
				item.put("corp_valid_flag", request.getValidFlag());
				item.put("corp_risklevel_name", riskLevelName);
				item.put("input_content", "1");
				item.put("content_type", "0");
				item.put("account_content", userName);
				item.put("password", password);
				item.put("entrust_safety", "1");
				session = new ClientSession();
				session.setExtraInfo(item);
				// 设置普通交易类别
				CategoryInfo category = (CategoryInfo) AppContext.getInstance()
						.getQuoteStore().getCategories().get(0);
				// The category list must not be empty. The copy of its first entry is renamed and
				// given kind 1, which selectMainAccount and the 1-62 branch treat as the main fund
				// account.
				CategoryInfo _category = category.copy();
				sr.getString("asset_type");
				_category.setName("普通交易");
				_category.setKind(1);
				session.setInvestorType(_category);
				session.setAccountNo("1");
				session.setAccountName("资金账号");
			}
		}
		return session;
	}
}
