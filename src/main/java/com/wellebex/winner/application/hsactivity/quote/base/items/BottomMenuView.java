/*
 * A bottom action bar for a quote detail screen, offering watchlist add or remove, buy, sell, a
 * margin-trade popup, a "more" popup and a Shanghai/Shenzhen connect toggle. The attribute-set
 * constructor inflates the layout, wires the clicks and builds both popups. updateStock must run
 * before any click, because onClick reads currentStock; it also rebuilds the popups and shows or
 * hides items according to the stock's kind. When a Hong Kong stock's connect channel differs from
 * the toggle, buy or sell records tradeSide and sends a stock query through messageHandler.
 * QuoteMessageHandler and QuoteDataTask then finish the trade through openShanghaiConnectTrade or
 * openShenzhenConnectTrade.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.MenuClickListener;
import com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockView;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.helper.PopupHelper;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade2.TradeEntry;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;

public class BottomMenuView extends LinearLayout implements View.OnClickListener {

    private TextView xycdText;

	private View bankuaiLine;

	private View mingxiLine;

	private QuoteMessage quoteInfo;

	/**
	 * Package-private so the listener and task classes can read it. QuoteDataTask replaces it with
	 * the stock returned by a query.
	 */
	StockPosition currentStock;

	/**
	 * Mirrors whether the stock is in the user's watchlist. updateStock sets it, and each
	 * add/remove click flips it.
	 */
	private boolean inMyStock;
	PopupWindow popMenu;
	PopupWindow marginPopMenu;
	private TextView mingxiText;
	private TextView bankuaiText;
	private TextView f10Text;
	private TextView rzmrText;
	private TextView rqmcText;
	private TextView commonBuyText;
	private TextView commonSellText;
	/**
	 * Passed negated as the fourth argument of every openTrade call. updateStock resets it to
	 * false when the margin button is hidden.
	 */
	boolean isAdvancedOrder = false;
	/**
	 * Set to 1 by buy and 2 by sell for Hong Kong stocks, and read later by the connect-trade
	 * methods after the asynchronous query. With any other value, those methods open no trade.
	 */
	int tradeSide = 0;
	/**
	 * Selects the Shenzhen channel when true and the Shanghai channel when false. updateStock sets
	 * it from the available functions, and the toggle button flips it.
	 */
	boolean isShenzhenThrough = false;
	int defaultTradeType = 0;
	/**
	 * Used only by the xycd item in the margin popup, whose Bundle tag carries the jump id and
	 * trade type.
	 */
	MenuClickListener xycdClickListener = new MenuClickListener(
			new MenuActionListener(this));
	/**
	 * Receives the stock-query responses sent by buy and sell, then hands them to QuoteDataTask.
	 */
	protected ResponseHandler messageHandler = new QuoteMessageHandler(this);
	private LayoutInflater inflater;

	private View rootView;

	private LinearLayout addOrDelLayout;
	LinearLayout buyLayout;
	LinearLayout sellLayout;
	private LinearLayout moreLayout;

	private LinearLayout doubleMarginLayout;
	TextView buyText;
	TextView sellText;
	private ImageView addStockImage;
	private TextView addStockText;
	private LinearLayout doubleHkLayout;
	private ImageView doubleHkImage;
	private TextView doubleHkText;

	// Replaces the {marketType} placeholder with the market of the current stock.
	static String fillMarketType(BottomMenuView view, String url) {
		// The Hong Kong test comes first, so a Hong Kong fund gets "hk". Other funds get "jj", and
		// anything else drops the placeholder, so "a/{marketType}/b" becomes "a//b". currentStock
		// must be set.
		return StringUtils.isHongKongKind(view.currentStock.getQuoteKind()) ? url.replace("{marketType}", "hk")
				: StringUtils.isFund(view.currentStock.getQuote()) ? url.replace("{marketType}", "jj") : url.replace("{marketType}", "");
	}

	/**
	 * Stores "3" as the default trade type, then switches to the first session whose investor kind
	 * is 3.
	 */
	static void setDefaultMarginTrade() {
		AppContext.getInstance().getConfig()
				.setValue("hs_setting_default_trade_type", "3");
		selectTradeType(3);
	}

	/**
	 * Only the attribute-set constructor inflates the layout and builds the popups. With this one,
	 * every view field and the inflater stay null.
	 */
	public BottomMenuView(Context context) {
		super(context);
	}

	public BottomMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = LayoutInflater.from(context);
		// Inflating with attachToRoot set to true returns this view, so rootView is the bar itself
		// and is used as the popup anchor.
		this.rootView = this.inflater.inflate(
				R.layout.quote_bottom_menu_layout, this, true);
		this.addOrDelLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.bmenu_addordel));
		this.buyLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.bmenu_mairu));
		this.sellLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.bmenu_maichu));
		this.moreLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.bmenu_more));

		this.doubleMarginLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.bmenu_double_margin));
		this.buyText = ((TextView) this.rootView.findViewById(R.id.buy_text));
		this.sellText = ((TextView) this.rootView.findViewById(R.id.sell_text));
		this.addStockImage = ((ImageView) this.rootView
				.findViewById(R.id.add_my_stock_btn));
		this.addStockText = ((TextView) this.rootView
				.findViewById(R.id.add_my_stock_text));
		this.doubleHkLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.bmenu_double_hk));
		this.doubleHkImage = ((ImageView) this.rootView
				.findViewById(R.id.bmenu_double_img_hk));
		this.doubleHkText = ((TextView) this.rootView
				.findViewById(R.id.bmenu_double_text_hk));

		this.addOrDelLayout.setOnClickListener(this);
		this.buyLayout.setOnClickListener(this);
		this.sellLayout.setOnClickListener(this);
		this.moreLayout.setOnClickListener(this);
		this.doubleMarginLayout.setOnClickListener(this);
		this.doubleHkLayout.setOnClickListener(this);
		// The popups are built here so that bankuaiText and the other popup views exist before
		// updateStock touches them.
		initPopMenu();
		initMarginPopMenu();
	}

	public final void updateStock(StockPosition stock) {
		this.currentStock = stock;
		// The watchlist lookup picks the icon and label, "删除自选" for remove or "添加自选" for add, that
		// the add/remove click later flips.
		this.inMyStock = AppContext.getInstance().getUserStore()
				.isMyStock(stock.getQuote());
		if (this.inMyStock) {
			this.addStockImage.setImageResource(R.drawable.del_my_stock_btn);
			this.addStockText.setText("删除自选");
		} else {
			this.addStockImage.setImageResource(R.drawable.add_my_stock_btn);
			this.addStockText.setText("添加自选");
		}
		// All four buttons are shown again first, so a button hidden for the previous stock does
		// not carry over.
		this.addOrDelLayout.setVisibility(0);
		this.buyLayout.setVisibility(0);
		this.sellLayout.setVisibility(0);
		this.moreLayout.setVisibility(0);
		// The popups are rebuilt from fresh views before the hides below, which target bankuaiText
		// and bankuaiLine in popMenu. Rebuilding after those hides would undo them.
		initPopMenu();
		initMarginPopMenu();
		int i = stock.getQuoteKind();

		// Block, index and option kinds get no buy or sell, and the add/remove button takes a
		// different background.
		if ((StringUtils.isBlockKind(stock.getQuoteKind()))
				|| (StringUtils.isIndexKind(stock.getQuoteKind()))
				|| (StringUtils.isOptionKind(stock.getQuoteKind()))) {
			this.buyLayout.setVisibility(8);
			this.sellLayout.setVisibility(8);
			this.addOrDelLayout.setBackgroundColor(-898729);

		} else {
			this.addOrDelLayout.setBackgroundColor(-789516);
		}

		// Index, fund-kind and block stocks lose the "more" button.
		if ((StringUtils.isIndexKind(stock.getQuoteKind()))
				|| (StringUtils.isFundKind(i)) || (StringUtils.isBlockKind(i))) {
			this.moreLayout.setVisibility(8);

		}

		// The margin button appears only for stocks that are none of index, bond, fund, warrant,
		// block or Hong Kong, and only when desktop items contain "1-21-9".
		if (!((StringUtils.isIndexKind(i)) || (StringUtils.isBond(stock.getQuote())) || (StringUtils.isFundKind(i))
				|| (StringUtils.isWarrantKind(i)) || (StringUtils.isBlockKind(i))
				|| (StringUtils.isHongKongKind(i)) || (StringUtils.isFund(stock
				.getQuote())))) {
			if (AppContext.getInstance().getDbHelper().getDesktopItems()
					.containsKey("1-21-9")) {
				this.doubleMarginLayout.setVisibility(0);

			} else {
				this.doubleMarginLayout.setVisibility(8);
			}
		} else {
			this.doubleMarginLayout.setVisibility(8);
			this.isAdvancedOrder = false;
		}

		// Funds, warrants and bonds drop the related-block item from the "more" popup.
		if ((StringUtils.isFund(stock
				.getQuote()))
				|| (StringUtils.isWarrant(stock
						.getQuote()))
				|| (StringUtils
						.isBond(stock
								.getQuote()))) {
			this.bankuaiText.setVisibility(8);

		}

		if (StringUtils.isHongKongStock(stock
				.getQuote())) {
			this.bankuaiLine.setVisibility(8);
			this.bankuaiText.setVisibility(8);
			this.doubleHkLayout.setVisibility(0);
			HashMap functionMap = AppContext.getInstance().getQuoteCache()
					.getFunctionsByName();
			// With both connect functions present, the toggle stays visible and starts on the
			// stock's own channel. A stock of neither connect type keeps the previous
			// isShenzhenThrough value.
			if ((functionMap.containsKey("1-21-39"))
					&& (functionMap.containsKey("1-21-58"))) {
				if (StringUtils.isShanghaiConnect(i)) {
					this.doubleHkLayout.setBackgroundColor(getResources()
							.getColor(R.color.hk_hg_bg));
					this.doubleHkImage
							.setImageResource(R.drawable.stock_detail_double_hk_hg);
					this.doubleHkText.setText("沪港通");
					this.isShenzhenThrough = false;

				} else if (StringUtils.isShenzhenConnect(i)) {
					this.doubleHkLayout.setBackgroundColor(getResources()
							.getColor(R.color.hk_sg_bg));
					this.doubleHkImage
							.setImageResource(R.drawable.stock_detail_double_hk_sg);
					this.doubleHkText.setText("深港通");
					this.isShenzhenThrough = true;

				}

			} else {
				// With one function, the channel is fixed to it and the toggle is hidden. With
				// neither, isShenzhenThrough keeps its previous value.
				if (functionMap.containsKey("1-21-39")) {
					this.isShenzhenThrough = false;
				} else if (functionMap.containsKey("1-21-58")) {
					this.isShenzhenThrough = true;
				}
				this.doubleHkLayout.setVisibility(8);
			}
		} else {
			this.doubleHkLayout.setVisibility(8);
		}

		if (StringUtils.isFund(stock
				.getQuote())) {
			this.bankuaiLine.setVisibility(8);
			this.bankuaiText.setVisibility(8);

		}

	}

	public final void setQuoteInfo(QuoteMessage quoteMessage) {
		this.quoteInfo = quoteMessage;
	}

	/**
	 * Builds a new 90dp-wide popup on each call and replaces the earlier one. Each item gets a
	 * quarter of the screen width, or a fifth when function "1-23-1" exists; for example, 1080 px
	 * gives 270 px or 216 px.
	 */
	private void initPopMenu() {
		View view = this.inflater.inflate(
				R.layout.quote_bottom_popmenu_layout, null);
		this.popMenu = new PopupWindow(view, StringUtils.dip2px(90.0F),
				LayoutParams.WRAP_CONTENT);
		// A background drawable is set together with outside-touchable, so that a touch outside
		// the popup dismisses it.
		this.popMenu.setBackgroundDrawable(new ColorDrawable());
		this.popMenu.setFocusable(true);
		this.popMenu.setOutsideTouchable(true);
		BottomMenuClickListener bottomMenuClickListener = new BottomMenuClickListener(
				this);

		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		int num = (int) (metrics.widthPixels / 4);
		if (AppContext.getInstance().getDbHelper().hasFunction("1-23-1")) {
			num = (int) (metrics.widthPixels / 5);
		}

		this.mingxiText = (TextView) view
				.findViewById(R.id.widget_menu_mingxi);
		this.mingxiLine = view.findViewById(R.id.mingxi_line);
		this.mingxiText.setOnClickListener(bottomMenuClickListener);
		setViewWidth(this.mingxiText, num);
		this.bankuaiText = (TextView) view
				.findViewById(R.id.widget_menu_guanlianbankuai);
		bankuaiText.setOnClickListener(bottomMenuClickListener);
		this.bankuaiLine = view.findViewById(R.id.bankuai_line);
		setViewWidth(this.bankuaiText, num);

		this.f10Text = (TextView) view.findViewById(R.id.widget_menu_f10);
		this.f10Text.setOnClickListener(bottomMenuClickListener);
		setViewWidth(this.f10Text, num);
	}

	/**
	 * Uses the same sizing as the "more" popup. Dismissing this popup runs MenuDismissListener,
	 * which restores the buy and sell buttons.
	 */
	private void initMarginPopMenu() {
		View view = this.inflater.inflate(
				R.layout.quote_margin_bottom_popmenu_layout, null);
		this.marginPopMenu = new PopupWindow(view, StringUtils.dip2px(90.0F),
				LayoutParams.WRAP_CONTENT);
		this.marginPopMenu.setBackgroundDrawable(new ColorDrawable());
		this.marginPopMenu.setFocusable(true);
		this.marginPopMenu.setOutsideTouchable(true);
		this.marginPopMenu.setOnDismissListener(new MenuDismissListener(this));
		BottomMenuClickListener bottomMenuClickListener = new BottomMenuClickListener(
				this);

		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		int num = (int) (metrics.widthPixels / 4);
		if (AppContext.getInstance().getDbHelper().hasFunction("1-23-1")) {
			num = (int) (metrics.widthPixels / 5);
		}

		this.rzmrText = (TextView) view.findViewById(R.id.widget_menu_rzmr);
		this.rzmrText.setOnClickListener(bottomMenuClickListener);
		setViewWidth(this.rzmrText, num);

		this.rqmcText = (TextView) view.findViewById(R.id.widget_menu_rqmc);
		setViewWidth(this.rqmcText, num);
		this.rqmcText.setOnClickListener(bottomMenuClickListener);

		this.commonBuyText = (TextView) view
				.findViewById(R.id.widget_menu_commonbuy);
		setViewWidth(this.commonBuyText, num);
		this.commonBuyText.setOnClickListener(bottomMenuClickListener);

		this.commonSellText = (TextView) view
				.findViewById(R.id.widget_menu_commonsell);
		setViewWidth(this.commonSellText, num);
		this.commonSellText.setOnClickListener(bottomMenuClickListener);

		// Unlike the other items, xycd goes through xycdClickListener and carries a Bundle tag
		// with jump id "1-21-4-5" and trade type 3.
		this.xycdText = (TextView) view.findViewById(R.id.widget_menu_xycd);
		setViewWidth(this.xycdText, num);
		Bundle bundle = new Bundle();
		bundle.putString("jumpId", "1-21-4-5");
		bundle.putInt("tradeType", 3);
		this.xycdText.setTag(bundle);
		this.xycdText.setOnClickListener(this.xycdClickListener);
	}

	/**
	 * A null view is ignored. A width of zero or less keeps the existing width, but the params are
	 * still reapplied. The view must already have layout params.
	 */
	private static void setViewWidth(View v, int width) {
		if (v != null) {
			ViewGroup.LayoutParams params = v.getLayoutParams();
			if (width > 0) {
				params.width = width;
			}
			v.setLayoutParams(params);
		}
	}

	/**
	 * Dispatches by the id of the clicked layout. Analytics events are sent only when the
	 * "talkigdata_enable" config value is "1".
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		String talkingFlag = AppContext.getInstance().getConfig()
				.getValue("talkigdata_enable");
		switch (view.getId()) {
		case R.id.bmenu_double_margin:
			if (talkingFlag.equals("1"))
				TCAgent.onEvent(view.getContext(), "200023");
			// The y offset equals the bar's height.
			this.marginPopMenu.showAtLocation(this.rootView, 83, 0,
					this.rootView.getHeight());

			break;
		case R.id.bmenu_double_hk:
			// The toggle reacts only when the quote-page tab-title config value contains "4". Each
			// accepted click flips the channel along with its color, icon and label.
			if (!AppContext.getInstance().getConfig()
					.getValue(ConfigManager.quotePageTabTitleKey).contains("4")) {
				return;
			}
			if (this.isShenzhenThrough) {
				this.isShenzhenThrough = false;
				this.doubleHkLayout.setBackgroundColor(getResources().getColor(
						R.color.hk_hg_bg));
				this.doubleHkImage
						.setImageResource(R.drawable.stock_detail_double_hk_hg);
				this.doubleHkText.setText("沪港通");
				break;
			}
			this.isShenzhenThrough = true;
			this.doubleHkLayout.setBackgroundColor(getResources().getColor(
					R.color.hk_sg_bg));
			this.doubleHkImage
					.setImageResource(R.drawable.stock_detail_double_hk_sg);
			this.doubleHkText.setText("深港通");

			break;

		// Stores trade type 1 as the default and switches sessions before opening the trade. For
		// fund kinds, the code comes from quoteInfo, so setQuoteInfo must have been called.
		case R.id.bmenu_mairu:
			if (talkingFlag.equals("1"))
				TCAgent.onEvent(view.getContext(), "200019");
			intent.putExtra("tradeType", 1);
			setDefaultBuy();
			HashMap map = null;
			if (StringUtils.isFundKind(this.currentStock.getQuoteKind())) {
				map = new HashMap<String, String>();
				map.put("code", this.quoteInfo.getCodeInfo().getCode());
			}
			if (StringUtils
					.isHongKongStock(this.currentStock
							.getQuote())) {
				this.tradeSide = 1;
				if ((StringUtils
						.isShenzhenConnect(this.currentStock
								.getQuote().getType()))
						|| (StringUtils
								.isShanghaiConnect(this.currentStock
										.getQuote().getType()))) {
					// For example, a Shanghai-connect stock with the toggle on Shanghai opens
					// trading directly. With the toggle on Shenzhen, it queries the symbol and
					// finishes in QuoteDataTask with tradeSide 1.
					if (((this.isShenzhenThrough) && (StringUtils
							.isShenzhenConnect(this.currentStock
									.getQuote().getType())))
							|| ((!this.isShenzhenThrough) && (StringUtils
									.isShanghaiConnect(this.currentStock
											.getQuote().getType())))) {
						TradeEntry.getInstance().openTrade(getContext(),
								this.currentStock.getQuoteSymbol(),
								this.currentStock.getQuoteKind() + "",
								!this.isAdvancedOrder, true, map);
						break;
					}
					TradeRequests2.requestStockQuery(this.messageHandler, 2, this.currentStock
							.getQuoteSymbol().toString());

					break;
				}
				// A Hong Kong stock of neither connect type is refused with the "main board not
				// supported" toast.
				StringUtils.showToast("不支持港股主板交易");

				break;
			}
			TradeEntry.getInstance()
					.openTrade(getContext(), this.currentStock.getQuoteSymbol(),
							this.currentStock.getQuoteKind() + "", !this.isAdvancedOrder,
							true, map);

			break;
		// Mirrors buy, including storing default trade type 1, but uses tradeSide 2 and passes
		// false as the fifth argument to openTrade.
		case R.id.bmenu_maichu:
			if (talkingFlag.equals("1"))
				TCAgent.onEvent(view.getContext(), "200020");
			HashMap map2 = null;
			intent.putExtra("tradeType", 1);
			setDefaultBuy();

			if (StringUtils.isFundKind(this.currentStock.getQuoteKind())) {
				map2 = new HashMap<String, String>();
				map2.put("code", this.quoteInfo.getCodeInfo().getCode());
			}
			if (StringUtils
					.isHongKongStock(this.currentStock
							.getQuote())) {
				this.tradeSide = 2;
				if ((StringUtils
						.isShenzhenConnect(this.currentStock
								.getQuote().getType()))
						|| (StringUtils
								.isShanghaiConnect(this.currentStock
										.getQuote().getType()))) {
					if (((this.isShenzhenThrough) && (StringUtils
							.isShenzhenConnect(this.currentStock
									.getQuote().getType())))
							|| ((!this.isShenzhenThrough) && (StringUtils
									.isShanghaiConnect(this.currentStock
											.getQuote().getType())))) {
						TradeEntry.getInstance().openTrade(getContext(),
								this.currentStock.getQuoteSymbol(),
								this.currentStock.getQuoteKind() + "",
								!this.isAdvancedOrder, false, map2);
						break;
					}
					TradeRequests2.requestStockQuery(this.messageHandler, 2, this.currentStock
							.getQuoteSymbol().toString());

					break;
				}
				StringUtils.showToast("不支持港股主板交易");
				break;
			}

			TradeEntry.getInstance()
					.openTrade(getContext(), this.currentStock.getQuoteSymbol(),
							this.currentStock.getQuoteKind() + "", !this.isAdvancedOrder,
							false, map2);

			break;
		case R.id.bmenu_addordel:
			if (talkingFlag.equals("1"))
				TCAgent.onEvent(view.getContext(), "200021");
			// The label and inMyStock flip whatever the store call returns. The toast and popup
			// dismissal happen only when the call succeeds and the quote is non-null.
			if (this.inMyStock) {
				if ((AppContext.getInstance().getUserStore()
						.removeStockByCode(this.currentStock.getQuoteSymbol()))
						&& (this.currentStock
								.getQuote() != null)) {
					StringUtils.showToast(this.currentStock.getStockName() + " 删除成功");
					PopupHelper.dismissPopup();

				}
				this.addStockImage.setImageResource(R.drawable.add_my_stock_btn);
				this.addStockText.setText("添加自选");
				this.inMyStock = false;

			} else {
				if ((AppContext.getInstance().getUserStore()
						.addMyStock(this.currentStock
								.getQuote())) && (this.currentStock
						.getQuote() != null)) {
					StringUtils.showToast(this.currentStock.getStockName() + " 添加成功");
					PopupHelper.dismissPopup();

				}
				this.addStockImage.setImageResource(R.drawable.del_my_stock_btn);
				this.addStockText.setText("删除自选");
				this.inMyStock = true;
			}

			// When the current page is the watchlist view, it collapses its current page after the
			// change.
			if (PageNavigator.getInstance().getCurrentView().getClass() == MyStockView.class) {
				((MyStockView) PageNavigator.getInstance().getCurrentView()).collapseCurrentPage();
			}
			break;

		case R.id.bmenu_more:
			if (talkingFlag.equals("1"))
				TCAgent.onEvent(view.getContext(), "200014");
			this.popMenu.showAtLocation(this.rootView, 85, 0,
					this.rootView.getHeight());
			break;
		default:
			break;

		}

	}

	/**
	 * Stores "1" as the default trade type, then switches to the first session whose investor kind
	 * is 1.
	 */
	static void setDefaultBuy() {
		AppContext.getInstance().getConfig()
				.setValue("hs_setting_default_trade_type", "1");
		selectTradeType(1);
	}

	// Switches to the first trade session of the given trade type, unless the current one already is.
	private static void selectTradeType(int tradeType) {

		List<ClientSession> list = AppContext.getInstance().getTradeManager()
				.getSessions();
		// Does nothing when there are no sessions or when the current session already has the
		// kind. Otherwise, the first match in list order wins; for example, kinds [1, 3] with
		// tradeType 3 select the second session. With no match, the session stays unchanged.
		if ((list != null)
				&& (list.size() > 0)
				&& (AppContext.getInstance().getTradeManager().getCurrentSession()
						.getInvestorType().getKind() != tradeType)) {
			int size = list.size();
			for (int num = 0; num < size; num++) {

				ClientSession session = list.get(num);

				if (tradeType == list.get(num).getInvestorType()
						.getKind()) {
					AppContext.getInstance().getTradeManager()
							.setCurrentSession(session);
					return;
				}
			}
		}
	}

	/**
	 * Called by QuoteDataTask once the query reply has replaced currentStock. A Shanghai-connect
	 * stock opens a buy for tradeSide 1 or a sell for tradeSide 2; other types only get a toast.
	 */
	static void openShanghaiConnectTrade(BottomMenuView view) {
		new Intent().putExtra("tradeType", 1);
		if (StringUtils.isShanghaiConnect(view.currentStock.getQuote().getType())) {
			if (view.tradeSide == 1) {
				TradeEntry.getInstance().openTrade(view.getContext(),
						view.currentStock.getQuoteSymbol(),
						"" + view.currentStock.getQuoteKind(),
						!view.isAdvancedOrder, true, null);
			} else if (view.tradeSide == 2) {
				TradeEntry.getInstance().openTrade(view.getContext(),
						view.currentStock.getQuoteSymbol(),
						"" + view.currentStock.getQuoteKind(),
						!view.isAdvancedOrder, false, null);
			}
		} else if (StringUtils.isShenzhenConnect(view.currentStock.getQuote().getType())) {
			StringUtils.showToast("此代码不允许做沪港通业务");
		} else {
			StringUtils.showToast("不支持港股主板交易");
		}
	}

	/**
	 * The Shenzhen counterpart of openShanghaiConnectTrade: Shanghai-connect stocks are refused
	 * with a toast, and Shenzhen-connect stocks trade on tradeSide.
	 */
	static void openShenzhenConnectTrade(BottomMenuView view) {
		new Intent().putExtra("tradeType", 1);
		if (StringUtils.isShanghaiConnect(view.currentStock.getQuote().getType())) {
			StringUtils.showToast("此代码不允许做深港通业务");
		} else if (StringUtils.isShenzhenConnect(view.currentStock.getQuote().getType())) {
			if (view.tradeSide == 1) {
				TradeEntry.getInstance().openTrade(view.getContext(),
						view.currentStock.getQuoteSymbol(),
						"" + view.currentStock.getQuoteKind(),
						!view.isAdvancedOrder, true, null);
			} else if (view.tradeSide == 2) {
				TradeEntry.getInstance().openTrade(view.getContext(),
						view.currentStock.getQuoteSymbol(),
						"" + view.currentStock.getQuoteKind(),
						!view.isAdvancedOrder, false, null);
			}
		} else {
			StringUtils.showToast("不支持港股主板交易");
		}
	}
}
