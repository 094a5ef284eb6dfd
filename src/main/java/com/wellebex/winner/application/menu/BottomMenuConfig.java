/*
 * Builds, once per process, a static map from bottom-menu ids to MenuEntry pairs of a title and a
 * view class. Most ids are fixed, while the home, info, trade and product-store entries depend on
 * config and user-store values read during construction. createEntry resolves the two mode-driven
 * ids, "1-4" and "1-18". Callers read the result through getTabs or the public static tabs field,
 * and other code can take the id strings from the public key fields.
 */
package com.wellebex.winner.application.menu;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.viewImpl.HomeView.CpscHomeView;
import com.wellebex.winner.application.base.viewImpl.HomeView.HomeConfigView;
import com.wellebex.winner.application.base.viewImpl.HomeView.HybridHomeView;
import com.wellebex.winner.application.base.viewImpl.InfoMainView.HybridBrowserView;
import com.wellebex.winner.application.base.viewImpl.InfoMainView.InfoExpandMainView;
import com.wellebex.winner.application.base.viewImpl.InfoMainView.InfoServiceMainView;
import com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockView;
import com.wellebex.winner.application.base.viewImpl.ProductStoreView.HTProductStoreView;
import com.wellebex.winner.application.base.viewImpl.ProductStoreView.ProductStoreView;
import com.wellebex.winner.application.base.viewImpl.ProductStoreView.QuanYouHuiView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.AHActivityView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.DapanView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.ExitMarketStockView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.FundMarketView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.FuturesListView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.FuturesQuoteView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.HKMainBordView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.HkShMainBordView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.HkSzMainBordView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.NeeqShareTransferPaimingView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.PaimingStockActivityView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.QuoteFunctionGuideView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.QuoteListView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.RegionView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.ShareTransferPaimingView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.StockOptionLadderView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.StockOptionView;
import com.wellebex.winner.application.base.viewImpl.TradeView.NewTradeHomeView;
import com.wellebex.winner.application.base.viewImpl.TradeView.TradeHomeView;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.userinfo.view.UserInfoWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 底部菜单配置类
 */
public final class BottomMenuConfig {

	/**
	 * 行情主菜单ID
	 */
	public static String quoteMenuKey = "1-21-31";

	/**
	 * The key fields are non-final statics. Reassigning one after class load leaves the stored
	 * entry under the old string, so a lookup with the new value misses.
	 */
	public static String regionMenuKey = "1-10";

	public static String quoteListMenuKey = "1-21-31-1";//行情列表页面ID

	public static String hkShMenuKey = "1-36";

	public static String hkSzMenuKey = "1-68";

	public static String rankingMenuKey = "1-9";

	public static String indexMenuKey = "1-8";

	/**
	 * Static fields initialize in declaration order. tabs and the key strings therefore already
	 * hold values when the instance initializer below runs the constructor, and declaring them
	 * after instance would leave them null there.
	 */
	public static Map<String, MenuEntry> tabs = new HashMap<String, MenuEntry>();

	/** 全局唯一实例 */
	private static BottomMenuConfig instance = new BottomMenuConfig();

	/**
	 * Runs once, when the class loads, because instance is created in a static initializer. The
	 * map is filled from config and user-store values read at that moment, so changes made later
	 * do not reach the map until the process restarts.
	 */
	private BottomMenuConfig() {
		ConfigManager config = AppContext.getInstance().getConfig();
		// createEntry may return null for an unhandled show_type_home value. A null entry is
		// stored under "1-4", and a later getTargetClass() call on it throws a
		// NullPointerException.
		tabs.put("1-4", createEntry("1-4", AppContext.getInstance()
				.getConfig().getIntConfig("show_type_home"))); // 首页
		// From here on, most entries are fixed: their title and view class do not depend on any
		// setting.
		tabs.put("1-7", new MenuEntry("自选", MyStockView.class)); // 自选
		// quoteMenuKey "1-21-31" and quoteListMenuKey "1-21-31-1" are separate keys. The map does
		// not link a child id to its parent.
		tabs.put(quoteMenuKey, new MenuEntry("行情", QuoteFunctionGuideView.class)); //行情

		tabs.put(regionMenuKey, new MenuEntry("板块行情", RegionView.class)); //板块行情
		tabs.put(quoteListMenuKey, new MenuEntry("行情列表页面", QuoteListView.class)); //行情列表页面

		tabs.put(hkShMenuKey, new MenuEntry("沪港通", HkShMainBordView.class)); //沪港通
		tabs.put(hkSzMenuKey, new MenuEntry("深港通", HkSzMainBordView.class)); //深港通
		// rankingMenuKey and indexMenuKey hold "1-9" and "1-8". Entries are stored through the
		// fields, so the field values decide the keys.
		tabs.put(rankingMenuKey, new MenuEntry("综合排名", PaimingStockActivityView.class)); //综合排名
		tabs.put(indexMenuKey, new MenuEntry("大盘指数", DapanView.class)); //大盘指数

		tabs.put("1-27", new MenuEntry("退市板块", ExitMarketStockView.class)); //退市板块


		tabs.put("1-17", new MenuEntry("基金行情", FundMarketView.class));


		tabs.put("1-48", new MenuEntry("股转市场", ShareTransferPaimingView.class)); //股转市场
		// "1-48-1" sits beside "1-48" as an independent key, and removing one leaves the other in
		// place.
		tabs.put("1-48-1", new MenuEntry("优先股", NeeqShareTransferPaimingView.class)); //股转市场-优先股

		tabs.put("1-14", new MenuEntry("港股行情", HKMainBordView.class)); //港股行情
		// "1-14-1" is stored independently of "1-14", the same as the other child ids.
		tabs.put("1-14-1", new MenuEntry("港股AH", AHActivityView.class)); //港股AH

		tabs.put("1-35", new MenuEntry("个股期权", StockOptionView.class)); //个股期权
		tabs.put("1-13-1", new MenuEntry("期货列表", FuturesListView.class)); //期货列表
		// "1-13-1" is put before "1-13". A HashMap does not keep or use insertion order, so this
		// order has no effect.
		tabs.put("1-13", new MenuEntry("期货行情", FuturesQuoteView.class)); //期货行情

		// If trade_home_mode is absent and getValue returns null, this throws a
		// NullPointerException. Only the exact string "1" selects the new trade home view.
		boolean tradeMode = AppContext.getInstance().getUserStore()
				.getValue("trade_home_mode").equals("1");
		if (tradeMode) {
			// Both branches store under the literal key "trade", not a dash-separated id, so
			// callers must use that exact word.
			tabs.put("trade", new MenuEntry("交易", NewTradeHomeView.class)); // 交易
		} else {
			tabs.put("trade", new MenuEntry("交易", TradeHomeView.class)); // 交易
		}

		// "1-55" has a fixed title and view, unaffected by any config value.
		tabs.put("1-55", new MenuEntry("我的", UserInfoWebView.class)); //我的
		// Like "1-4", "1-18" maps to null when show_type_info is outside 0..2. BottomMenuBar.init
		// reads this entry's title without a null check.
		tabs.put("1-18",
				createEntry("1-18",
						config.getIntConfig("show_type_info"))); // 资讯
		// "1-52" reuses the title 综合资讯 that createEntry gives "1-18" in several modes, but it
		// always opens QuanYouHuiView.
		tabs.put("1-52", new MenuEntry("综合资讯", QuanYouHuiView.class));

		// Only the exact string "2:金玉管家" selects the alternate store view. Any other value falls
		// back to the default product store.
		if (AppContext.getInstance().getConfig().getString("products_mall_mode").equals("2:金玉管家")) {
			// Both branches store under "1-50", so a lookup does not need to know which mode is
			// active. Only the title and view change.
			tabs.put("1-50", new MenuEntry("金玉管家", HTProductStoreView.class)); // 理财
		} else {
			// Example: products_mall_mode "1" or any other string except the exact match gives
			// (理财, ProductStoreView).
			tabs.put("1-50", new MenuEntry("理财", ProductStoreView.class)); // 理财
		}

		// Like the other child ids, "1-35-1" does not depend on "1-35" being present.
		tabs.put("1-35-1", new MenuEntry("期权T型报价行情", StockOptionLadderView.class)); //期权T型报价行情
	}

	/**
	 * Returns the object created when the class loaded. The private constructor means no other
	 * instance can exist.
	 */
	public static BottomMenuConfig getInstance() {
		return instance;
	}

	/**
	 * Maps a menu tag and a config mode to an entry. The result is null for any tag other than
	 * "1-4" and "1-18", and for any mode missing from the matching switch.
	 */
	private static MenuEntry createEntry(String menuItemTag, int resId) {
        MenuEntry mainEntry = null;
        // appName is read on every call, including for "1-18", which never uses it.
        String appName = AppContext.getInstance().getContext()
				.getResources().getString(R.string.app_name);
        // Home modes: 0 and 2 both give HomeConfigView, 1 gives the hybrid home, and 3 gives
        // CpscHomeView. BottomMenuBar hides the bar when the home page is HomeConfigView and
        // show_type_home is 0.
        if ("1-4".equals(menuItemTag)) {
			// Here resId carries the show_type_home value passed by the constructor.
			switch (resId) {
                // Example: show_type_home 0 gives (app_name, HomeConfigView).
                case 0:
					mainEntry = new MenuEntry(appName,
                            HomeConfigView.class);
                    break;
                case 1: // 单Hybrid
                    // Under app_type "gszq" the hybrid home uses a separate app-name string. Every
                    // other app type uses R.string.app_name.
                    if ("gszq".equals(AppContext
                            .getInstance()
                            .getConfig()
                            .getString("app_type"))) {
                        String gszqName = AppContext.getInstance()
								.getContext().getResources()
								.getString(R.string.app_name_gszq);
						mainEntry = new MenuEntry(gszqName,
                                HybridHomeView.class);
					} else {
						// Example: any app_type other than "gszq", including a missing value
						// handled by getString, takes this branch with R.string.app_name.
						mainEntry = new MenuEntry(appName,
								HybridHomeView.class);
					}
                    break;
                case 2:
					mainEntry = new MenuEntry(appName, HomeConfigView.class);
                    break;
				// Example: show_type_home 3 gives (app_name, CpscHomeView).
				case 3:
					mainEntry = new MenuEntry(appName, CpscHomeView.class);
					break;
				// Example: show_type_home 4 lands here and leaves mainEntry null.
				default:
					break;
			}
		}
		// 资讯菜单配置
        else if ("1-18".equals(menuItemTag)) {
			// Here resId carries the show_type_info value.
			switch (resId) {
                case 0:
                    // Both branches build the same entry, so defaultMode has no effect in mode 0.
                    if (MenuConfig.defaultMode == 2) {
						mainEntry = new MenuEntry("综合资讯",
                                InfoServiceMainView.class);
                    } else {
						mainEntry = new MenuEntry("综合资讯",
                                InfoServiceMainView.class);
                    }
					break;
				// Mode 1 depends on neither defaultMode nor info_data_mode.
				case 1:
					mainEntry = new MenuEntry("综合资讯",
							HybridBrowserView.class);
					break;
                case 2:
                    // In mode 2, the view depends only on whether info_data_mode equals
                    // TradeLabels.codeZeroText. The two defaultMode branches are identical.
                    if (MenuConfig.defaultMode == 2) {
                        // equals is called on the getString result, so in mode 2 that result must
                        // be a non-null string.
                        if (AppContext
                                .getInstance()
                                .getConfig()
                                .getString("info_data_mode")
                                .equals(TradeLabels.codeZeroText)) {
							// Example: an info_data_mode equal to TradeLabels.codeZeroText gives
							// (综合资讯, InfoServiceMainView). Any other string gives (资讯产品,
							// InfoExpandMainView).
							mainEntry = new MenuEntry("综合资讯",
                                    InfoServiceMainView.class);
                        } else {
							// The title changes along with the view, from 综合资讯 to 资讯产品.
							mainEntry = new MenuEntry("资讯产品",
                                    InfoExpandMainView.class);
                        }
					} else {
                        if (AppContext
                                .getInstance()
                                .getConfig()
                                .getString("info_data_mode")
                                .equals(TradeLabels.codeZeroText)) {
							mainEntry = new MenuEntry("综合资讯",
                                    InfoServiceMainView.class);
                        } else {
							mainEntry = new MenuEntry("资讯产品",
                                    InfoExpandMainView.class);
                        }
					}
					break;
				default:
					break;
			}
		}

		// The constructor stores this return value straight into tabs, including null when nothing
		// matched.
		return mainEntry;
	}

	/**
	 * Returns the live shared map itself, so any caller's put or remove changes what every other
	 * caller sees.
	 */
	public static Map<String, MenuEntry> getTabs() {
		return tabs;
	}
}
