/*
 * Shows the holdings list and turns a row's menu action into a trade, quote or detail view. Each
 * time the page gains focus, restoreFocus clears the cached state and queries the holdings through
 * responseHandler. A menu action reaches onItemAction: action 2 opens a detail dialog at once, and
 * any other action is stored in actionType before a code query is sent. The reply to that query
 * leads to openStock, and openTradePage routes the stock either to a share-transfer activity or to
 * a tab page by pageType. The static helpers take the page as an argument and work on its fields:
 * totalValue, holdItems and dataLoaded.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.model.TradeItem;
import com.wellebex.winner.trade.model.TradeSummary;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.MenuAction;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trade2.TradeCallback;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.PointFlipper;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class TradeStockHoldPage extends TabPage {
	protected TitleListView titleList;
	protected HoldMoneyAdapter moneyAdapter;
	protected TitleListAdapter menuAdapter;
	/**
	 * Cleared on every restoreFocus before the holdings are queried again.
	 */
	protected List<TradeSummary> summaries = new ArrayList<TradeSummary>(3);
	protected List<MenuAction> menuItems;
	protected QueryResult queryResult;

	protected TradeQueryDataSource dataSource;

	protected StockDetailDialog historyDialog;
	StockPosition stockPosition = new StockPosition();
	TradeItem tradeItem;
	/**
	 * Each entry's (current + business amount) * preclose price is summed by subtractHoldValue.
	 */
	HashMap<String, TradeAmountInfo> holdItems = new HashMap<String, TradeAmountInfo>();
	ArrayList<ItemKey> itemKeys = new ArrayList<ItemKey>();
	/**
	 * Static, so all instances share it; each initViews call overwrites it from TradeDispatcher.
	 * openTradePage uses it for pageType 3.
	 */
	public static TradeCallback tradeCallback;
	double totalValue = 0.0;
	double totalCost = 0.0;
	boolean dataLoaded = false;
	HashSet<Integer> selectedRows = new HashSet<Integer>();
	int selectedRow;
	Context context;
	protected ResponseHandler responseHandler = new TradeStockHoldPageHandler(
			this);

	public TradeStockHoldPage(Context context, TabDataListener listener) {
		super(context, listener);
		this.context = context;
	}

	/**
	 * Copied from actionType in openStock. Values 0 and 1 open buy-side and sell-side pages, and 3
	 * hands the stock to tradeCallback.
	 */
	int pageType = 0;

	protected ItemEventListener itemListener = new TradeStockHoldPageListener(
			this);
	private PointFlipper moneyFlipper;

	protected void inflateContent() {
		inflate(getContext(), R.layout.trade_hold_tabpage, this);
	}

	@Override
	public void initViews() {
		// The query source is created with an empty key before the layout is inflated.
		dataSource = TradePageFactory.createQueryHandler("");
		inflateContent();
		titleList = (TitleListView) findViewById(R.id.trade_titlelist);
		moneyFlipper = (PointFlipper) findViewById(R.id.trade_hold_money);
		// The money flipper is looked up in the inflated layout and is only set up when present,
		// since inflateContent can be overridden.
		if (moneyFlipper != null) {
			moneyFlipper.setTextColor(getResources().getColor(R.color.colorfull_bg_textcolor));
			moneyAdapter = new HoldMoneyAdapter(getContext());
			moneyFlipper.setAdapter(moneyAdapter);
		}
		menuAdapter = new TitleListAdapter(getContext());
		titleList.setAdapter(menuAdapter);
		titleList.setItemListener(itemListener);

		tradeCallback = TradeDispatcher.listener;
	}

	@Override
	protected final boolean isReadyToShow() {
		ClientSession session = AppContext.getInstance().getQuoteStore()
				.getSession();
		if (session == null) {
			return false;
		}
		this.menuItems = new ArrayList<MenuAction>(3);
		menuItems.add(new MenuAction("买入", getResources().getColor(
				R.color.title_bg_red), getResources().getDrawable(
				R.drawable.t_list_menu_buy)));
		menuItems.add(new MenuAction("卖出", getResources().getColor(
				R.color.title_bg_green), getResources().getDrawable(
				R.drawable.t_list_menu_sell)));
		menuItems.add(new MenuAction("详情", getResources().getColor(
				R.color.product_store_text_gray), getResources().getDrawable(
				R.drawable.t_list_menu_detail)));
		menuItems.add(new MenuAction("行情", getResources().getColor(
				R.color.product_store_text_blue), getResources().getDrawable(R.drawable.t_list_menu_quote)));

		return true;
	}

	@Override
	protected final void restoreFocus() {
		summaries.clear();
		selectedRows.clear();
		dataLoaded = false;
		queryHoldList();
	}

	@Override
	protected final void onDeactivate() {
		super.onDeactivate();
		// Drops pending handler messages, so that late replies do not update a page that has been
		// left.
		responseHandler.removeCallbacksAndMessages(null);
		selectedRows.clear();
	}

	protected void queryHoldList() {
		ClientSession session = AppContext.getInstance().getQuoteStore()
				.getSession();
		TradeRequests2.queryHoldingsByCode(responseHandler, null,
				session.isInvestorTypeThree());
	}

	public void onHoldResponse(StockQueryRequest packet) {

	}

	protected void onItemAction(int id, int action) {
		// Moves queryResult to the tapped row, so the getString calls below read that row.
		// queryResult must already hold the holdings.
		queryResult.setRowIndex(id);

		if (action == 2) {
			if (this.historyDialog == null) {
				this.historyDialog = new StockDetailDialog(getContext());
			}
			historyDialog.showDetail(queryResult, id);
			// With the config value "1", the detail dialog also gets an intent that searches the
			// history deals for this stock code.
			if (AppContext.getInstance().getConfig()
					.getValue("trade_hold_to_histroy_deal").equals("1")) {
				Intent intent = new Intent();
				intent.putExtra("search_fuction_name", "历史成交明细");
				intent.putExtra("search_id", "1-21-4-12");
				intent.putExtra("search_code",
						queryResult.getString("stock_code"));
				historyDialog.bindIntent(intent);
			}
			historyDialog.show();
		} else {
			// The action is stored so that the reply to the code query can be routed by openStock.
			actionType = action;
			requestStockDetail();
		}
	}

	private int actionType = 0;

	public void requestStockDetail() {
		// Only action 3 shows a progress dialog, which requires the context to be an
		// AbstractTradeActivity.
		if (3 == actionType) {
			((AbstractTradeActivity) context).showProgressDialog();
		}
		TradeRequests2.queryHistoryByType(responseHandler, 0,
				queryResult.getString("stock_code"));
	}

	/**
	 * 代码查询返回后，按所选的菜单操作（买入、卖出、行情）打开该证券
	 */
	final void openStock(ItemKey key) {
		pageType = actionType;
		openTradePage(this, key.getType());
	}

	/**
	 * Returns true when the transfer branch handles the action, either with the unsupported toast
	 * or by opening an activity. Otherwise it returns false.
	 */
	static boolean openTradePage(TradeStockHoldPage page, int action) {
		Bundle bundle = new Bundle();
		bundle.putString("stock_code", page.queryResult.getString("stock_code"));
		String pageId = "";
		boolean handled;
		// 股转类操作跳转到股转交易页面
		if (7168 == (0xff00 & action) && page.pageType != 3) {
			// For example, action 7174 masked with 0xff00 gives 7168 and takes this branch, unless
			// pageType is 3.
			if (AppContext.getInstance().getQuoteCache().getFunctionsByName().get("1-21-30") == null) {
				StringUtils.showToast("本版本暂不支持股转交易");
				handled = true;
			} else {
				Intent intent = new Intent();
				// Actions 7174 and 7175 open the -10 or -11 pages, and other transfer actions open
				// -3 or -4. A pageType other than 0 or 1 opens nothing here but is still reported
				// as handled.
				if (action != 7174 && 7175 != action) {
					if (page.pageType == 0) {
						intent.putExtra("index", "1");
						intent.putExtra("stock_key", page.stockPosition);
						intent.putExtra("trade_is_buy_key", true);
						ActivityNavigator.openActivity(page.getContext(), "1-21-30-3", intent);
					} else if (page.pageType == 1) {
						intent.putExtra("index", "2");
						intent.putExtra("stock_key", page.stockPosition);
						intent.putExtra("trade_is_buy_key", false);
						ActivityNavigator.openActivity(page.getContext(), "1-21-30-4", intent);
					}
				} else if (page.pageType == 0) {
					intent.putExtra("index", "1");
					intent.putExtra("stock_key", page.stockPosition);
					intent.putExtra("trade_is_buy_key", true);
					ActivityNavigator.openActivity(page.getContext(), "1-21-30-10", intent);
				} else if (page.pageType == 1) {
					intent.putExtra("index", "2");
					intent.putExtra("stock_key", page.stockPosition);
					intent.putExtra("trade_is_buy_key", false);
					ActivityNavigator.openActivity(page.getContext(), "1-21-30-11", intent);
				}
				handled = true;
			}
		} else {
			switch (page.pageType) {
				case 0:
					pageId = "1-21-4-1";
					break;
				case 1:
					pageId = "1-21-4-2";
					break;
				case 3:
					// pageType 3 clears the quote list, opens the stock through tradeCallback and
					// returns before dispatchData.
					AppContext.getInstance().setQuoteList((List) null);
					tradeCallback.open((AbstractTradeActivity) page.context, page.stockPosition);
					return false;
				default:
					break;
			}
			// For pageType values other than 0 and 1, pageId stays empty but dispatchData is still
			// called.
			page.dispatchData(pageId, bundle);
			handled = false;
		}
		return handled;
	}

	// 从总值中扣除各持仓项的 (当前数量 + 当日成交数量) * 昨收价
	static double subtractHoldValue(TradeStockHoldPage page) {
		double total = 0.0;
		for (TradeAmountInfo item : page.holdItems.values()) {
			double value;
			// A current amount of -1.0 marks an unknown amount and adds 0. For example, current
			// amount 1000, business amount -200 and preclose price 10 subtract 8000.
			if (-1.0 != item.currentAmount) {
				double sum = item.currentAmount + item.businessAmount;
				value = item.preClosePrice * sum;
			} else {
				value = 0.0;
			}
			total = value + total;
		}
		// The sum is subtracted from the page's totalValue in place, so each call lowers it again.
		page.totalValue -= total;
		return page.totalValue;
	}

	static boolean markDataLoaded(TradeStockHoldPage page) {
		// Always returns true after marking the holdings as loaded.
		page.dataLoaded = true;
		return true;
	}
}
