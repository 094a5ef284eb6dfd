/*
 * Builds the home screen's row of function buttons from the desktop items held in the database,
 * and dispatches each tap by the jump id stored in the button's tag Bundle. createView must run
 * before any click: it inflates one Button per item through createButton, which picks an icon and
 * preloads extra Bundle values. onClick sends each id to a bottom-menu page, a web page, a trade
 * screen or a network request. Replies to the time-share request and to the "1-62" login come back
 * to messageHandler. currentTitle, serviceImFlag, userAccount, userPassword and loginInfo are the
 * state shared with those helper classes.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.MenuClickListener;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.ServiceUrlConfig;
import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.UrlBuilder;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.userinfo.login.UserLoginActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeFunctionButtons extends HomeBaseWidget implements View.OnClickListener{

	/**
	 * This is the same object as the Activity passed to the constructor. Several onClick branches
	 * cast it to HsMainActivity, so they throw ClassCastException under any other host.
	 */
	Context hostActivity;
	private LinearLayout functionButtonsLayout;
	/**
	 * Maps each jump id to its created button and is refilled on every createView call.
	 */
	private Map<String, Button> buttonMap = null;

	/**
	 * Nothing in this class sets this flag, so icons stay above the text unless the flag becomes
	 * true.
	 */
	private boolean drawableOnLeft = false;
	/**
	 * Holds the title of the last tapped button. HomeMessageHandler uses it as the page title when
	 * it opens the URL built from the time-share reply.
	 */
	String currentTitle;
	/**
	 * A "1-67" tap sets this to false and a "1-69" tap sets it to true. The reply handler reads it
	 * to choose between service_im_url and account_analyse_url.
	 */
	boolean serviceImFlag;
	/**
	 * HomeCrhEventListener.saveUser writes these three fields, and HomeMessageHandler reuses them
	 * when it builds the client session from a login reply.
	 */
	String userAccount;
	String userPassword;
	AccountInfoRequest loginInfo;
	
	public HomeFunctionButtons(Activity activity, Handler mainHandler) {
		super(activity, mainHandler);
		hostActivity = activity;
	}

	/**
	 * Inflates the container layout into mainViewGroup and appends one button per stored desktop
	 * item. The items come from a HashMap, so the button order follows that map's iteration order.
	 * An empty map leaves the row empty.
	 */
	@Override
	public void createView(ViewGroup mainViewGroup) {
		final LayoutInflater layoutInflater = LayoutInflater.from(activity);
		final LinearLayout mainLayout = (LinearLayout) layoutInflater.inflate(R.layout.home_functionbuttons_layout, mainViewGroup);
		functionButtonsLayout = (LinearLayout) mainLayout.findViewById(R.id.function_buttons);

		final LinearLayout topLinearLayout = functionButtonsLayout;
		String title;
		Button rowButton;
		Iterator<String> iter;
		String itemID;

		final HashMap<String, DesktopItem> buttonList = AppContext.getInstance().getDbHelper().getDesktopItems();
		iter = buttonList.keySet().iterator();

		// The map is reused across calls and cleared first, so it only holds the buttons of the
		// latest build.
		if(buttonMap == null){
			buttonMap = new HashMap<String, Button>();
		}else{
			buttonMap.clear();
		}
		
		while (iter.hasNext()) {
			itemID = (String) iter.next();
			title = buttonList.get(itemID).getName();
			rowButton = createButton(itemID, title);
			if(rowButton!=null){
				buttonMap.put(itemID, rowButton);
				topLinearLayout.addView(rowButton);
			}
		}
	}

	@Override
	public void refresh() {

	}

	@Override
	public void onStart() {

	}
	
	@Override
	public void onStop() {
		
	}
	
	MenuClickListener tradeLoginGuard = new MenuClickListener(new TradeNavigationListener(this));

	/**
	 * Reads jumpId and title_name from the tapped button's tag and branches on the id. Ids that
	 * are bottom-menu tabs are handled by the first branch, so a tab id never reaches the later
	 * branches. Every other id that is not listed falls through to Navigator.
	 */
	@Override
	public void onClick(View v) {

		// This is the same Bundle that createButton stored as the tag, so any value put into it
		// here stays on the button for later taps.
		Bundle bundle = (Bundle) v.getTag();

		String jumpId = ((Bundle) v.getTag()).getString("jumpId");
		currentTitle = ((Bundle) v.getTag()).getString("title_name");
		final String talkinDataEnabled = AppContext.getInstance().getConfig().getString("talkigdata_enable");
		if (BottomMenuConfig.getInstance().getTabs().containsKey(jumpId)) {
			if (jumpId.equals("1-7") && talkinDataEnabled.equals("1")) {
				TCAgent.onEvent(activity, "100005", currentTitle);
			}
			// 这几个入口都打开同一个行情页，用index区分标签
			if (jumpId.equals("1-36")) {
				// For example, a "1-68" tap leaves index 2 in the tag and opens page "1-21-31".
				// These rewrites only happen when the id is also a bottom-menu tab, because this
				// block sits inside the tab check.
				bundle.putInt("index", 1);
				jumpId = "1-21-31";
			}else if(jumpId.equals("1-68")){
				bundle.putInt("index", 2);
				jumpId = "1-21-31";
			}else if (jumpId.equals("1-21-31")) {
				bundle.putInt("index", 0);
				jumpId = "1-21-31";
			}
			PageNavigator.getInstance().openView(jumpId, bundle);

		} else if (jumpId.equals("1-21-52")) {
			// With complete user info, "1-3" opens with "1-21-1" as the next page. Otherwise, if
			// there is no current trade session, "1-21-1" opens with "1-21-4-14-7" next; if there
			// is a session, "1-21-4-14-7" opens directly.
			Intent intent = new Intent();
			intent.putExtra("tradeType", 1);
			intent.putExtra("isAccountEnable", true);
			AppSettings userSetting = AppContext.getInstance().getUserStore();
			if (userSetting.isUserInfoComplete()) {
				intent.putExtra("next_activity_id", "1-21-1");
				Navigator.navigateTo(v.getContext(), "1-3", intent);
			} else {
				if(AppContext.getInstance().getQuoteStore().getCurrentSession()==null){
					intent.putExtra("next_activity_id", "1-21-4-14-7");
					Navigator.navigateTo(activity, "1-21-1", intent);
				}else{
					Navigator.navigateTo(activity, "1-21-4-14-7", intent);
				}
			}
		} else if (jumpId.equals("1-21-4-6")) {
			if (talkinDataEnabled.equals("1")) {
				TCAgent.onEvent(activity, "100005", currentTitle);
			}
			// Routes to trade page "1-21-4" with tradeType 1 and tab index 3, then marks trade as
			// the host's pending target.
			Intent intent = new Intent();
			intent.putExtra("tradeType", 1);
			intent.putExtra("index", 3);
			ActivityNavigator.routeActivity(activity, "1-21-4", intent);
			((HsMainActivity) hostActivity).setPendingTarget("trade");
			
		}else if ("1-18-6".equals(jumpId)) {
			Navigator.navigateTo(v.getContext(), "1-18");
		}else if(jumpId.equals("1-64")){
			if(talkinDataEnabled.equals("1")){
				TCAgent.onEvent(activity, "100006");
			}
			final ServiceUrlConfig config = AppContext.getInstance().getWatchItems();
			// openUrlWithBundle merges isShow into the intent. Because isNoWinnerTitle is absent,
			// the page opens as "1-65".
			Bundle xinstock = new Bundle();
			xinstock.putBoolean("isShow", true);
			openUrlWithBundle(config.getUrl("new_stock_calendar_url"), "", false, xinstock);
		}else if(jumpId.equals("1-65")){
			final ServiceUrlConfig config = AppContext.getInstance().getWatchItems();
			openUrl(config.getUrl("select_stock_url"),"",false);
		}else if(jumpId.equals("1-66")){
			final ServiceUrlConfig config = AppContext.getInstance().getWatchItems();
			openUrl(config.getUrl("stock_school_url"),"",false);
		}else if(jumpId.equals("1-63")){
			final ServiceUrlConfig config = AppContext.getInstance().getWatchItems();
			// Unlike the other web entries, this one passes the button's own title as the page
			// title.
			openUrl(config.getUrl("app_integration_url"),bundle.getString("title_name"),false);
		}else if(jumpId.equals("2-38")){
			if(talkinDataEnabled.equals("1")){
				TCAgent.onEvent(activity, "100005", currentTitle);
			}
			final ServiceUrlConfig config = AppContext.getInstance().getWatchItems();
			// Setting isNoWinnerTitle to true makes openUrlWithBundle open page "2-38" instead of
			// "1-65", with the title fixed to the literal shown below.
			Bundle b = new Bundle();
			b.putBoolean("isNoWinnerTitle", true);
			openUrlWithBundle(config.getUrl("store_list_url"), 
					"商城", 
					false, b);
		}else if (jumpId.equals("1-67")) {
			if(talkinDataEnabled.equals("1")){
				TCAgent.onEvent(activity, "100005", currentTitle);
				TCAgent.onEvent(activity, "100007",currentTitle);
			}
			// Both "1-67" and "1-69" send the same time-share request with the owner's handler.
			// Nothing opens here: the page opens only when HomeMessageHandler receives the 2306
			// reply, and serviceImFlag decides which URL it builds.
			TimeShareHistoryReport request = new TimeShareHistoryReport();
			request.setCode(new ItemKey("4352-1A0001"));
			NetworkManager.sendEnvelope(request, this.messageHandler);
			serviceImFlag = false;
		}else if (jumpId.equals("1-69")) {
			if(talkinDataEnabled.equals("1")){
				TCAgent.onEvent(activity, "100005", currentTitle);
			}
			TimeShareHistoryReport request = new TimeShareHistoryReport();
			request.setCode(new ItemKey("4352-1A0001"));
			NetworkManager.sendEnvelope(request, this.messageHandler);
			serviceImFlag = true;
		} else if (jumpId.equals("1-60")) {
			// For app type "htzq", this branch starts MainActivity with type 0 and the stored
			// telephone, then returns before any event is logged.
			if ("htzq".equals(AppContext.getInstance().getAppType())) {
				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("type", 0);
				AppSettings setting = AppContext.getInstance().getUserStore();
				intent.putExtra("mobileNo", setting.getSetting("user_telephone"));
				activity.startActivity(intent);
				return;
			} else if(talkinDataEnabled.equals("1")){
				TCAgent.onEvent(activity, "100005", currentTitle);
			}
			AppSettings userSetting = AppContext.getInstance().getUserStore();
			// Without complete user info, a registered user, or a configuration that forbids
			// registration, leads to MainActivity with type 0. In every other case, including
			// complete user info, "1-3" opens with kaihu set to the string "true".
			if (!(userSetting.isUserInfoComplete())) {
				if (AppContext.getInstance().getUserStore()
						.getBoolean("is_registed")
						|| AppContext.getInstance().getConfig()
						.getBoolean("is_forbidden_reg") || "htzq".equals(AppContext.getInstance().getAppType())) {
					Intent intent = new Intent(activity, MainActivity.class);
					intent.putExtra("type", 0);
					AppSettings setting = AppContext.getInstance().getUserStore();
					intent.putExtra("mobileNo", setting.getSetting("user_telephone"));
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.putExtra("kaihu" ,"true");
					Navigator.navigateTo(activity, "1-3",
							intent);
				}
			} else {
				final Intent intent = new Intent();
				intent.putExtra("kaihu","true");
				Navigator.navigateTo(activity, "1-3",
						intent);
			}

		} else if (jumpId.equals("1-62")) {
			if(talkinDataEnabled.equals("1")){
				TCAgent.onEvent(activity, "100005", currentTitle);
			}
			AppSettings userSetting = AppContext.getInstance().getUserStore();
			// With complete user info, the login page opens with zhangting set: as
			// UserLoginActivity when user_active_mode is 1, otherwise as page "1-3".
			if (userSetting.isUserInfoComplete()) {
				final Intent intent = new Intent();
				if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
					intent.putExtra("zhangting",true);
					intent.setClass(v.getContext(), UserLoginActivity.class);
					ActivityNavigator.startIntentNow(activity, intent);
				}else{
					intent.putExtra("zhangting",true);
					ActivityNavigator.openActivity(activity, "1-3",
							intent);
				}
			} else {
				
				// Otherwise, the default trade type becomes "1" and the current session is moved
				// to a kind-1 session if one exists. MainActivity then starts with type 1, and the
				// session's credentials are passed only when the current session is kind 1.
				AppContext.getInstance().getConfig().putString("hs_setting_default_trade_type", "1");
				refreshDefaultAccount();
				ClientSession clientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
				final Intent intent = new Intent(activity, MainActivity.class);
				if(clientSession != null && clientSession.getInvestorType().getKind() == 1){
					intent.putExtra("username",clientSession.getAccountContent());
					intent.putExtra("password",clientSession.getPassword());
				}
				intent.putExtra("type", 1);
				AppSettings setting = AppContext.getInstance().getUserStore();
				intent.putExtra("mobileNo",setting.getSetting("user_telephone"));
				activity.startActivity(intent);
				// Makes this widget the receiver of MainActivity's saveUser callback. The login
				// request that callback sends is answered through messageHandler.
				MainActivity.setOnCRHBaseEventListener(new HomeCrhEventListener(HomeFunctionButtons.this));
				
			}
		} else if (jumpId.equals("1-70")) {
			Navigator.navigateTo(activity, "1-70");
		} else if (jumpId.equals("1-21-17-9")) {
			if(talkinDataEnabled.equals("1")){
				TCAgent.onEvent(activity, "100005", currentTitle);
			}
			// Works like "1-21-4-6": it routes to the trade page with tradeType 1, without an
			// index, and sets trade as the host's pending target.
			Intent intent = new Intent();
			intent.putExtra("tradeType", 1);
			ActivityNavigator.routeActivity(activity, "1-21-17-9", intent);
			((HsMainActivity) hostActivity).setPendingTarget("trade");
			
		}else if (jumpId.equals("1-20")) {
			((HsMainActivity) hostActivity).openUserSetting();
		} else if(jumpId.equals("1-1-5") || jumpId.equals("1-1-6")){
			Intent intent = new Intent();
			// Copies every tag entry as a string, including jumpId and title_name, so the target
			// receives them as intent extras.
			for(String key : bundle.keySet()){
				intent.putExtra(key, bundle.get(key).toString());
			}
			Navigator.navigateTo(hostActivity, jumpId, intent);
		} else {
			// Any id not matched above is passed to Navigator with a null intent.
			Navigator.navigateTo(hostActivity, jumpId, null);
		}
	}

	/**
	 * Resolves placeholders in the URL through UrlBuilder against the host context and opens the
	 * result in page "1-65". no_title is added only when isNoTitle is true. HomeMessageHandler
	 * also calls this method, which is why it is not private.
	 */
	final void openUrl(String url, String titleName, Boolean isNoTitle) {
		Intent intent = new Intent();
		intent.putExtra("url", UrlBuilder.fillPlaceholders(hostActivity, url));
		intent.putExtra("title_name", titleName);
		if(isNoTitle){
			intent.putExtra("no_title", isNoTitle);
		}
		ActivityNavigator.openActivity(activity, "1-65", intent);
	}
	
	/**
	 * Works like openUrl, but merges b into the extras after the fixed ones, so a key in b
	 * replaces url, title_name or no_title. The target is "2-38" when b sets isNoWinnerTitle to
	 * true, and "1-65" otherwise.
	 */
	private void openUrlWithBundle(String url, String titleName,
			Boolean isNoTitle, Bundle b) {
		Intent intent = new Intent();
		intent.putExtra("url", UrlBuilder.fillPlaceholders(hostActivity, url));
		intent.putExtra("title_name", titleName);
		if(isNoTitle){
			intent.putExtra("no_title", isNoTitle);
		}
		intent.putExtras(b);
		if(Boolean.valueOf(intent.getExtras().getBoolean("isNoWinnerTitle"))){
			ActivityNavigator.openActivity(activity, "2-38", intent);
		}else{
			ActivityNavigator.openActivity(activity, "1-65", intent);
		}
	}


	/**
	 *  根据id和菜单名创建按钮
	 * @param itemId
	 * @param title
	 * @return
	 */
	protected final Button createButton(String itemId, String title) {
		// Starts from the default icon and an empty Bundle. The id chain below may change the icon
		// and add market values to the Bundle before the id is stored in it.
		Button button = null;
		int drawable = R.drawable.icon_home_comprehensive_info;
		Bundle bundle = new Bundle();
		

		if (itemId.equals("1-7")) {
			drawable = R.drawable.icon_home_mystock;
		} else if (itemId.equals(BottomMenuConfig.quoteMenuKey)){
			
			if(title.equals("沪深")){
				drawable = R.drawable.icon_home_hsquote;
			}else if(title.equals("沪港通")){
				bundle.putInt("index", 1);
				bundle.putString("market_name", title);
				drawable = R.drawable.icon_home_shconnection;
			}else{
				// -1 marks a quote-menu item whose title matches neither known market. Such a
				// button is created without an icon.
				drawable = -1;
			}
		} else if (itemId.equals(BottomMenuConfig.hkShMenuKey)) {
			drawable = R.drawable.icon_home_shconnection;
		} else if (itemId.equals("trade")) {
			drawable = R.drawable.icon_home_trade;
		} else if (itemId.equals(BottomMenuConfig.regionMenuKey)) {
			// Region and quote-list buttons carry market_name and market codes in their tag.
			// onClick passes this same Bundle on to PageNavigator when the id is a tab.
			bundle.putString("market_name", title);
			bundle.putInt("market_type", 42244);
			drawable = R.drawable.icon_home_industry_plate;
		} else if (itemId.equals(BottomMenuConfig.quoteListMenuKey)) {
			bundle.putString("market_name", title);
			bundle.putByte("upDownType", (byte) 1);
			bundle.putInt("sequenceId", 10057);
			bundle.putInt("market_type", 4865);
			drawable = R.drawable.icon_home_uplist;
		} else if(itemId.equals("1-18")){
			drawable = R.drawable.icon_home_comprehensive_info;
		}else {
			// Any id not matched in this chain falls back to the home_trade icon, so every button
			// has an icon except in the -1 case.
			if (itemId.equals("1-19")) {
				drawable = R.drawable.icon_home_help;
			} else if (itemId.equals(BottomMenuConfig.indexMenuKey)) {
				drawable = R.drawable.icon_home_da_pan;
			} else if (itemId.equals(BottomMenuConfig.rankingMenuKey)) {
				drawable = R.drawable.icon_home_uplist;
			} else if (itemId.equals("1-35")) {
				drawable = R.drawable.hs_newfutures_marketed;
			} else if (itemId.equals("1-17")) {
				drawable = R.drawable.hs_newfound_market;
			} else if (itemId.equals("1-21-52")) {
				drawable = R.drawable.icon_home_newstock;
			} else if (itemId.equals("1-20")) {
				drawable = R.drawable.icon_home_setting;
			} else if (itemId.equals("1-22")) {
				drawable = R.drawable.icon_home_news_center;
			} else if(itemId.equals("1-13")){
				drawable = R.drawable.icon_home_qihuo;
			}else if(itemId.equals("1-27")){
				drawable = R.drawable.icon_home_delisting;
			}else if(itemId.equals("1-48")){
				drawable = R.drawable.icon_home_rank_gz;
			}else if(itemId.equals("1-18-6")){
				drawable = R.drawable.icon_home_comprehensive_info;
			}else if(itemId.equals("1-63")){
				drawable = R.drawable.icon_home_app_integration;
			}else if(itemId.equals("1-1-6")){
				drawable = R.drawable.hot_icon;
			}else if(itemId.equals("1-1-5")){
				drawable = R.drawable.new_icon;
			}else {
				drawable = R.drawable.home_trade;
			}
		}

		final LayoutInflater layoutInflater = activity.getLayoutInflater();
		// The item is inflated with no parent, so layout attributes on its root are not applied;
		// createView adds the button to the row afterwards.
		button = (Button) layoutInflater.inflate(getItemLayoutId(), null);
		button.setText(title);
		if (drawable != -1) {
			// The icon goes on the left or top side; the zeros leave the other sides without a
			// drawable.
			if (drawableOnLeft) {
				button.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
			} else {
				button.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
			}
		}
		
		// Sets 15dp of side padding and 12dp of bottom padding, each converted to pixels by
		// StringUtils.dpToPx.
		int pLeftAndPright = StringUtils.dpToPx(15.0f);
		button.setPadding(pLeftAndPright, 0, pLeftAndPright, StringUtils.dpToPx(12.0f));

		// jumpId is written last, so it always equals itemId, whatever the branches above stored.
		bundle.putString("jumpId", itemId);
		button.setTag(bundle);
		// All buttons share this widget as their click listener, and onClick tells them apart only
		// through the tag.
		button.setOnClickListener(this);
		return button;
	}

	/**
	 * This method is protected and not final, so a subclass can return another item layout.
	 * createButton calls it once per button.
	 */
	protected int getItemLayoutId() {
		return R.layout.home_function_button_item;
	}

	@Override
	public void onDataReceived(ProtocolMessage message) {
		
	}
	
	/**
	 * Makes the first kind-1 session current, but only when a current session exists and has
	 * another kind. With no sessions, no current session, or no kind-1 session, nothing changes.
	 * Example: sessions [kind 2, kind 1, kind 1] with a kind-2 current session make the second
	 * entry current.
	 */
	private static void refreshDefaultAccount() {
		List<ClientSession> list = AppContext.getInstance().getQuoteStore().getSessions();
		if(list == null || list.size()<=0){
			return;
		}
		ClientSession cs = AppContext.getInstance().getQuoteStore().getCurrentSession();
		if(cs != null && cs.getInvestorType().getKind() != 1){
			int size = list.size();
			for (int i = 0; i < size; i++) {
				ClientSession rzrq = list.get(i);
				if(1 == list.get(i).getInvestorType().getKind()){
					AppContext.getInstance().getQuoteStore().setCurrentSession(rzrq);
					break;
				}
			}
		}
	}
	
	/**
	 * Created during field initialisation, so it already exists when onClick and
	 * HomeCrhEventListener send requests that reply to it.
	 */
	public Handler messageHandler = new HomeMessageHandler(this);
	
}
