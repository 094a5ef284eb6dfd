/*
 * Turns a trade request into a screen launch. openTrade checks the margin switch and the account,
 * then either looks the code up first (when no kind is given) or builds a StockPosition directly.
 * openTradeWithStock picks a route by security kind: connect stocks, options, funds and bonds,
 * futures, a masked 7168 family, or the default stock order screen. For a connect stock whose mode
 * does not match its type, it keeps context and mode in fields and queries again, and
 * TradeResponseTask reads those fields when the reply arrives, so a second lookup before that
 * overwrites them.
 */
package com.wellebex.winner.trade2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.HashMap;
import java.util.Map;

public final class TradeDispatcher {

	/**
	 * 单一实例
	 */
	static TradeDispatcher instance = new TradeDispatcher();

	public static int mode = 0;

	public static int flags = 0;
	/**
	 * 监听器
	 */
	public static TradeCallback listener = null;


	/**
	 * 首页
	 */
	BasePage homeView;

	/**
	 * Set per request in openTradeWithStock and read later by TradeResponseTask; it keeps its
	 * previous value when neither "1-21-39" nor "1-21-58" is among the menu items.
	 */
	boolean useSzMode = false;
	/**
	 * Saved in the connect-stock branch so TradeResponseTask can route with it after the lookup
	 * returns.
	 */
	Context context;
	Intent pendingIntent;
	/**
	 * Written by TradeResponseTask with the stock resolved from the lookup.
	 */
	StockPosition stockKey;

	private TradeDispatcher(){}

	public static TradeDispatcher getInstance() {
		return instance;
	}

	/**
	 * Passed to the type-2 lookup in openTradeWithStock; its task reads useSzMode, context and
	 * stockKey from this instance.
	 */
	protected ResponseHandler responseHandler = new TradeResponseHandler(this);

	/**
	 * Replaces the single static listener shared by every caller.
	 */
	public static void setListener(TradeCallback listener) {
		TradeDispatcher.listener = listener;
	}

	public final void openTrade(final Context context, final String stockCode, final String quoteKind, boolean isCredit, boolean isBuy, final HashMap<String, String> extras){
		// A current account counts as readiness, which lets the request go ahead even when the credit
		// flag matches the margin switch.
		boolean isReady = null != AppContext.getInstance().getQuoteStore().getCurrentAccount();
		// Example: with marginEnabled false, isCredit true always passes, while isCredit false
		// passes only when an account is set; otherwise the toast reports margin trading as
		// unsupported.
		if(TradeEntry.marginEnabled != isCredit || isReady){
			// A null or empty kind triggers an asynchronous lookup by code with type 0, and
			// openTradeWithStock runs later from StockLookupHandler.
			if(quoteKind == null || "".equals(quoteKind)){
				// 未指定证券类型时先按代码查询
				TradeRequests2.queryHistoryByType(new StockLookupHandler(this, context, isCredit, isBuy, extras), 0, stockCode);
			}else{
				// A non-numeric kind makes parseInt throw NumberFormatException.
				StockPosition stock = new StockPosition(new ItemKey(stockCode, Integer.parseInt(quoteKind)));
				openTradeWithStock(context, stock,  isCredit, isBuy, extras);
			}
		}else{
			Toast.makeText(context, "暂不支持融资融券业务，如有疑问请咨询营业部", Toast.LENGTH_LONG).show();
		}
	}

	final void openTradeWithStock(final Context context, final StockPosition stock, boolean isCredit, boolean isBuy, final HashMap<String, String> extras){
		final String TRADE_PATH_BUY = "1-21-30-1-2";
		final String TRADE_PATH_SELL = "1-21-30-1-3";
		// The context is recorded on ActivityStack before any branch routes.
		ActivityStack.getInstance().setContext(context);

		final Intent intent = new Intent();

		String operator =  "2";
		// Credit gets tradeType 1 and other requests get 3; the option branch later overwrites it
		// with 4 and the 7168-family branch with 1.
		if(isCredit){
			intent.putExtra("tradeType", 1);
		}else{
			intent.putExtra("tradeType", 3);
		}
		int index;
		String altPath = "1-21-30-10";
		String path = "1-21-30-3";
		// Buy keeps index 0, operator "2" and paths "1-21-30-3" and "1-21-30-10"; sell switches to
		// index 1, operator "1", "1-21-30-4" and "1-21-30-11".
		if (isBuy == false) {
			operator = "1";
			altPath = "1-21-30-11";
			path = "1-21-30-4";
			index = 1;
		} else {
			index = 0;
		}
		if(StringUtils.isStockQuote(stock.getQuote())){
			HashMap<String, TradeMenuItem> items = AppContext.getInstance().getQuoteCache().getItems();
			// Only connect types go on; any other stock quote ends with the message that Hong Kong
			// main-board trading is not supported.
			if(StringUtils.isSzHkConnect(stock.getQuote().getType()) || StringUtils.isShHkConnect(stock.getQuote().getType())){
				// With both menus present the quote kind decides; with only one, that menu decides
				// whatever the stock's kind, which is how a mismatch reaches the lookup below.
				if(items.containsKey("1-21-39") && items.containsKey("1-21-58")){
					//同时开通深港通和沪港通
					if(StringUtils.isShHkConnect(stock.getQuoteKind())){
						useSzMode = false;
					}else if (StringUtils.isSzHkConnect(stock.getQuoteKind())){
						useSzMode = true;
					}
				}else if(items.containsKey("1-21-39")){
					useSzMode = false;
				}else if(items.containsKey("1-21-58")){
					useSzMode = true;
				}

				this.context = context;
				intent.putExtra("index", index);
				intent.putExtra("stock_key", stock);
				intent.putExtra("trade_is_buy_key", isBuy);
				intent.putExtra("stock_key", stock);

				// Routes at once when mode and type agree. For example, a ShHk stock with only
				// "1-21-58" present has useSzMode true, so the intent is kept and the symbol is
				// queried with type 2 for TradeResponseTask to resolve.
				if(!useSzMode && StringUtils.isShHkConnect(stock.getQuote().getType())){//沪港通
					ActivityNavigator.routeActivity(context, "1-21-39",
							intent);
				}else if(useSzMode && StringUtils.isSzHkConnect(stock.getQuote().getType())){//深港通
					ActivityNavigator.routeActivity(context, "1-21-58",
							intent);
				}else{
					pendingIntent = intent;
					TradeRequests2.queryHistoryByType(this.responseHandler, 2, stock.getQuoteSymbol().toString());
				}
			}else{
				StringUtils.showMessage("不支持港股主板交易");
			}
		}else if (StringUtils.isOptionType(stock.getQuoteKind())) {
			intent.putExtra("stock_key", stock);
			intent.putExtra("trade_is_buy_key", isBuy);
			if(extras != null){
				// Extras go in before the fixed option keys, so those keys win over an extra of
				// the same name.
				for(Map.Entry<String, String> entry : extras.entrySet()){
					intent.putExtra(entry.getKey(), entry.getValue());
				}
			}
			intent.putExtra("option_code", stock.getQuoteSymbol());
			intent.putExtra("login_trade_type", "4");
			intent.putExtra("tradeType", 4);
			ActivityNavigator.routeActivity(context, "1-21-24-1-1",intent);
		} else if (StringUtils.isFundType(stock.getQuoteKind())||StringUtils.isBondType(stock.getQuoteKind())) {
			intent.putExtra("index", index);
			ActivityNavigator.routeActivity(context, "1-21-4",
				intent);
		} else if(StringUtils.isFutureType(stock.getQuoteKind())){
			// getAppType must not return null, or equals throws; the futures route is given a null
			// intent.
			String moduletype = AppContext.getInstance().getDbHelper().getAppType();
			if(moduletype.equals("future")){
				ActivityNavigator.routeActivity(context, "2-8-3", null);
			}else{
				StringUtils.showMessage("本版本暂不支持期货交易");
			}

		}else if(7168 == (0xff00 & stock.getQuoteKind())) {
			// 股转类证券
			TradeMenuItem mi2 = AppContext.getInstance().getQuoteCache().getFunctionsByName().get("1-21-30");
			if (mi2 == null) {
				StringUtils.showMessage("本版本暂不支持股转交易");
			} else {
				// Here "index" holds the String operator, not the int index that the other
				// branches put.
				intent.putExtra("index", operator);
				intent.putExtra("stock_key", stock);
				intent.putExtra("tradeType", 1);
				intent.putExtra("trade_is_buy_key", isBuy);
				// Kinds 7174 and 7175 use altPath, so a buy goes to "1-21-30-10" and a sell to
				// "1-21-30-11".
				if (7174 == stock.getQuoteKind()
						|| 7175 == stock.getQuoteKind()) {
					path = altPath;
				}

				// Kind 7180 replaces the path with the fixed buy or sell constant; it cannot clash
				// with the check above because the kinds differ.
				if (stock.getQuoteKind() == 7180) {
					path = isBuy ? TRADE_PATH_BUY


						: TRADE_PATH_SELL;

				}
				ActivityNavigator.routeActivity(context, path, intent);
			}
		}else {
			// Extras are copied after tradeType is set, so an extra named tradeType replaces it
			// with a String.
			if(extras != null){
				for(Map.Entry<String, String> entry : extras.entrySet()){
					intent.putExtra(entry.getKey(), entry.getValue());
				}
			}
			ActivityNavigator.openStockOrder(context, stock, intent, isBuy);
		}
	}



	public final BasePage getHomeView() {
		return homeView;
	}

	/**
	 * Private and never assigned in this class after its initialiser, so getRequestCode returns
	 * -1.
	 */
	private int requestCode = -1;

	public final int getRequestCode() {
		return requestCode;
	}

	public static void openAccountManager(Context context){
		ActivityStack.getInstance().setContext(context);
		//打开账号管理
		ActivityNavigator.openActivityById(context, "account_manager");
	}

}
