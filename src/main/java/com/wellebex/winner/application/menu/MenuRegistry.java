/*
 * Maps menu ID strings such as "1-6-4" to ActivityEntry objects, so callers can use getEntry to
 * find which Activity and title a menu ID opens. The single instance fills the table once in its
 * constructor. Several IDs pick their Activity from config values, and app_type also changes
 * shared MenuState titles and icons. Midway through, syncTitles renames registered entries with
 * names from the database desktop table, so only IDs put before that call can receive stored
 * names.
 */
package com.wellebex.winner.application.menu;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.guide.GuideActivity;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.hybird.HtmlActivity;
import com.wellebex.winner.application.hsactivity.hybird.InfoDetailActivity;
import com.wellebex.winner.application.hsactivity.hybird.KeFuHybridActivity;
import com.wellebex.winner.application.hsactivity.hybird.MyStockWebViewActivity;
import com.wellebex.winner.application.hsactivity.info.activity.DisplayContent;
import com.wellebex.winner.application.hsactivity.info.activity.FZInfo;
import com.wellebex.winner.application.hsactivity.info.activity.InfoRealtimeActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoSerialsActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceListActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.info.activity.NewF10QuoteActivity;
import com.wellebex.winner.application.hsactivity.info.activity.StockInformationMoreActivity;
import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;
import com.wellebex.winner.application.hsactivity.productstore.DetailActivity;
import com.wellebex.winner.application.hsactivity.productstore.InvestMoreListViewActivity;
import com.wellebex.winner.application.hsactivity.quote.block.ExitMarketStockActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.dde.QuoteDDEListActivity;
import com.wellebex.winner.application.hsactivity.quote.dde.StockDDEActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundCompanyDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.AHActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.hk_sh.HkShMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.main.view.FuturesList;
import com.wellebex.winner.application.hsactivity.quote.main.view.QuoteList;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.option.StockOptionActivity;
import com.wellebex.winner.application.hsactivity.quote.option.StockOptionDetailListActivity;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.ShowDataSetDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.ForeignExchangeSortActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.quote.sort.GlobalIndexActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.OuterDiscActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.ShareTransferPaimingActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.stockblock.StockBlockActivity;
import com.wellebex.winner.application.hsactivity.quote.stockblock.StockBlockDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.TurnChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.winners.WinnersListActivity;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.application.hsactivity.safe.SafeActivity;
import com.wellebex.winner.application.hsactivity.safe.SafeScannerActivity;
import com.wellebex.winner.application.hsactivity.safe.SafeUpdaterActivity;
import com.wellebex.winner.application.hsactivity.setting.About;
import com.wellebex.winner.application.hsactivity.setting.FriendRecommendActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.application.hsactivity.sites.SiteSelectActivity;
import com.wellebex.winner.application.hsactivity.trade.NetVoteMotionGuangDa;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShuhuiActivity;
import com.wellebex.winner.application.hsactivity.trade.stockprice.WebHomeTradeActivity;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.trade.bus.ipo.activity.IPOCalendarActivity;

import java.util.HashMap;
import java.util.Iterator;

public class MenuRegistry {

	/**
	 * Set only inside getInstance under the class lock, and non-null from then on for the rest of
	 * the process.
	 */
	private static MenuRegistry instance;

	/**
	 * Keys are hyphen-separated menu IDs, with one using an underscore ("1-50_1"). A later put
	 * with the same key replaces the earlier entry.
	 */
	private HashMap<String, ActivityEntry> entries = new HashMap<String, ActivityEntry>();


	/**
	 * The constructor reads the AppContext config, the resources of its Context and its database
	 * helper, so AppContext must be set up before the first getInstance call.
	 */
	private MenuRegistry() {
		AppContext.getInstance().getConfig();
		MenuConfig.getInstance();
		MenuConfig.buildMenuBundle(MenuConfig.defaultMode);

		entries.put("1", new ActivityEntry("新手引导",GuideActivity.class));
		entries.put("1-1", new ActivityEntry("站点选择",
															SiteSelectActivity.class));
																					
		// This registration is skipped when app_type equals "fzzq", so getEntry("1-3") returns
		// null for that build type.
		if (!AppContext.getInstance().getConfig().getString("app_type").equals("fzzq")) {
			entries.put("1-3", new ActivityEntry("注册",
					PhoneNumLoginActivity.class));
		}

		// The main page title comes from the app_name string resource rather than from a fixed
		// literal.
		String mainName = AppContext.getInstance().getContext().getResources().getString(R.string.app_name);
		entries.put("1-4", new ActivityEntry(mainName, HsMainActivity.class));
		entries.put("1-4-1",
											new ActivityEntry("首页设置",
											IndexWidgetSetting.class));
		entries.put("1-4-2",new ActivityEntry("营业部" ,SalesDepartmentInfoActivity.class ));
		// IDs under 1-18 are pages below the 1-18 information entry, which is put further down.
		// The map is flat, so nesting in the ID string does not require the parent to be put
		// first.
		entries.put("1-18-1", new ActivityEntry(
				"综合资讯3,4级", InfoServiceListActivity.class));
		entries.put("1-18-2", new ActivityEntry(
				"资讯详情", DisplayContent.class));
		entries.put("1-18-3",new ActivityEntry(
				"资讯标题列表", InfoSerialsActivity.class));
		entries.put("1-44",new ActivityEntry(
				"实时资讯", InfoRealtimeActivity.class));
		// 行情列表 页面
		entries.put("1-21-31-1", new ActivityEntry(
				"行情列表页面", QuoteList.class));

		entries.put("1-7-1",
											new ActivityEntry("编辑自选",
											EditMyStockActivity.class));
		entries.put("1-50_1",
											new ActivityEntry("详情",
											DetailActivity.class));
		entries.put("1-50_2",
					new ActivityEntry("理财",
							InvestMoreListViewActivity.class));
		entries.put("1-9",
											new ActivityEntry("综合排名",
											PaimingStockActivity.class));
		// 港股行情
		entries.put("1-14", new ActivityEntry(
				"港股行情", HKMainBordActivity.class));
		//港股AH
		entries.put("1-14-1", new ActivityEntry("港股AH", AHActivity.class));
		// 股转市场
		entries.put("1-48", new ActivityEntry(
				"股转市场", ShareTransferPaimingActivity.class));

		// 外盘行情
		if(AppContext.getInstance().getConfig().getString("outer_disc_futures_data_source").endsWith("1")){
			// When outer_disc_futures_data_source ends with "1", ID 1-15 opens OuterDiscActivity;
			// any other value, for example "0", opens OuterPlateActivity.
			entries.put("1-15", new ActivityEntry(
					"外盘行情", OuterDiscActivity.class));
		}else {
			entries.put("1-15", new ActivityEntry(
					"外盘行情", OuterPlateActivity.class));
		}

		// 港股通
		entries.put("1-36", new ActivityEntry("港股通",
				HkShMainBordActivity.class));
		// 基金认购
		entries.put("1-21-5-1", new ActivityEntry("基金认购",
				FundRengouActivity.class, R.drawable.li_trade_rengou));
		// 基金申购
		entries.put("1-21-5-2", new ActivityEntry("基金申购",
				FundShengouActivity.class, R.drawable.li_trade_shengou));
		// 基金赎回
		entries.put("1-21-5-3", new ActivityEntry("基金赎回",
				FundShuhuiActivity.class, R.drawable.li_trade_shuhui));
		//退市板块
		entries.put("1-27", new ActivityEntry("退市板块",
				ExitMarketStockActivity.class));
		entries.put("1-32", new ActivityEntry("全球指数",
				GlobalIndexActivity.class));
		// 1-15-1 is registered whichever Activity the 1-15 branch above chose.
		entries.put("1-15-1", new ActivityEntry("外盘详情", ShowDataSetDetailActivity.class ));
		// 大盘行情
		entries.put("1-8", new ActivityEntry("大盘行情",
				DapanStockActivity.class));
		// 板块行情
		entries.put("1-10", new ActivityEntry("板块行情",
				RegionActivity.class));
		entries.put("1-10-1", new ActivityEntry("板块详情",
				StockBlockDetailActivity.class));

		// 期货排名
		entries.put("1-13", new ActivityEntry("期货行情",
				FuturesPaiming.class));
		// 期货列表
		entries.put("1-13-1", new ActivityEntry("期货列表",
				FuturesList.class));
		// 外汇行情
		if(AppContext.getInstance().getConfig().getString("foreign_exchange_data_source").endsWith("1")){
			// The same rule applies to foreign_exchange_data_source: a value ending in "1" selects
			// ForeignExchangeSortActivity for 1-16, and any other value selects
			// OuterExchangeActivity.
			entries.put("1-16", new ActivityEntry(
					"外汇行情", ForeignExchangeSortActivity.class));
		}else {
			entries.put("1-16", new ActivityEntry(
					"外汇行情", OuterExchangeActivity.class));
		}

		//个股期权
		entries.put("1-35", new ActivityEntry("个股期权", StockOptionActivity.class));
		entries.put("1-35-1", new ActivityEntry("个股期权标的详情列表", StockOptionDetailListActivity.class ));
		// 基金行情
		entries.put("1-17", new ActivityEntry("基金行情",
				FundMarketActivity.class));
		entries.put("1-17-1", new ActivityEntry("基金公司", FundCompanyDetailActivity.class ));
		// DDE决策
		entries.put("1-23", new ActivityEntry("DDE决策",
				QuoteDDEListActivity.class));
		// 股票行情
		entries.put("1-6", new ActivityEntry("股票行情",
				StockDetailActivity.class));

		entries.put("1-6-1", new ActivityEntry(
				"个股综合屏", ColligateActivity.class));
		//成交明细
		if(AppContext.getInstance().getConfig().getInt( "quote_limit_tick_type" ) == 0){
			// A quote_limit_tick_type of 0 maps 1-6-4 to ChengjiaomingxiActivity; any other
			// number, such as 1, maps it to TurnChengjiaomingxiActivity.
			entries.put("1-6-4", new ActivityEntry("成交明细",
					ChengjiaomingxiActivity.class));
		}else{
			entries.put("1-6-4", new ActivityEntry("成交明细",
					TurnChengjiaomingxiActivity.class));
		}

		// 资金流
		entries.put("1-23-1", new ActivityEntry("资金流",
				StockDDEActivity.class));
		entries.put("1-92",
											new ActivityEntry("个股资讯",
											StockInformationMoreActivity.class));
		entries.put("1-6-6", new ActivityEntry(
				"个股关联板块",
				StockBlockActivity.class));
		entries.put("1-6-5",new ActivityEntry(
				"资讯F10", NewF10QuoteActivity.class));
		entries.put("1-20", new ActivityEntry("设置",
				UserSetActivity.class));
		entries.put("1-19", new ActivityEntry("帮助",
				HelpActivity.class));
		entries.put("1-22", new ActivityEntry("消息中心",
				MessageCenterActivity.class));
		entries.put("1-18", new ActivityEntry("东方资讯",
				InfoServiceMainActivity.class));
		// Three IDs share HtmlActivity, each with its own ActivityEntry object, so syncTitles can
		// give each one a different title.
		entries.put("1-90", new ActivityEntry("单纯web页面",
				HtmlActivity.class));
		entries.put("1-1-5", new ActivityEntry("单纯web页面",
				HtmlActivity.class));
		entries.put("1-1-6", new ActivityEntry("单纯web页面",
				HtmlActivity.class));

		// 1-6-7 pairs the F10 title with NetVoteMotionGuangDa and an icon. Because it is put
		// before syncTitles, the title is replaced if the desktop table holds 1-6-7.
		entries.put("1-6-7", new ActivityEntry("F10", NetVoteMotionGuangDa.class, R.drawable.li_stock_vote_meeting));
		entries.put("1-91", new ActivityEntry("关于",
				About.class));
		
		entries.put("1-28", new ActivityEntry("好友推荐",
				FriendRecommendActivity.class));

		//	交易登录
		entries.put("1-21-1", new ActivityEntry("交易登录",
				LoginActivity.class));
		


		// Looks up the stored desktop item for 1-17 and, when one exists, copies its name into the
		// shared MenuState.jiJinHangQing title. With no stored item, that title stays unchanged.
		DesktopItem item = (DesktopItem) (AppContext.getInstance()
				.getDbHelper().getDesktopItems().get("1-17"));
		if (item != null) {
			String name = item.getName();
			MenuState.jiJinHangQing.title = name;
		}
		
		
		
		String appType= AppContext.getInstance().getConfig().getString("app_type");
		// app_type is null-checked here before comparison. "fzzq" swaps three title resources and
		// sets the ETF menu title, "xnzq" swaps only the info title, "sxzq" swaps the quote icon,
		// and any other value leaves MenuState untouched.
		if (appType != null && appType.equals("fzzq")) {
			MenuState.waiPan.titleId=R.string.mt_WaiPan_fzzq;
			MenuState.ziXun.titleId=R.string.mt_ZiXun_fzzq;
			MenuState.jiJinHangQing.titleId=R.string.mt_JiJinHangQing_fzzq;
			
			String etfname = AppContext.getInstance().getConfig().getString("menu_etf_name");
			// Only fzzq builds change the etf title, taken from menu_etf_name; other app types
			// keep whatever MenuState.etf already held.
			MenuState.etf.title=etfname;
		} else if (appType != null && appType.equals("xnzq")) {
			MenuState.ziXun.titleId=R.string.mt_ZiXun_xnzq;
		} else if (appType != null && appType.equals("sxzq")) {
			MenuState.quote.iconId = R.drawable.menu_selector_sx_hangqing;
		}
		
		// Runs at this point, after the entries above are put. IDs registered below it, from
		// 1-18-4 through 1-21-4-14-5, keep their literal titles even if the desktop table holds
		// names for them.
		syncTitles();
		entries.put("1-18-4", new ActivityEntry("晨光综合资讯",
				FZInfo.class));
		entries.put("1-18-5", new ActivityEntry("晨光综合资讯详情",
				InfoDetailActivity.class));
		entries.put("1-21-55-1", new ActivityEntry("股票埋单",
				WebHomeTradeActivity.class));

		/*
		 * 在线开户
		 */
		entries.put("1-60", new ActivityEntry("在线开户",
				MainActivity.class));
		/*
		 * 安全中心：扫描的 type 0 快速、1 全面由调用方放在 intent 里
		 */
		entries.put("1-31", new ActivityEntry("安全中心",
				SafeActivity.class));
		// 1-31-1 and 1-31-2 differ only in title; both open SafeScannerActivity.
		entries.put("1-31-1", new ActivityEntry("快速扫描",
				SafeScannerActivity.class));
		entries.put("1-31-2", new ActivityEntry("全面扫描",
				SafeScannerActivity.class));
		entries.put("1-31-3", new ActivityEntry("特征库升级",
				SafeUpdaterActivity.class));
		/*
		 * 在线客服
		 */
		entries.put("1-70", new ActivityEntry("在线客服",
				KeFuHybridActivity.class));
		/*
		 * 自选资讯
		 */
		entries.put("1-45", new ActivityEntry("自选资讯",
				MyStockWebViewActivity.class));

		/*
		 * 龙虎榜
		 */
		entries.put("1-6-8",
				new ActivityEntry("个股龙虎榜", WinnersListActivity.class));
		
		entries.put("1-21-4-14-5",new ActivityEntry("新股日历",
				IPOCalendarActivity.class, R.drawable.ipo_rili));
		
	}

	/**
	 * Double-checked creation: the first null test skips locking once the instance exists. The
	 * second test, inside the class lock, stops two threads that both saw null from building two
	 * registries.
	 */
	public static MenuRegistry getInstance() {
		if (instance == null) {
			synchronized (MenuRegistry.class) {
				if (instance == null) {
					instance = new MenuRegistry();
				}
			}
		}
		return instance;
	}

	/**
	 * 同步desktop表中存的名称到菜单标题.
	 */
	private void syncTitles() {
		// The desktop map from the database helper is cast to HashMap; each key is a menu ID and
		// each value holds the display name.
		HashMap<String, DesktopItem> map = (HashMap<String, DesktopItem>) (AppContext
				.getInstance().getDbHelper().getDesktopItems());
		Iterator<String> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String menuid = (String) iterator.next();// 编号menuId
			// IDs stored in the database but not registered here are skipped, so unknown IDs never
			// create an entry.
			ActivityEntry item = getEntry(menuid);
			if (item == null) {
				continue;
			}
			String menuname = (String) ((DesktopItem) map.get(menuid))
					.getName();// 名称
			// Overwrites the title in place. The entry object is shared, so every later getEntry
			// for that ID sees the stored name.
			item.setTitle(menuname);
		}
	}

	/**
	 * 检索实体接口
	 */
	public final ActivityEntry getEntry(String menuId) {
		// Returns null for an ID that was never put, for example "1-3" when app_type is "fzzq".
		// Since no null value is ever stored, this gives the same result as a plain get.
		if (entries.containsKey(menuId)) {
			return entries.get(menuId);
		} else {
			return null;
		}
	}

}
