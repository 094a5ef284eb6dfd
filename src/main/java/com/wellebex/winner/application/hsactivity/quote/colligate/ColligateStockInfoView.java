/*
 * Drives a tabbed panel under a security's quote with three pages: basic data, a winners list
 * fetched over HTTP, and related blocks requested through TradeRequests2. The three page views are
 * inflated without a parent, and switchTab swaps exactly one of them into moreContent. Incoming
 * quotes, snapshots and packets are cached in fields or passed straight to tasks posted on a
 * ColligateStockResponseHandler. UI changes therefore happen on that handler's thread. Winners
 * data is fetched once and cached in winnersListData. Later visits to the tab reuse it unless the
 * earlier parse failed.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.ExtendedDdxQueryResponse;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.CacheManager;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.helper.StringUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 个股综合信息：基础数据、龙虎榜和关联板块
 */
public class ColligateStockInfoView extends LinearLayout implements
		ColligateDataListener {
	private Button baseDataButton;
	private Button winnersListButton;
	Button relationBlockButton;
	/**
	 * Holds the page of the selected tab; switchTab always calls removeAllViews before adding a
	 * page.
	 */
	FrameLayout moreContent;
	View winnersListView;
	private View basicDataView;
	private GridView relationBlockView;

	/** 龙虎榜的视图 */
	LeadStockGroupHolder winnersViews;
	/** 龙虎榜接口返回的数据 */
	WinnersListData winnersListData;
	/** 基础数据中的股票参数和债券参数布局 */
	LinearLayout stockParameterLayout, bondParameterLayout;
	LinearLayout purchaseRow;
	/** 关联板块的适配器 */
	BlockListAdapter relationBlockAdapter;
	/**
	 * Created lazily and cleared each time the related-block tab is opened, before a new request
	 * is sent.
	 */
	Map<Integer, BlockItemHolder> relationMap;
	/** 关闭详情窗口 */
	View closeDetailWindow;
	/** 总量 */
	long  totalAmount;
	/**
	 * These values are copied from the latest QuoteMessage in onFutureQuoteReceived before
	 * ColligateStockPriceUpdateTask is posted.
	 */
	float highValue, bidValue, askValue;
	String highText, lowText;
	/**
	 * Stored multiplied by 10000, and by a further 100 for code type 8192; for example, a close of
	 * 12.34 becomes 123400.
	 */
	float closeScaled, lowOrOpenScaled;
	/** 空布局View */
	View emptyView;

	SnapshotQuote quoteReplyPacket;
	/** 关联板块查询的应答 */
	ExtendedDdxQueryResponse ddxResponse;

	/* 基础数据 */
	TextView openPriceValue;
	TextView highestPriceValue;
	TextView preCloseValue;
	TextView lowestPriceValue;
	TextView volumeValue;
	TextView currentAmountValue;
	TextView turnoverValue;
	TextView turnoverRateLabelValue;
	TextView volumeRateValue;
	TextView orderRateValue;
	TextView outerplateValue;
	TextView traysValue;
	TextView purchasePriceValue;
	TextView accountableDayValue;
	TextView realtimeAverageRatioValue;
	TextView preCloseAverageRatioValue;
	TextView weightAverageRatioUdValue;
	TextView recentUdValue;
	TextView marketPeRatioValue;
	TextView marketPbRatioValue;
	TextView liuTongValue;
	TextView zongShiZhiValue;
	TextView zongGuBenValue;
	TextView liuTongShiZhiValue;
	TextView stockShouYiValue;
	TextView stockJingZhiValue;
	TextView stockJingZhiLabel;

	float maxPrice, rate;
	
	float yearDays;
	
	/**
	 * Cancelled and purged on every switchTab call; getTimer exposes it to other classes in the
	 * package.
	 */
	private Timer timer = new Timer();

	DecimalFormat decimalFormat = StringUtils.getDecimalFormat();

	public ColligateStockInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ColligateStockInfoView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Field initializers, including handler, timer and navValue, have already run when the
	 * constructor calls this, so handler is usable here.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.quote_colligate_stockinfo_view, this);
		
		// Inflated with a null parent, so these pages stay detached until switchTab adds one to
		// moreContent.
		basicDataView = inflate(getContext(), R.layout.quote_more_basic_data_view, null);
		winnersListView = inflate(getContext(), R.layout.quote_more_winners_list_view, null);
		relationBlockView = (GridView) inflate(getContext(), R.layout.quote_more_relation_block_view, null);
		emptyView = inflate(getContext(), R.layout.quote_more_empty, null);


		baseDataButton =  (Button) findViewById(R.id.BT_base_data);
		winnersListButton =  (Button) findViewById(R.id.BT_winners_list);
		relationBlockButton =  (Button) findViewById(R.id.BT_relation_block) ;
		moreContent =  (FrameLayout) findViewById(R.id.fl_more_content) ;
		closeDetailWindow =  findViewById(R.id.close_detail_window);


         /* 基础数据 */
		openPriceValue = findBasicTextView(R.id.TV_open_price_value);
		highestPriceValue = findBasicTextView(R.id.TV_highest_price_value);
		preCloseValue = findBasicTextView(R.id.TV_pre_close_value);
		lowestPriceValue = findBasicTextView(R.id.TV_lowest_price_value);
		volumeValue = findBasicTextView(R.id.TV_cheng_jiao_liang_value);
		currentAmountValue = findBasicTextView(R.id.TV_current_amount_value);
		turnoverValue = findBasicTextView(R.id.TV_cheng_jiao_e_value);
		turnoverRateLabelValue = findBasicTextView(R.id.TV_huan_shou_label_value);
		volumeRateValue = findBasicTextView(R.id.TV_volume_rate_value);
		orderRateValue = findBasicTextView(R.id.TV_order_rate_value);
		outerplateValue = findBasicTextView(R.id.TV_outerplate_value);
		traysValue = findBasicTextView(R.id.TV_trays_value);
		purchasePriceValue = findBasicTextView(R.id.TV_purchasePrice_value);
		accountableDayValue = findBasicTextView(R.id.TV_accountableDay_value);
		purchaseRow = (LinearLayout) basicDataView.findViewById(R.id.ll_11);
		stockParameterLayout = (LinearLayout) basicDataView.findViewById(R.id.stock_parameter);
		bondParameterLayout = (LinearLayout) basicDataView.findViewById(R.id.bond_parameter);
		
		

		realtimeAverageRatioValue = findBasicTextView(R.id.TV_realtime_average_ratio_value);
		preCloseAverageRatioValue = findBasicTextView(R.id.TV_preclose_average_ratio_value);
		weightAverageRatioUdValue = findBasicTextView(R.id.TV_weight_average_ratioUD_value);
		recentUdValue = findBasicTextView(R.id.TV_recentUD_value);

		marketPeRatioValue = findBasicTextView(R.id.TV_market_pe_ratio_value);
		marketPbRatioValue = findBasicTextView(R.id.TV_market_pb_ratio_value);
		liuTongValue = findBasicTextView(R.id.TV_liu_tong_value);
		zongShiZhiValue = findBasicTextView(R.id.TV_zong_shi_zhi_value);
		zongGuBenValue = findBasicTextView(R.id.TV_zong_gu_ben_value);
		liuTongShiZhiValue = findBasicTextView(R.id.TV_liu_tong_shi_zhi_value);
		stockShouYiValue = findBasicTextView(R.id.TV_stock_shou_yi_value);
		stockJingZhiValue = findBasicTextView(R.id.TV_stock_jing_zhi_value);
		stockJingZhiLabel = findBasicTextView(R.id.TV_stock_jing_zhi_label);



		/* 龙虎榜是否显示由配置决定 */
		boolean showWinnerList = AppContext.getInstance().getConfig().getValue("is_show_winners_list").equals("true");
		
		if (showWinnerList) {
			winnersViews = new LeadStockGroupHolder(this); //new出来，给里面的控件赋值
			
			// 净额、占比、日期和买卖方向
			winnersViews.titleView = findWinnersTextView(R.id.TV_net_balance);
			winnersViews.priceView = findWinnersTextView(R.id.TV_net_rate);
			winnersViews.changeView = findWinnersTextView(R.id.TV_trading_date);
			winnersViews.volumeView = findWinnersTextView(R.id.TV_name);

			// 左边买入5行
			winnersViews.upRows[0].nameView = findWinnersTextView(R.id.TV_buy_rate1);
			winnersViews.upRows[1].nameView = findWinnersTextView(R.id.TV_buy_rate2);
			winnersViews.upRows[2].nameView = findWinnersTextView(R.id.TV_buy_rate3);
			winnersViews.upRows[3].nameView = findWinnersTextView(R.id.TV_buy_rate4);
			winnersViews.upRows[4].nameView = findWinnersTextView(R.id.TV_buy_rate5);
			winnersViews.upRows[0].percentView = findWinnersTextView(R.id.TV_buy_balance1);
			winnersViews.upRows[1].percentView = findWinnersTextView(R.id.TV_buy_balance2);
			winnersViews.upRows[2].percentView = findWinnersTextView(R.id.TV_buy_balance3);
			winnersViews.upRows[3].percentView = findWinnersTextView(R.id.TV_buy_balance4);
			winnersViews.upRows[4].percentView = findWinnersTextView(R.id.TV_buy_balance5);
			winnersViews.upRows[0].valueView = findWinnersTextView(R.id.TV_buy_department_name1);
			winnersViews.upRows[1].valueView = findWinnersTextView(R.id.TV_buy_department_name2);
			winnersViews.upRows[2].valueView = findWinnersTextView(R.id.TV_buy_department_name3);
			winnersViews.upRows[3].valueView = findWinnersTextView(R.id.TV_buy_department_name4);
			winnersViews.upRows[4].valueView = findWinnersTextView(R.id.TV_buy_department_name5);

			// 右边卖出5行
			winnersViews.downRows[0].nameView = findWinnersTextView(R.id.TV_sale_rate1);
			winnersViews.downRows[1].nameView = findWinnersTextView(R.id.TV_sale_rate2);
			winnersViews.downRows[2].nameView = findWinnersTextView(R.id.TV_sale_rate3);
			winnersViews.downRows[3].nameView = findWinnersTextView(R.id.TV_sale_rate4);
			winnersViews.downRows[4].nameView = findWinnersTextView(R.id.TV_sale_rate5);
			winnersViews.downRows[0].percentView = findWinnersTextView(R.id.TV_sale_balance1);
			winnersViews.downRows[1].percentView = findWinnersTextView(R.id.TV_sale_balance2);
			winnersViews.downRows[2].percentView = findWinnersTextView(R.id.TV_sale_balance3);
			winnersViews.downRows[3].percentView = findWinnersTextView(R.id.TV_sale_balance4);
			winnersViews.downRows[4].percentView = findWinnersTextView(R.id.TV_sale_balance5);
			winnersViews.downRows[0].valueView = findWinnersTextView(R.id.TV_sale_department_name1);
			winnersViews.downRows[1].valueView = findWinnersTextView(R.id.TV_sale_department_name2);
			winnersViews.downRows[2].valueView = findWinnersTextView(R.id.TV_sale_department_name3);
			winnersViews.downRows[3].valueView = findWinnersTextView(R.id.TV_sale_department_name4);
			winnersViews.downRows[4].valueView = findWinnersTextView(R.id.TV_sale_department_name5);
		}else{
			// Only the frame is hidden; winnersListButton keeps its click listener.
			findViewById(R.id.fl_winners_list).setVisibility(View.GONE);
		}
		//加载关联板块
		relationBlockAdapter = new BlockListAdapter(this);
		relationBlockView.setAdapter(relationBlockAdapter);

		// No button is selected yet, so this call always attaches the basic-data page on creation.
		switchTab(baseDataButton);

		ColligateClickListener clickListener = new ColligateClickListener(this);
		baseDataButton.setOnClickListener(clickListener);
		winnersListButton.setOnClickListener(clickListener);
		relationBlockButton.setOnClickListener(clickListener);
		relationBlockView.setOnItemClickListener(new ColligateStockInfoItemClickListener(this));

		
		// The "more" link on the winners page gets its own listener, separate from the tab
		// buttons.
		OnClickListener listMoreListener = new ColligateStockDetailClickListener(this);
		winnersListView.findViewById(R.id.TV_winners_list_more).setOnClickListener(listMoreListener);
	}

	private TextView findWinnersTextView(int id) {
		return (TextView) winnersListView.findViewById(id);
	}

	private TextView findBasicTextView(int id) {
		return (TextView) basicDataView.findViewById(id);
	}
	float preClose = 0f;
	 com.wellebex.winner.model.StockPosition stockModel;
	@Override
	public final void onFutureQuoteReceived(StockPosition stock, QuoteMessage quote) {
		stockModel = stock;
		// Bonds, repurchases and reverse repurchases get a single basic-data button. The normal
		// base button turns INVISIBLE and keeps its space, while the other two tab buttons turn
		// GONE.
		if(StringUtils.isBond(stock.getQuote()) || StringUtils.isRepurchase(stock.getQuote()) || StringUtils.isReverseRepurchase(stock.getQuote())){
			findViewById(R.id.BT_base_data_only).setVisibility(View.VISIBLE);
			baseDataButton.setVisibility(View.INVISIBLE);
			winnersListButton.setVisibility(View.GONE);
			relationBlockButton.setVisibility(View.GONE);
		}
		// preClose is taken from getPrice, not from getClose.
		preClose = quote.getPrice();
		maxPrice = quote.getMaxPrice();
		rate = quote.getRate();

		highValue = quote.getHigh();
		bidValue = quote.getBid();
		closeScaled = quote.getClose() * 10000;
		// Kind 2 uses the low price here; every other kind uses the open price.
		if(stock.getQuote().getKind() == 2)
			lowOrOpenScaled = quote.getLow() * 10000;
		else
			lowOrOpenScaled = quote.getOpen() *10000;
		// For code type 8192, close gains another factor of 100 and lowOrOpenScaled is overwritten
		// with that same close value.
		if(stock.getQuote().getCodeType() == 8192){
			closeScaled = closeScaled * 100;
			lowOrOpenScaled = closeScaled;
		}
		totalAmount = quote.getTotalAmount();
		askValue = quote.getAsk();
		highText = quote.getHighText();
		lowText = quote.getLowText();
		// The task receives only this view and the position, so it must read the values cached
		// above.
		handler.post(new ColligateStockPriceUpdateTask(this, stock));
	}

	@Override
	public final void onStockQuoteReceived(StockPosition stock,
			SnapshotQuote snapshot) {
		handler.post(new QuoteRefresher(this, snapshot, stock));
	}

	@Override
	public final void onDataReset() {
		// Only these ten basic-data fields are reset; the remaining labels keep their last text.
		String ret = getResources().getString(R.string.no_data);
		orderRateValue.setText(ret);
		currentAmountValue.setText(ret);
		highestPriceValue.setText(ret);
		traysValue.setText(ret);
		zongGuBenValue.setText(ret);
		volumeRateValue.setText(ret);
		lowestPriceValue.setText(ret);
		outerplateValue.setText(ret);
		liuTongValue.setText(ret);
		stockJingZhiValue.setText(ret);
	}

	@Override
	public final void onQuoteReceived(com.wellebex.winner.model.StockPosition quote) {
		// A null position or a position without a quote leaves navValue and the label unchanged.
		if (quote != null && quote.getQuote() != null) {
			StockField detail = SecurityInfoReport.getInstance().findDetail(
					quote.getQuote().getCodeType());
			if (detail != null) {
				// Takes the scale from the security info for this code type; if none is found, the
				// previous value stays, starting at 1000.
				navValue = detail.scale;
			}
			if(StringUtils.isFund(quote.getQuote())){
				stockJingZhiLabel.setText(R.string.fund_nav_short_label);
			}else if(StringUtils.isBond(quote.getQuote())){
				stockJingZhiLabel.setText(R.string.bund_lixi_label);
			}else{
				stockJingZhiLabel.setText(R.string.stock_jing_zhi_label);
			}
		}
	}
	float navValue = 1000;
	private void switchTab(View tabView) {
		
		// Runs on every tab click, even when the tapped tab is already selected and nothing else
		// changes.
		timer.cancel();
		timer.purge();
		switch (tabView.getId()) {
			case R.id.BT_base_data:
				// Each case acts only when its button is not already selected, so tapping the
				// current tab does not reload or re-request.
				if (!baseDataButton.isSelected()) {
					baseDataButton.setSelected(true);
					relationBlockButton.setSelected(false);
					winnersListButton.setSelected(false);
					moreContent.removeAllViews();
					moreContent.addView(basicDataView);

				}
				break;
			case R.id.BT_winners_list:
				if (!winnersListButton.isSelected()) {
					winnersListButton.setSelected(true);
					baseDataButton.setSelected(false);
					relationBlockButton.setSelected(false);
					moreContent.removeAllViews();
					
					// Data is cached after the first successful parse, so the network request only
					// runs while winnersListData is still null.
					if(winnersListData==null){
						// 没有数据时向云服务请求龙虎榜
						CacheManager cacheManager = AppContext.getInstance().getUserManager().getCacheManager();
						String token = cacheManager.getString("cloud_server_token", null);
						Map<String, String> params = new HashMap<String, String>();
						// A missing token clears the whole cache manager, not just the token, and
						// shows the empty winners state without a request.
						if(TextUtils.isEmpty(token)){
							cacheManager.clear();
							showWinnersEmpty();
						}else{
							params.put("access_token", token);
							params.put("secu_code", StringUtils.getSecuCode(stockModel));
							String url = null;
							String cloudServerApi = AppContext.getInstance().getConfig().getValue("cloud_server_url");
							// A blank configured server falls back to a built-in base address;
							// otherwise the path is appended to the configured value.
							if(StringUtils.isBlank(cloudServerApi)){
								url = "https://open.cloud-api.example/info/v3/stock_hero_info";
							}else{
								url = cloudServerApi + "/info/v3/stock_hero_info";
							}
							// The callback is given this view; the response body is parsed in
							// onWinnersResponse.
							OkHttpUtil.getWithParams(url, params, new ColligateResponseCallback(this));
						}
					}else{
						// Cached data with no entries shows the empty layout instead of the
						// winners page.
						if(winnersListData.data == null || winnersListData.data.size() == 0){
							showWinnersEmpty();
						}else {
							moreContent.addView(winnersListView);
						}
					}
				}
				break;
			case R.id.BT_relation_block:
				if(!relationBlockButton.isSelected()){
					relationBlockButton.setSelected(true);
					baseDataButton.setSelected(false);
					winnersListButton.setSelected(false);
					if(relationMap == null) {
						relationMap = new HashMap<Integer, BlockItemHolder>();
					}
					relationMap.clear();
					// The reply comes back through handler; keyBytes is passed as the request key,
					// and stockModel must already be set by a futures quote.
					TradeRequests2.submitShortRequest((short)0, (short)5, -1, (byte)0, keyBytes, stockModel.getQuote(), handler);
					moreContent.removeAllViews();
					// The block grid is attached right away, before the reply arrives, and is
					// refreshed later.
					moreContent.addView(relationBlockView);
				}
				break;
		}
	}
	

	/**
	 * 解析龙虎榜接口返回的数据
	 * @param response
	 */
	public final void onWinnersResponse(String response){
		// Any exception, including a null result from empty input, is treated like an error reply
		// and shows the empty layout.
		try {
			com.google.gson.Gson parser = new com.google.gson.Gson();
			WinnersListData winnersListData = (WinnersListData) parser.fromJson(response,
					WinnersListData.class);
			// A nonzero error_no leaves winnersListData null, so the next visit to the tab
			// requests again.
			if(winnersListData.error_no != 0){
				showWinnersEmpty();
			}else{
				// The parsed result is cached before the display runnable is posted, so the
				// runnable reads the new data.
				this.winnersListData = winnersListData;
				handler.post(new ShowBlockPanelRunnable(this));
			}

		} catch (Exception e) {
			showWinnersEmpty();
		}
	}
	
	/**
	 * Does nothing once another tab is selected, so a late or failed reply cannot replace another
	 * tab's page.
	 */
	final void showWinnersEmpty() {
		if(winnersListButton.isSelected()){
			handler.post(new ResetTitlePanelRunnable(this));
		}
	}

	public final Timer getTimer() {
		return timer;
	}

	/**
	 * Declared near the end, but initialized before initViews runs, because all field initializers
	 * run before the constructor body.
	 */
	public Handler handler = new ColligateStockResponseHandler(this);
	
	private byte[] keyBytes = {'q', 'p', 't', 'l', 'n'};
	byte[] valueBytes = {'$', '#', ')', '(', '&'};
	
	public final void onPacketReceived(final StockPosition quote, final ResponsePacket packet) {
		// Packets are not parsed here; the update task gets the packet and position and runs on
		// handler.
		handler.post(new ColligateStockDetailUpdateTask(this, packet, quote));
	}

	/** 用龙虎榜数据填充视图，无数据时显示空布局 */
	static void showWinnersList(ColligateStockInfoView view) {
		// Only the first entry is shown; rows are filled in list order, so each list must hold no
		// more rows than the holder arrays.
		if (view.winnersListData.data != null && view.winnersListData.data.size() != 0) {
			WinnersListData.ContentData data = view.winnersListData.data.get(0);
			// Converts to units of 10000 and rounds half away from zero. For example, 1234567
			// gives 123.4567 + 0.5, which truncates to 123, and -1234567 gives -123.
			int netBalance = (int) (data.net_balance / 10000.0 + (data.net_balance < 0 ? -0.5 : 0.5));
			if (data.net_balance > 0.0) {
				view.winnersViews.titleView.setTextColor(-898729);
				view.winnersViews.priceView.setTextColor(-898729);
				view.winnersViews.volumeView.setText("净买入");
			} else {
				view.winnersViews.titleView.setTextColor(-16275622);
				view.winnersViews.priceView.setTextColor(-16275622);
				// For a net sell, the leading minus is stripped from the rate, and netBalance is
				// negated below, so both show as positive next to the sell label.
				if (data.net_rate.startsWith("-")) {
					data.net_rate = data.net_rate.substring(1);
				}
				view.winnersViews.volumeView.setText("净卖出");
				netBalance = -netBalance;
			}
			view.winnersViews.priceView.setText(data.net_rate);
			String balanceText = String.valueOf(netBalance);
			view.winnersViews.titleView.setText(balanceText);
			view.winnersViews.changeView.setText(data.trading_date);
			for (int i = 0; i < data.buys.size(); i++) {
				view.winnersViews.upRows[i].nameView.setText(data.buys.get(i).buy_rate);
				view.winnersViews.upRows[i].nameView.setTextColor(-898729);
			}
			for (int i = 0; i < data.buys.size(); i++) {
				// Divides by 100, rounds half up to a long, then divides by 100 again. For
				// example, 1234567 gives 12346 and then the text "123.46", which is in units of
				// 10000 with two decimals.
				String buyBalance = "" + (long) (data.buys.get(i).buy_balance / 100.0 + 0.5) / 100.0;
				view.winnersViews.upRows[i].percentView.setText(buyBalance);
				view.winnersViews.upRows[i].percentView.setTextColor(-898729);
			}
			for (int i = 0; i < data.buys.size(); i++) {
				view.winnersViews.upRows[i].valueView.setText(data.buys.get(i).sales_department_name);
			}
			for (int i = 0; i < data.sales.size(); i++) {
				view.winnersViews.downRows[i].nameView.setText(data.sales.get(i).sale_rate);
				view.winnersViews.downRows[i].nameView.setTextColor(-16275622);
			}
			for (int i = 0; i < data.sales.size(); i++) {
				String saleBalance = "" + (long) (data.sales.get(i).sale_balance / 100.0 + 0.5) / 100.0;
				view.winnersViews.downRows[i].percentView.setText(saleBalance);
				view.winnersViews.downRows[i].percentView.setTextColor(-16275622);
			}
			for (int i = 0; i < data.sales.size(); i++) {
				view.winnersViews.downRows[i].valueView.setText(data.sales.get(i).sales_department_name);
			}
		} else {
			view.showWinnersEmpty();
		}
	}

	/**
	 * Static entry point for the package's click listener, since switchTab is private.
	 */
	static void onTabClick(ColligateStockInfoView view, View tabView) {
		view.switchTab(tabView);
	}

	/**
	 * Refreshes the block page only while its tab is selected, so replies that arrive after
	 * leaving the tab are dropped.
	 */
	static void refreshRelationBlock(ColligateStockInfoView view) {
		if (view.relationBlockButton.isSelected()) {
			view.handler.post(new ShowTitlePanelRunnable(view));
		}
	}

	/** 代码末三位为1到14天的品种显示申购价格 */
	static void updatePurchasePrice(ColligateStockInfoView view, StockPosition stock) {
		String code = stock.getStockCode();
		if (!TextUtils.isEmpty(code)) {
			// The code must end in three digits. A shorter code throws from substring, and
			// non-digits throw NumberFormatException.
			int days = Integer.valueOf(code.substring(code.length() - 3, code.length()));
			if (days <= 14 && days > 0) {
				float price = stock.getCurrentPrice();
				// A price of zero or less falls back to the previous close.
				float usedPrice = price <= 0.0F ? stock.getPreClosePrice() : price;
				view.purchaseRow.setVisibility(View.VISIBLE);
				// Example: used price 2.5 and yearDays 7 give 2.5 × 7 / 365 + 100 = 100.0479,
				// shown as "100.048".
				float purchasePrice = usedPrice * view.yearDays / 365.0F + 100.0F;
				view.purchasePriceValue.setText(String.format("%.3f", Float.valueOf(purchasePrice)));
				return;
			}
		}
		view.purchaseRow.setVisibility(View.GONE);
	}

}
