/*
 * Builds a landscape chart screen for one stock: a vertical period tab bar on the left (分时, 5日,
 * day/week/month K and minute K), a quote header on top, and a right panel that holds either
 * five-level/detail tabs in the two time-share periods or an indicator list in the K-line periods.
 * initWithStock must run first; it inflates the layout, wires listeners and calls selectPeriod,
 * which inflates the time-share or K-line layout and sends data requests whose replies go to
 * mainHandler. The push callbacks forward incoming packets to whichever child views have been
 * built, skipping those still null. currentPeriod is a 1-based period index shared by the tab bar,
 * stockView and selectPeriod, and setStockData swaps the stock and re-runs that selection.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.StockMinuteHistoryMessage;
import com.wellebex.protocol.packet.TimeSeriesBase;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineFlags;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineViewMain;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.application.widget.TabStyles;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 横屏图表视图
 */
public class ColligateLandscapeChartView extends LinearLayout {
	private LinearLayout leftMainLayout;// 左侧显示的分时、k线布局
	private LinearLayout topViewLayout;// 上侧显示的行情信息布局
	private LinearLayout rightContentLayout;// 右侧显示的五档、指标布局
	LinearLayout tabLayout;// 指标布局的tab
	MyTabView periodTabView;// 分钟、日线等tab
	private LinearLayout bottomTabLayout;// 分钟、日线等布局
	TextView currentTab;// 当前指标tab
	View fenshiLayoutView;// 分时布局
	View klineLayoutView;// K线布局

	/**
	 * Assigned only by initFenshiLayout, so trend and quote pushes reach a minute chart only after
	 * period 1 or 2 has been selected once.
	 */
	private FenshiView fenshiView;
	StockPosition stockData = null;
	// 粗略判断数据是否准备好
	private boolean dataReady = true;

	// 指标tab
	private Map<String, TextView> indicatorTabs = new HashMap<String, TextView>();
	/**
	 * Created at most once in bindKlineView and then reused for every K-line view bound later.
	 */
	private TouchDrawer klineListener;
	/**
	 * Chooses MODE_TWO over MODE_ONE in bindKlineView; setStockData resets it to false.
	 */
	boolean isAltKlineStyle = false;
	/**
	 * Only compared with MarketTypeIds.DEFAULT_TYPE in bindKlineView; the String klineType
	 * parameter of initWithStock is a separate variable that shadows it.
	 */
	private int klineType = MarketTypeIds.DEFAULT_TYPE;

	private TextView qianFuQuanView;
	/**
	 * 1-based index into the period labels (1 = 分时 ... 9 = 60分); 0 means no period chosen yet, and
	 * the matching tab index is currentPeriod - 1.
	 */
	int currentPeriod = 0;
	private LinearLayout contentView;
	private RelativeLayout indicatorLayout;
	MyTabView rightTabView;// 右侧表格的tab

	TextView volumeTab;
	boolean showFiveDay;
	FivePriceInfoView fivePriceView;// 五档view
	ChengjiaomingxiLayout transactionDetailLayout;// 成交明细view

	KlineView klineView;
	ImageView brushImage;
	QuoteObjectStockView stockView;
	ScrollView tabScrollView;

	/**
	 * The context is cast to Activity, so building this view from any other context throws
	 * ClassCastException; both handlers are made here so they exist before initWithStock hands
	 * mainHandler to requests.
	 */
	public ColligateLandscapeChartView(Context context) {
		super(context);
		mainHandler = new ChartMessageHandler(this);
		callbackHandler = new ChartHandler(this);
		activity = (Activity) context;
	}

	public ColligateLandscapeChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainHandler = new ChartMessageHandler(this);
		callbackHandler = new ChartHandler(this);
		activity = (Activity) context;
	}

	
	/**
	 * 初始化布局
	 */
	public final void initWithStock(StockPosition stockData, String klineType) {
		// Clears earlier children so a repeated call does not stack layouts; inflating with this
		// as root attaches the layout and returns this view itself, so contentView is this view.
		removeAllViews();
		contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.colligate_land_spcape_charview_layout, this);
		// Inflated without a parent; selectPeriod adds it to rightContentLayout only for the
		// K-line periods.
		indicatorLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.kline_zhibiao_layout, null);
		this.stockData = stockData;
		setOrientation(VERTICAL);

		periodTabView = new MyTabView(getContext(), 1);
		if (AppContext.getInstance().getConfig().getString("is_show_five_day").equals("true"))
			showFiveDay = true;
		else
			showFiveDay = false;

		String[] items = new String[] { "分时", "5日", "日K", "周K", "月K", "5分", "15分", "30分", "60分" };

		// Stays 0 when klineType is null, empty or matches no label; for example "日K" matches
		// index 2.
		int selectedIndex = 0;
		if (klineType != null && !klineType.equals("")) {
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(klineType)) {
					selectedIndex = i;
					break;
				}
			}
		}

		if (currentPeriod == 0) {
			selectedIndex++;
			currentPeriod = selectedIndex;
		}

		periodTabView.initTabs(items, 16, 32, TabStyles.DEFAULT, currentPeriod - 1);

		// The 5日 tab is enabled only when both the config flag and the stock type allow it.
		if (showFiveDay) {
			if (StringUtils.supportsFiveDay(stockData.getStockType())) {
				periodTabView.setFiveDayEnabled(true);
			} else {
				periodTabView.setFiveDayEnabled(false);
			}
		} else {
			periodTabView.setFiveDayEnabled(false);
		}

		periodTabView.setBackgroundColor(this.getResources().getColor(R.color._f6f6f8));
		periodTabView.applyVerticalStyle();
		periodTabView.setTabSize(StringUtils.dpToPx(42.0F), StringUtils.dpToPx(42.0F));
		periodTabView.buildTabs();
		periodTabView.invalidate();
		periodTabView.refreshContent();

		// 点击切换tab事件回调
		periodTabView.setOnTabClickListener(new ChartIndexSelectListener(this));

		stockView = new QuoteObjectStockView(getContext());
		stockView.setStock(stockData);
		stockView.setPageIndex(currentPeriod);

		// The tab strip goes into the left layout and its content container into bottomTabLayout,
		// where selectPeriod swaps content through clearContent and showContent.
		leftMainLayout = (LinearLayout) contentView.findViewById(R.id.left_main_view_layout);
		leftMainLayout.addView(periodTabView);

		topViewLayout = (LinearLayout) contentView.findViewById(R.id.top_view_layout);
		topViewLayout.addView(stockView);

		rightContentLayout = (LinearLayout) contentView.findViewById(R.id.right_content_layout);
		rightMainLayout = (LinearLayout) contentView.findViewById(R.id.right_main_view_layout);

		bottomTabLayout = (LinearLayout) contentView.findViewById(R.id.bottom_tab_layout);
		bottomTabLayout.addView(periodTabView.getContentView());

		// The "setting" tag is restored by selectPeriod each time a K-line period is chosen.
		settingButton = (Button) indicatorLayout.findViewById(R.id.setting_btn);
		settingButton.setTag("setting");
		settingButton.setOnClickListener(new ChartToolbarClickListener(this));

		tabLayout = (LinearLayout) indicatorLayout.findViewById(R.id.tablayout_ll);
		tabScrollView = (ScrollView) indicatorLayout.findViewById(R.id.scroll_tablayou);
		tabScrollView.setSmoothScrollingEnabled(true);

		// One listener instance serves both the up and the down scroll buttons.
		ScrollButtonClickListener clickListener = new ScrollButtonClickListener(this);
		View upMoveButton = indicatorLayout.findViewById(R.id.up_move_btn);
		upMoveButton.setOnClickListener(clickListener);
		View downMoveButton = indicatorLayout.findViewById(R.id.down_move_btn);
		downMoveButton.setOnClickListener(clickListener);

		// The brush icon is looked up inside stockView, so the quote header's layout must contain
		// brush_iv.
		brushImage = (ImageView) stockView.findViewById(R.id.brush_iv);
		brushImage.setOnClickListener(new BrushToggleClickListener(this));

		// Builds the first chart for the period chosen above.
		selectPeriod(currentPeriod);
	}


	
	/**
	 * 初始化指标布局
	 */
	private void initIndicatorTabs(boolean skipScroll) {
		// Called with skipScroll false from initKlineLayout and true from setStockData; registers
		// the indicator tabs, restores the saved indicator and clicks it.
		int selectedTabIndex = 0;

		qianFuQuanView = (TextView) indicatorLayout.findViewById(R.id.qianfuquan);
		qianFuQuanView.setTextColor(ColorConst.getColor(R.color.title_bg_red));
		// The adjustment-type label is hidden for special items and bond types and gets no click
		// listener then.
		if (StringUtils.isSpecialItem(stockData.getItemKey()) || StringUtils.isBondType(stockData.getStockType())) {
			qianFuQuanView.setVisibility(View.GONE);
		} else {
			qianFuQuanView.setVisibility(View.VISIBLE);
			qianFuQuanView.setOnClickListener(fuquanClickListener);
			// The saved type is stored as text with default "1" and parsed with Integer.valueOf,
			// so a non-numeric value throws NumberFormatException. toggleFuquanType then applies
			// it and moves the tag on: saved "1" shows 前复权 and leaves tag 2 for the next click.
			String type = AppContext.getInstance().getUserManager().getSettings().getString("kline_fuquan_type", "1");
			qianFuQuanView.setTag(Integer.valueOf(type));
			toggleFuquanType(qianFuQuanView);
			tabScrollView.getHeight();
		}

		// Every tab shares indicatorClickListener; the map keys are the names selectIndicatorTab
		// looks up.
		indicatorLayout.findViewById(R.id.volume).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("成交量", (TextView) indicatorLayout.findViewById(R.id.volume));

		indicatorLayout.findViewById(R.id.macd).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("MACD", (TextView) indicatorLayout.findViewById(R.id.macd));

		indicatorLayout.findViewById(R.id.kdj).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("KDJ", (TextView) indicatorLayout.findViewById(R.id.kdj));

		indicatorLayout.findViewById(R.id.rsi).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("RSI", (TextView) indicatorLayout.findViewById(R.id.rsi));

		indicatorLayout.findViewById(R.id.vol).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("VOL", (TextView) indicatorLayout.findViewById(R.id.vol));

		indicatorLayout.findViewById(R.id.boll).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("BOLL", (TextView) indicatorLayout.findViewById(R.id.boll));

		indicatorLayout.findViewById(R.id.psy).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("PSY", (TextView) indicatorLayout.findViewById(R.id.psy));

		indicatorLayout.findViewById(R.id.obv).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("ASI", (TextView) indicatorLayout.findViewById(R.id.asi));
		indicatorLayout.findViewById(R.id.asi).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("DMA", (TextView) indicatorLayout.findViewById(R.id.dma));
		indicatorLayout.findViewById(R.id.dma).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("CCI", (TextView) indicatorLayout.findViewById(R.id.cci));
		indicatorLayout.findViewById(R.id.cci).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("OBV", (TextView) indicatorLayout.findViewById(R.id.obv));

		indicatorLayout.findViewById(R.id.dmi).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("DMI", (TextView) indicatorLayout.findViewById(R.id.dmi));
		indicatorLayout.findViewById(R.id.bias).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("BIAS", (TextView) indicatorLayout.findViewById(R.id.bias));
		indicatorLayout.findViewById(R.id.wr).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("WR", (TextView) indicatorLayout.findViewById(R.id.wr));
		indicatorLayout.findViewById(R.id.vr).setOnClickListener(indicatorClickListener);
		indicatorTabs.put("VR", (TextView) indicatorLayout.findViewById(R.id.vr));

		// The volume tab is the fallback selection when no saved indicator matches a visible tab.
		volumeTab = (TextView) indicatorLayout.findViewById(R.id.volume);
		currentTab = volumeTab;
		String lastSelectedIndicator = "";

		// Hong Kong kinds relabel the volume tab 成交额 and re-key it, hide OBV and VOL, and read the
		// saved choice from a separate store key.
		if (StringUtils.isHkKind(stockData.getStockType())) {
			volumeTab.setText("成交额");
			indicatorTabs.put("成交额", volumeTab);
			indicatorTabs.remove("成交量");
			indicatorLayout.findViewById(R.id.obv).setVisibility(View.GONE);
			indicatorLayout.findViewById(R.id.vol).setVisibility(View.GONE);
			lastSelectedIndicator = AppContext.getInstance().getUserStore().getString("zhi_biao_hk_index_selected_name");
		} else {
			volumeTab.setText("成交量");
			indicatorTabs.remove("成交额");
			indicatorLayout.findViewById(R.id.obv).setVisibility(View.VISIBLE);
			indicatorLayout.findViewById(R.id.vol).setVisibility(View.VISIBLE);
			lastSelectedIndicator = AppContext.getInstance().getUserStore().getString("zhi_biao_selected_name");
		}
		// Matches the saved name against each visible tab's text, so a saved name of a hidden tab
		// falls back to the volume tab; every child of tabLayout must be a TextView or the cast
		// throws ClassCastException.
		if (lastSelectedIndicator != null) {
			for (int i = 0; i < tabLayout.getChildCount(); i++) {
				TextView tab = (TextView) tabLayout.getChildAt(i);
				if (lastSelectedIndicator.equals(tab.getText().toString()) && tab.getVisibility() == View.VISIBLE) {
					currentTab = tab;
					selectedTabIndex = i;
					break;
				}
			}
		}

		if (!skipScroll) {
			// Posted with a 100 ms delay instead of run at once, so the scroll happens on a later
			// pass of the message loop.
			if (selectedTabIndex > 0) {// 选中的指标不是第一个时，让指标栏自动滚动
				Handler mHandler = new Handler();
				mHandler.postDelayed(new ScrollToPositionRunnable(this, selectedTabIndex), 100);
			}
		}

		// Goes through indicatorClickListener, so the restored tab is applied along the same path
		// as a user tap.
		currentTab.performClick();
	}
	
	/**
	 * 切换前复权、后复权调用函数
	 */
	void toggleFuquanType(View v) {
		int current = (Integer) v.getTag();
		AppContext.getInstance().getUserManager().getSettings().put("kline_fuquan_type", Integer.valueOf(current));
		switch (current) {
			case 0:
				klineMainView.updateKline(3, 0);
				((TextView) v).setText("不复权");
				current++;
				break;
	
			case 1:
				klineMainView.updateKline(0, 0);
				((TextView) v).setText("前复权");
				current++;
				break;
	
			case 2:
				klineMainView.updateKline(1, 0);
				((TextView) v).setText("后复权");
				current = 0;
				break;

			default:
				break;
		}
		v.setTag(Integer.valueOf(current));
	}

	/**
	 * 选中tab
	 */
	public final void selectIndicatorTab(String name) {
		if (currentTab != null) {
			currentTab.setTextColor(ColorConst.getColor(R.color._333333));
		}

		currentTab = indicatorTabs.get(name);

		if (currentTab != null) {
			currentTab.setTextColor(ColorConst.getColor(R.color.title_bg_red));
			indicatorTabs.get(name).setFocusable(true);
			indicatorTabs.get(name).setFocusableInTouchMode(true);
			indicatorTabs.get(name).requestFocus();

		}
	}

	/**
	 * Field initializers run before the constructor body, so this listener and
	 * indicatorClickListener exist before initWithStock wires them.
	 */
	private View.OnClickListener fuquanClickListener = new ChartViewClickListener(this);

	Button settingButton;// 设置按钮
	private View.OnClickListener indicatorClickListener = new ChartTabClickListener(this);

	// 股票种类定义
	private final byte STOCK_KIND_NONE = 0;
	/**
	 * Match the values getStockKind returns, where 1 is returned for index types.
	 */
	private final byte STOCK_KIND_STOCK = 1;
	private final byte STOCK_KIND_FUND = 2;
	private final byte STOCK_KIND_BOND = 3;

	//主控kline视图
	KlineViewMain klineMainView;
	
	private LinearLayout rightMainLayout;// 右侧内容布局
	
	
	/**
	 * initWithStock must have run first, since stockView, periodTabView and brushImage are used
	 * directly. After the swap the brush icon and K-line style reset, the period is re-selected,
	 * the K-line layout is built if missing and the indicator tabs are rebuilt without
	 * auto-scroll.
	 */
	public final void setStockData(StockPosition stockData) {

		// this.stockData is still the old stock here, so the check must come before the
		// assignment. Example: on 5日 (period 2) with an old stock that supports five days and a
		// new one that does not, the period falls back to 分时 (1).
		if (showFiveDay && currentPeriod == 2 && StringUtils.supportsFiveDay(this.stockData.getStockType()) && !StringUtils.supportsFiveDay(stockData.getStockType())) {
			currentPeriod = 1;
		}
		this.stockData = stockData;
		stockView.setStock(stockData);
		brushImage.setImageResource(R.drawable.brush_c);
		isAltKlineStyle = false;

		if (klineView != null) {
			klineView.onDataReset();
		}

		bindKlineView(klineView);

		// With showFiveDay off the tab's 5-day state is left as initWithStock set it.
		if (showFiveDay) {
			if (StringUtils.supportsFiveDay(stockData.getStockType())) {
				periodTabView.setFiveDayEnabled(true);
			} else {
				periodTabView.setFiveDayEnabled(false);
			}
		}

		selectPeriod(currentPeriod);

		if (klineMainView == null) {
			initKlineLayout();
		}

		initIndicatorTabs(true);

	}

	/**
	 * Inflates the K-line layout once; the non-null klineLayoutView is the guard selectPeriod uses
	 * to avoid inflating again.
	 */
	private void initKlineLayout() {
		klineLayoutView = inflate(getContext(), R.layout.kline_landscape_layout, null);
		klineMainView = (KlineViewMain) klineLayoutView.findViewById(R.id.kline_mainview);
		klineMainView.setFrameView(this);
		klineMainView.initView(true);
		//k线CallBack
		klineMainView.setQuoteMenu(new ChartCallback(this));
		
		if (klineMainView != null && stockData != null) {
			// klineView is assigned only when stockData is non-null, and selectPeriod calls
			// klineView.clearSelection right after this method, so that path relies on a stock
			// being set.
			KlineView klineView = (KlineView) klineMainView.findViewById(R.id.kline_view);
			klineView.setBackgroundColor(getResources().getColor(R.color.white_list_bg));
			klineMainView.setStockView(stockView);
			klineMainView.setStock(stockData);
			klineMainView.setTabView(periodTabView);
			this.klineView = klineView;
			bindKlineView(klineView);
			klineView.setInvalidateHandler(callbackHandler);
		}

		// getStockKind only returns these four values, so this test always makes rightMainLayout
		// visible.
		byte stocktype = getStockKind(stockData);

		if (stocktype == STOCK_KIND_NONE || stocktype == STOCK_KIND_STOCK || stocktype == STOCK_KIND_FUND || stocktype == STOCK_KIND_BOND) {
			rightMainLayout.setVisibility(View.VISIBLE);
		} else {
			rightMainLayout.setVisibility(View.GONE);
		}

		initIndicatorTabs(false);
	}

	/**
	 * A null view is ignored. The overlay listener is created on the first call only, and only
	 * when klineType is DEFAULT_TYPE; otherwise null is set as the listener on each call until one
	 * exists.
	 */
	void bindKlineView(KlineView klineView) {
		if (klineView != null) {

			if (klineListener == null) {

				if (klineType == MarketTypeIds.DEFAULT_TYPE)
					klineListener = new FreehandDrawer(klineView);

				klineView.setOverlayListener(klineListener);
			}

			if (isAltKlineStyle)
				klineView.setDisplayMode(KlineFlags.MODE_TWO);
			else {
				klineView.setDisplayMode(KlineFlags.MODE_ONE);
				klineView.invalidate();
			}
		}
	}

	/**
	 * Tests run in order index, fund, bond, so a type matching more than one test takes the first;
	 * anything else yields 0.
	 */
	private static byte getStockKind(StockPosition stockPosition) {
		byte stockKind = 0;
		if (StringUtils.isIndexType(stockPosition.getStockType())) {
			stockKind = 1;
		} else if (StringUtils.isFundType(stockPosition.getStockType())) {
			stockKind = 2;
		} else if (StringUtils.isBondType(stockPosition.getStockType())) {
			stockKind = 3;
		}
		return stockKind;
	}

	/**
	 * A packet that is neither a TrendPacket nor a LeadingIndexChart only refreshes the quote; the
	 * refresh runnable is posted so it runs after this update on the view's thread.
	 */
	public final void onTrendUpdate(TimeSeriesBase packet) {
		if (stockData != null) {
			if (fenshiMainView != null) {
				fenshiMainView.setCurrentStock(stockData.getItemKey());
			}

			if (fenshiView != null) {
				fenshiView.setQuote(stockData);
				if (packet instanceof TrendPacket) {
					fenshiView.setMinuteData((TrendPacket) packet, stockData.getItemKey());
				} else if (packet instanceof LeadingIndexChart) {
					fenshiView.setExtendedData((LeadingIndexChart) packet, stockData.getItemKey());
				}
			}

			post(new ChartRefreshRunnable(this));
		}
	}

	/**
	 * Both the stock and the push must be non-null; each child is updated only if it has been
	 * built.
	 */
	public final void onQuoteUpdate(MainPushDataBase quotePush) {
		if (stockData != null && quotePush != null) {
			if (!dataReady) {
				dataReady = true;
			}
			if (stockView != null) {
				stockView.onQuotePush(quotePush);
			}

			if (fenshiView != null) {
				fenshiView.postTrendData(quotePush, stockData.getItemKey());
			}
		}
	}

	/**
	 * Builds the fixed list of byte codes sent with the combined quote request in period 1. Nine
	 * codes are always added, the ninth chosen by getIndex() == 2; a typeMask of 4096 with index 3
	 * adds nothing more, a bond type adds one (10 in all), type 9729 adds eleven (20) and any
	 * other type adds two (11).
	 */
	private static List<Byte> getKlineTypes(ItemKey stockInfo) {
		List<Byte> klineTypeList = new ArrayList<Byte>();
		klineTypeList.add(Byte.valueOf((byte) 2));
		klineTypeList.add(Byte.valueOf((byte) 3));
		klineTypeList.add(Byte.valueOf((byte) 4));
		klineTypeList.add(Byte.valueOf((byte) 5));
		klineTypeList.add(Byte.valueOf((byte) 8));
		klineTypeList.add(Byte.valueOf((byte) 41));
		klineTypeList.add(Byte.valueOf((byte) 1));
		klineTypeList.add(Byte.valueOf((byte) 77));

		if (stockInfo.getIndex() == 2) {
			klineTypeList.add(Byte.valueOf((byte) 12));
		} else {
			klineTypeList.add(Byte.valueOf((byte) 14));
		}

		if (stockInfo.getTypeMask() == 4096 && stockInfo.getIndex() == 3) {
		} else {
			if (StringUtils.isBondType(stockInfo.getType())) {
				klineTypeList.add(Byte.valueOf((byte) 117));
			} else if (stockInfo.getType() == 9729) {
				klineTypeList.add(Byte.valueOf((byte) 6));
				klineTypeList.add(Byte.valueOf((byte) 8));
				klineTypeList.add(Byte.valueOf((byte) 120));
				klineTypeList.add(Byte.valueOf((byte) 40));
				klineTypeList.add(Byte.valueOf((byte) 31));
				klineTypeList.add(Byte.valueOf((byte) 41));
				klineTypeList.add(Byte.valueOf((byte) 17));
				klineTypeList.add(Byte.valueOf((byte) 121));
				klineTypeList.add(Byte.valueOf((byte) 44));
				klineTypeList.add(Byte.valueOf((byte) 42));
				klineTypeList.add(Byte.valueOf((byte) 18));
			} else {
				klineTypeList.add(Byte.valueOf((byte) 40));
				klineTypeList.add(Byte.valueOf((byte) 7));
			}
		}
		return klineTypeList;
	}

	public final void markDataStale() {
		this.dataReady = false;
	}

	/**
	 * Passes the push on to the K-line view and the five-level panel when they exist.
	 */
	public final void onMarketUpdate(QuoteMessage marketPush) {
		if (stockData != null && marketPush != null) {
			if (klineMainView != null) {
				klineMainView.onQuoteMessage(marketPush);
			}

			if (fivePriceView != null) {
				fivePriceView.onFutureQuoteReceived(stockData, marketPush);
			}
		}
	}

	/**
	 * Like onTrendUpdate, but also accepts multi-day minute history. On 5日 it shows the minute
	 * layout, posts a refresh and re-sends the five-level request on every push.
	 */
	public final void onTrendPushed(TimeSeriesBase packet) {
		if (stockData != null) {
			if (fenshiMainView != null) {
				fenshiMainView.setCurrentStock(stockData.getItemKey());
			}

			if (fenshiView != null) {
				fenshiView.setQuote(stockData);
				if (packet instanceof TrendPacket) {
					fenshiView.setMinuteData((TrendPacket) packet, stockData.getItemKey());
				} else if (packet instanceof LeadingIndexChart) {
					fenshiView.setExtendedData((LeadingIndexChart) packet, stockData.getItemKey());
				} else if (packet instanceof StockMinuteHistoryMessage) {
					fenshiView.setMultiDayData((StockMinuteHistoryMessage) packet, stockData.getItemKey());
				}
			}
			if (currentPeriod == 2) {
				periodTabView.showContent(fenshiLayoutView);
				post(new ChartRefreshTask(this));
				requestData();
			}
		}
	}

	/**
	 * The five-level panel skips this snapshot only for a Hong Kong stock when multi-level support
	 * is on, the case in which selectPeriod requests the level quote.
	 */
	public final void onDetailUpdate(SnapshotQuote detail) {
		if (stockData != null) {
			if (klineMainView != null) {
				klineMainView.setIndicatorData(detail);
			}
			if (fivePriceView != null) {
				boolean isMulitilevel = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");
				if (!StringUtils.isHkMarket(stockData.getItemKey().getType()) || !isMulitilevel)
					fivePriceView.onStockQuoteReceived(stockData, detail);
			}
			if (transactionDetailLayout != null) {
				transactionDetailLayout.onPushReceived(detail);
			}
		}
	}

	/**
	 * fivePriceView is only created for some stock kinds in 分时 mode, so the push is ignored
	 * when it is absent.
	 */
	public final void onTradeUpdate(MainPushDataBase marketPush) {
		if (fivePriceView != null)
			fivePriceView.postPushData(stockData, marketPush);
	}

	final void requestData() {
		// Does nothing without a stock; replies go to mainHandler.
		if (stockData != null)
			TradeRequests2.sendEnvelope(stockData.getItemKey(), this.mainHandler, TradeLabels.fiveLevelLimit);
	}

	/**
	 * Re-inflates the minute layout each time it is called. ignoreDetail is true for 5日, which
	 * builds no right panel and hides rightMainLayout; five-level, detail and tab views from an
	 * earlier 分时 build stay assigned in that case.
	 */
	private void initFenshiLayout(boolean ignoreDetail) {
		fenshiLayoutView = inflate(getContext(), R.layout.fenshi_landscape_layout, null);

		fenshiMainView = (FenshiMainView) fenshiLayoutView.findViewById(R.id.fenshi_mainview);
		fenshiMainView.initViews(getContext(), true, ignoreDetail);

		if (fenshiMainView != null && stockData != null) {
			FenshiView view = (((FenshiView) fenshiMainView.findViewById(R.id.fenshi_view)));
			view.setQuote(stockData);
			fenshiMainView.setCurrentStock(stockData.getItemKey());
			fenshiView = view;
			fenshiView.setMessageHandler(callbackHandler);
		}
		byte stocktype = getStockKind(stockData);
		// The right panel is built for kinds 0, 2 and 3, not for kind 1 (index types).
		if ((stocktype == STOCK_KIND_NONE || stocktype == STOCK_KIND_FUND || stocktype == STOCK_KIND_BOND) && !ignoreDetail) {
			fivePriceView = new FivePriceInfoView(getContext());
			fivePriceView.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			transactionDetailLayout = new ChengjiaomingxiLayout(getContext());
			transactionDetailLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			transactionDetailLayout.setModel(stockData);
			transactionDetailLayout.setHandler(callbackHandler);

			rightTabView = new MyTabView(getContext());
			rightTabView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			// Hong Kong stocks get both tabs only with multi-level support, else 明细 alone; index
			// items get 明细 alone; all others get both.
			String[] rightTabButtonValues = { "五档", "明细" };
			boolean isMulitilevel = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");
			if (StringUtils.isHkMarket(stockData.getItemKey().getType())) {
				if (!isMulitilevel) {
					rightTabButtonValues = new String[] { "明细" };
				} else {
					rightTabButtonValues = new String[] { "五档", "明细" };
				}
			} else if (StringUtils.isIndexItem(stockData.getItemKey())) {
				rightTabButtonValues = new String[] { "明细" };
			} else {
				rightTabButtonValues = new String[] { "五档", "明细" };
			}

			rightTabView.initTabs(rightTabButtonValues, 14, 30, TabStyles.DEFAULT, 0);
			rightTabView.applyHorizontalStyle();
			rightTabView.setTabSize(0, 0);
			rightTabView.buildTabs();
			rightTabView.setPadding(1, 1, 1, 1);
			rightTabView.setBackgroundResource(R.drawable.border_white_background);
			rightTabView.setOnTabClickListener(new ChartMenuListener(this));

			StringUtils.isIndexItem(stockData.getItemKey());
			// The first tab's content is shown: the five-level panel when it has a tab, otherwise
			// the detail list, whose data is then requested.
			if (StringUtils.isHkMarket(stockData.getItemKey().getType())) {
				if (isMulitilevel) {
					rightTabView.showContent(fivePriceView);
					fivePriceView.setListener(new ChartResetListener(this));
				} else {
					rightTabView.showContent(transactionDetailLayout);
					requestData();
				}
			} else if (StringUtils.isIndexItem(stockData.getItemKey())) {
				rightTabView.showContent(transactionDetailLayout);
				requestData();
			} else {
				rightTabView.showContent(fivePriceView);
				fivePriceView.setListener(new ChartRestoreListener(this));
			}

			// Cleared first so the panel holds only the tab view.
			rightContentLayout.removeAllViews();

			rightContentLayout.addView(rightTabView);

			rightMainLayout.setVisibility(View.VISIBLE);
		} else {
			rightMainLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 选择要显示的内容
	 */
	void selectPeriod(int period) {
		FileLogger.info("currentIndex............." + currentPeriod);

		stockView.setPageIndex(currentPeriod);
		// Earlier period content is cleared before the new one is built.
		periodTabView.clearContent();

		if (period == 1) {
			initFenshiLayout(false);

			if (klineView != null) {
				klineView.clearSelection();
			}

			periodTabView.refreshContent();
			if (stockData != null) {
				ItemKey stockInfo = stockData.getItemKey();

				List<Byte> klineTypeList = getKlineTypes(stockInfo);
				// Only period 1 requests the combined quote, and Hong Kong stocks with multi-level
				// support also request the level quote.
				TradeRequests2.requestCombinedQuote(stockInfo, klineTypeList, this.mainHandler);

				boolean isHongKong = StringUtils.isHkMarket(stockData.getItemKey().getType());

				if (isHongKong && AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level")) {
					TradeRequests2.requestLevelQuote(stockData.getItemKey(), mainHandler);
				}

			}
		} else if (period == 2) {
			initFenshiLayout(true);

			if (klineView != null) {
				klineView.clearSelection();
			}

			periodTabView.refreshContent();
			if (stockData != null) {
				getKlineTypes(stockData.getItemKey());

				// Period 2 asks for multi-day minute history, which arrives through onTrendPushed.
				StockMinuteHistoryMessage request2 = new StockMinuteHistoryMessage();
				request2.setItemKey(stockData.getItemKey());
				request2.initHeader();
				request2.initBody();
				NetworkManager.sendEnvelope(request2, this.mainHandler);
			}
		} else if (period == 3) {
			// The K-line layout is inflated only on first use; the same guard repeats for every
			// K-line period below.
			if (klineLayoutView == null) {
				initKlineLayout();
			}
			klineView.clearSelection();
			periodTabView.refreshContent();
			klineMainView.setStock(stockData);
			klineMainView.selectPeriod(R.string.PeriodDay);
		} else if (period == 4) {
			if (klineLayoutView == null) {
				initKlineLayout();
			}
			klineView.clearSelection();
			periodTabView.refreshContent();
			klineMainView.setStock(stockData);
			klineMainView.selectPeriod(R.string.PeriodWeek);
		} else if (period == 5) {
			if (klineLayoutView == null) {
				initKlineLayout();
			}
			klineView.clearSelection();
			periodTabView.refreshContent();
			klineMainView.setStock(stockData);
			klineMainView.selectPeriod(R.string.PeriodMonth);
		} else if (period == 6) {
			if (klineLayoutView == null) {
				initKlineLayout();
			}
			klineView.clearSelection();
			periodTabView.refreshContent();
			klineMainView.setStock(stockData);
			klineMainView.selectPeriod(R.string.Period5Minute);
		} else if (period == 7) {
			if (klineLayoutView == null) {
				initKlineLayout();
			}
			klineView.clearSelection();
			periodTabView.refreshContent();
			klineMainView.setStock(stockData);
			klineMainView.selectPeriod(R.string.Period15Minute);
		} else if (period == 8) {
			if (klineLayoutView == null) {
				initKlineLayout();
			}
			klineView.clearSelection();
			periodTabView.refreshContent();
			klineMainView.setStock(stockData);
			klineMainView.selectPeriod(R.string.Period30Minute);
		} else if (period == 9) {
			if (klineLayoutView == null) {
				initKlineLayout();
			}
			klineView.clearSelection();
			periodTabView.refreshContent();
			klineMainView.setStock(stockData);
			klineMainView.selectPeriod(R.string.Period60Minute);
		}

		// The time-share periods give the left layout weight 4 and the K-line periods weight 5.
		if (period == 1 || period == 2) {
			leftMainLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 4.0F));
			rightContentLayout.removeAllViews();
			if (rightTabView != null) {
				// An Android view can have only one parent and addView throws
				// IllegalStateException otherwise, so the tab view is detached first;
				// removeAllViews also drops any siblings in that parent.
				if (rightTabView.getParent() != null) {
					((LinearLayout) rightTabView.getParent()).removeAllViews();
				}
				rightContentLayout.addView(rightTabView);
			}

			brushImage.setVisibility(View.GONE);
		} else {
			// The K-line periods reset the setting button, show the indicator list in the right
			// panel and show the brush icon.
			leftMainLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 5.0F));
			settingButton.setTag("setting");
			settingButton.setText(getContext().getResources().getString(R.string.kline_set));

			rightContentLayout.removeAllViews();

			if (indicatorLayout != null) {
				rightContentLayout.addView(indicatorLayout);
			}

			byte stocktype = getStockKind(stockData);

			if (stocktype == STOCK_KIND_NONE || stocktype == STOCK_KIND_STOCK || stocktype == STOCK_KIND_FUND || stocktype == STOCK_KIND_BOND) {
				rightMainLayout.setVisibility(View.VISIBLE);
			} else {
				rightMainLayout.setVisibility(View.GONE);
			}

			brushImage.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The constructor's context, cast to Activity.
	 */
	Activity activity;

	FenshiMainView fenshiMainView;

	public final QuoteObjectStockView getStockView() {
		return stockView;
	}

	/**
	 * Receives the replies to requests sent by requestData and selectPeriod; callbackHandler is
	 * given to child views for their redraw and callback messages.
	 */
	public Handler mainHandler;
	private Handler callbackHandler;

}
