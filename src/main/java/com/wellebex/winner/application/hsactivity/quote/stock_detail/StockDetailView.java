/*
 * Builds and drives a quote detail screen for one security, made of a fenshi chart, a K-line chart
 * with a period tab strip, and a right-hand panel that switches between FivePriceInfoView and
 * ChengjiaomingxiLayout. setStock must run first. It picks a popup detail layout by quote kind,
 * inflates and wires the charts and panels, applies the saved fuquan setting and builds the tab
 * strip. Later packets arrive through the update methods, which pass each one to whichever child
 * views exist. Request methods send queries whose replies go to dataHandler, while updateHandler
 * is shared with the chart and deal views. Two popups are managed: a dimmed detail window centred
 * on the head view, and a minute-period menu that is built once and then reused.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.packet.ItemKey;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.StockMinuteHistoryMessage;
import com.wellebex.protocol.packet.TimeSeriesBase;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.field.QuoteResponse;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateDataListener;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInfoView;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineViewMain;
import com.wellebex.winner.application.hsactivity.quote.main.view.ChengjiaomingxiLayout;
import com.wellebex.winner.application.hsactivity.quote.main.view.FenshiMainView;
import com.wellebex.winner.application.hsactivity.quote.main.view.StockDetailLandscapeActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.application.widget.TabChangeListener;
import com.wellebex.winner.application.widget.TabStyles;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class StockDetailView extends LinearLayout {
    LinearLayout stockDetailLayout;
    /**
     * Resource id of the active chart period; set to R.string.mt_FenShi when the tab strip is
     * first built, and to a minute-period string id by selectPeriod.
     */
    int currentPeriod;
    private PopupWindow closeWindow;
    private FenshiMainView fenshiMainRef;
    private FenshiView fenshiView;
    private KlineViewMain klineViewRef;
    /**
     * Set by setStock and checked by most update and request methods, which do nothing while it is
     * null.
     */
    StockPosition stock;
    /**
     * Anchor for the detail popup and source of the divisor used for the turnover figure in
     * updateKlineHead.
     */
    ColligateHeadView headView;
    PopupWindow moreWindow;
    MyTabView rightTabView;
    private ColligateDataListener colligateDetailView;
    private ColligateDataListener colligateExtraView;
    FivePriceInfoView fivePriceView;
    ChengjiaomingxiLayout dealDetailView;
    private FenshiMainView fenshiMainView;
    /**
     * Copy of the is_show_five_day config flag; together with the quote kind it decides whether a
     * five-day tab is added.
     */
    boolean showFiveDay;

    /**
     * Last tab of the strip, the Minute slot; selectPeriod rewrites its text with the chosen
     * minute period.
     */
    TextView lastTabText;
    KlineViewMain klineView;
    String[] tabTitles;
    private View tabViewRoot;
    MyTabView tabView;
    LinearLayout fenshiClickHead;
    LinearLayout klineClickHead;
    /**
     * Declared as private final bytes with constant initializers, so they are compile-time
     * constants and can serve as case labels in setStock's switch.
     */
    private final byte kindStock = 0;
    private final byte kindIndex = 1;
    private final byte kindFuture = 2;
    private final byte kindOption = 3;
    private final byte kindFutureMain = 7;
    private final byte kindFund = 8;
    private View detailView;
    int pendingIndex = 0;
    String periodLabel = "";


    public StockDetailView(Context context) {
        super(context);
    }

    public StockDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Order matters: selectTab uses an index past the tab count as a position in this array, so
     * the first slot is the 5-minute entry.
     */
    private int[] minuteTabIds = {
            R.id.colligate_5_minu, R.id.colligate_15_minu, R.id.colligate_30_minu,
            R.id.colligate_60_minu
    };

    /**
     * Accepts either a period string id or the matching popup item id, because both reach this
     * method. For a known period it shows loading, switches the K-line, records currentPeriod and
     * periodLabel, and relabels and selects the Minute tab; any other id returns false and changes
     * nothing.
     */
    public boolean selectPeriod(int period) {
        switch (period) {
            case R.string.Period5Minute:
            case R.id.colligate_5_minu:
                tabView.showLoading();
                klineView.selectPeriod(R.string.Period5Minute);
                currentPeriod = R.string.Period5Minute;
                lastTabText.setText("5分");
                periodLabel = "5分";
                tabView.selectView(lastTabText);
                break;
            case R.string.Period15Minute:
            case R.id.colligate_15_minu:
                tabView.showLoading();
                klineView.selectPeriod(R.string.Period15Minute);
                currentPeriod = R.string.Period15Minute;
                lastTabText.setText("15分");
                periodLabel = "15分";
                tabView.selectView(lastTabText);
                break;
            case R.string.Period30Minute:
            case R.id.colligate_30_minu:
                tabView.showLoading();
                klineView.selectPeriod(R.string.Period30Minute);
                currentPeriod = R.string.Period30Minute;
                lastTabText.setText("30分");
                periodLabel = "30分";
                tabView.selectView(lastTabText);
                break;
            case R.string.Period60Minute:
            case R.id.colligate_60_minu:
                tabView.showLoading();
                klineView.selectPeriod(R.string.Period60Minute);
                currentPeriod = R.string.Period60Minute;
                lastTabText.setText("60分");
                periodLabel = "60分";
                tabView.selectView(lastTabText);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Cached copy of the kline_fuquan_type setting, so refreshFuquan can tell whether the stored
     * value has changed; its default matches the default used when reading the setting.
     */
    private String fuquanType = "1";

    /**
     * Stores the value in user settings before redrawing, so the choice persists even when the
     * value has no case below. klineViewRef must already be set by setStock.
     */
    private void applyFuquan(int value) {
        AppContext.getInstance().getUserManager().getSettings()
                .put("kline_fuquan_type", Integer.valueOf(value));

        // Maps setting 0 to updateKline(3, 0), 1 to updateKline(0, 0) and 2 to updateKline(1, 0);
        // any other value only gets stored.
        switch (value) {
            case 0:
                klineViewRef.updateKline(3, 0);
                break;
            case 1:
                klineViewRef.updateKline(0, 0);
                break;
            case 2:
                klineViewRef.updateKline(1, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Receives tab switches from the main period strip built in setStock.
     */
    TabChangeListener tabListener = new TabSwitchListener(this);

    /**
     * Shared with the fenshi view, the deal-detail view and the K-line view, which send it
     * messages that update this view.
     */
    private Handler updateHandler = new StockDetailMessageHandler(this);

    /**
     * Index 0 does nothing. Indexes from 1 to size-1 click tab index-1, so the last (Minute) tab
     * is never clicked directly. Indexes from size to size+3 pick a minute period instead: with 6
     * tabs, index 7 gives minuteTabIds[1], the 15-minute period. Larger indexes are ignored.
     */
    public void selectTab(int index) {
        List<TextView> tabs = tabView.getTabViews();
        if (index > 0 && index < tabs.size()) {
            tabView.disableTabs();
            tabs.get(index - 1).performClick();
        } else if (index >= tabs.size()
                && index < tabs.size() + minuteTabIds.length) {
            // Tabs are disabled before the switch, as in the branch above.
            tabView.disableTabs();
            selectPeriod(minuteTabIds[index - tabs.size()]);
        }
    }

    /**
     * Tries to match by tab text first and falls back to treating index as a period id for
     * selectPeriod. If that also fails, the first tab is clicked.
     */
    public void selectTabByName(int index, String name) {
        List<TextView> tabs = tabView.getTabViews();
        tabView.disableTabs();
        // Stops before the last tab, whose text selectPeriod rewrites, so a minute period is never
        // matched by name here.
        for (int i = 0; i < tabs.size() - 1; i++) {
            TextView tx = tabs.get(i);
            if (tx.getText().toString().trim().equals(name)) {
                tx.performClick();
                return;
            }
        }
        // Here index must be a period string id or popup item id, not a tab position.
        boolean success = selectPeriod(index);
        if (!success) {
            tabs.get(0).performClick();
        }
    }

    /**
     * Re-applies the setting only when the stored string differs from the cached one, avoiding a
     * K-line redraw on every call.
     */
    public void refreshFuquan(){
        String fuquanString = AppContext.getInstance().getUserManager().getSettings().getString("kline_fuquan_type", "1");
        if(!fuquanType.equals(fuquanString)){
            fuquanType = fuquanString;
            // Integer.valueOf throws NumberFormatException if the stored text is not a whole
            // number.
            applyFuquan(Integer.valueOf(fuquanType).intValue());
        }
    }

    public int getCurrentPeriod() {
        return currentPeriod;
    }

    View.OnClickListener detailClickListener = new CloseClickListener(this);

    /**
     * Rebuilds the whole view for a new stock; it can be called again, and on later calls the
     * K-line view and, when the tab count is unchanged, the tab strip are reused.
     */
    public void setStock(StockPosition stockQuote, ColligateHeadView headView) {
        this.stock = stockQuote;
        this.headView = headView;
        if (stock == null) {
            detailView = null;
        } else {
            // 根据行情类别选择详情布局
            int kind;
            // Order decides ties: a kind matching both the index and the stock tests becomes
            // kindIndex. The fund test looks at getQuote rather than the quote kind, and anything
            // unmatched falls back to kindStock.
            if (StringUtils.isIndex(stock.getQuoteKind())) {
                kind = kindIndex;
            } else if (StringUtils.isStockKind(stock.getQuoteKind())) {
                kind = kindStock;
            } else if (StringUtils.isFuture(stock.getQuoteKind())) {
                kind = kindFuture;
            } else if (StringUtils.isOption(stock.getQuoteKind())) {
                kind = kindOption;
            } else if (StringUtils.isFuturesKind(stock.getQuoteKind())) {
                kind = kindFutureMain;
            } else if (StringUtils.isFund(stock.getQuote())) {
                kind = kindFund;
            } else {
                kind = kindStock;
            }
            switch (kind) {
                case kindStock:
                    detailView = inflate(getContext(),
                            R.layout.quote_colligate_stock_main_view, null);
                    break;
                case kindIndex:
                    detailView = inflate(getContext(),
                            R.layout.quote_colligate_index_detail_down_view, null);
                    break;
                case kindFuture:
                    detailView = inflate(getContext(),
                            R.layout.quote_colligate_future_detail_down_view, null);
                    break;
                case kindOption:
                    detailView = inflate(getContext(),
                            R.layout.quote_colligate_option_main_view, null);
                    break;
                case kindFutureMain:
                    detailView = inflate(getContext(),
                            R.layout.quote_colligate_future_main_view, null);
                    break;
                case kindFund:
                    detailView = inflate(getContext(),
                            R.layout.quote_colligate_fund_detail_down_view, null);
                    break;
                default:
                    detailView = inflate(getContext(),
                            R.layout.quote_colligate_stock_main_view, null);
                    break;
            }
            if (detailView != null) {

                // The found view is cast to the listener interface and only made visible when it
                // is also a View. showWindow later shows this detailView in a popup.
                colligateDetailView = (ColligateDataListener) detailView.findViewById(R.id.quote_colligate_detail_view);
                if(colligateDetailView instanceof View){
                    ((View) colligateDetailView).setVisibility(VISIBLE);
                }
            }
        }

        stockDetailLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.stock_detail_view, null);

        fenshiMainView = (FenshiMainView) stockDetailLayout.findViewById(R.id.fen_shi_main_view);
        fenshiMainView.setOnClickListener(new FenshiClickListener(this));

        // The fenshi view is given the stock and updateHandler and stored as fenshiMainRef only
        // when a stock is present; its quote panels are hidden during setup and then shown on the
        // next line.
        if (fenshiMainView != null && stock != null) {
            fenshiMainView.initViews(getContext(),false,false);
            fenshiView = (FenshiView) fenshiMainView
                    .findViewById(R.id.fenshi_view);
            fenshiView.setQuote(stock);
            fenshiMainView.setCurrentStock(stock.getQuote());
            fenshiMainView.hideQuotePanels();
            fenshiMainRef = fenshiMainView;
            fenshiView.setMessageHandler(updateHandler);
        }

        fenshiMainView.showQuotePanels();

        rightTabView = (MyTabView) stockDetailLayout.findViewById(R.id.rightTabView);

        //当是指数的时候 隐藏
        if(StringUtils.isIndex(stock.getQuoteKind())){
            rightTabView.setVisibility(View.GONE);
        }

        fivePriceView = new FivePriceInfoView(getContext());
        fivePriceView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        dealDetailView = new ChengjiaomingxiLayout(getContext());
        //提供成交明细相关界面
        dealDetailView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        dealDetailView.setModel(stock);
        dealDetailView.setHandler(updateHandler);

        // Right-panel tabs: Hong Kong codes get both tabs only when is_support_hk_multi_level is
        // set and otherwise only 明细; index codes get only 明细; all others get 五档 and 明细.
        boolean is_support_hk_multi_level = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");
        String[] rightTabTitles = {"五档", "明细"};
        if(StringUtils.isHk(stock.getQuote().getCodeType())){
            if (!is_support_hk_multi_level) {
                rightTabTitles = new String[]{"明细"};
            } else {
                rightTabTitles = new String[]{"五档", "明细"};
            }
        }else if(StringUtils.isIndexCode(stock.getQuote())){
               rightTabTitles = new String[]{"明细"};
        }else{
            rightTabTitles = new String[]{"五档", "明细"};//非港股和非指数五档和明细
        }

        rightTabView.setTabs(rightTabTitles, 14, 30, TabStyles.DEFAULT, 0);
        rightTabView.resetContentMargin();
        rightTabView.setTabMargins(0, 0);
        rightTabView.expandContent();
        rightTabView.addDivider();
        rightTabView.setTabChangeListener(new TabSelectListener(this));

        // 默认选中五档面板，没有五档时选中明细面板
        if (StringUtils.isHk(stock.getQuote().getCodeType())) {
            // The starting content matches the first tab chosen above. Only the Hong Kong
            // multi-level branch leaves out requestData here; the other branches subscribe right
            // away.
            if (is_support_hk_multi_level) {
                rightTabView.setContent(fivePriceView);
                fivePriceView.setListener(new SelectionRefreshListener(this));
            } else {
                rightTabView.setContent(dealDetailView);
                requestData();
            }
        }else if(StringUtils.isIndexCode(stock.getQuote())){
            rightTabView.setContent(dealDetailView);
            requestData();
        }else{
            rightTabView.setContent(fivePriceView);
            fivePriceView.setListener(new ValueChangeRefreshListener(this));
            requestData();
        }


        // Created only once, so later setStock calls reuse the same K-line view and just give it
        // the new stock.
        if (klineView == null) {
            klineView = new KlineViewMain(getContext());
            klineView.setBackgroundColor(getResources().getColor(R.color.white_list_bg));
        }
        if (klineView != null && stock != null) {
            klineView.setStock(stock);
            klineViewRef = klineView;
        }
        klineView.initView(false);//初始化
        klineView.getKlineView().setInvalidateHandler(updateHandler);
        klineView.setOnClickListener(new KlineClickListener(this));

        // Applies the saved setting at once and also syncs the cache, so refreshFuquan reacts only
        // to later changes.
        fuquanType = AppContext.getInstance().getUserManager()
                .getSettings()
                        .getString("kline_fuquan_type", "1");
        applyFuquan(Integer.valueOf(fuquanType).intValue());
        List<String> tabTitles = new ArrayList<String>();


        // 读取是否显示五日图的配置
        boolean is_show_five_day =false;
        // Compared exactly with "true", so any other text, including a different letter case,
        // turns the five-day tab off.
        String  fiveDay_str = AppContext.getInstance().getConfig().getString("is_show_five_day");

        if(fiveDay_str.equals("true")){
            is_show_five_day = true;
        }else{
            is_show_five_day = false;
        }
        showFiveDay = is_show_five_day;
        // Tab order is FenShi, optional FiveDay, Day, Week, Month, Minute: six tabs with five-day,
        // five without. The Minute tab stays last because lastTabText and selectTab depend on
        // that.
        tabTitles.add(getContext().getResources().getString(
                R.string.mt_FenShi));

        if (StringUtils.supportsFiveDay(stock.getQuoteKind())
                && showFiveDay
                ) {
            tabTitles.add(getContext().getResources().getString(
                    R.string.mt_FiveDay));
        }


        tabTitles.add(getContext().getResources().getString(R.string.PeriodDay));
        tabTitles.add(getContext().getResources().getString(R.string.PeriodWeek));
        tabTitles.add(getContext().getResources().getString(R.string.PeriodMonth));
        tabTitles.add(getContext().getResources().getString(R.string.Minute));
        // Copied into the field that keeps the titles of the current strip.
        this.tabTitles = new String[tabTitles.size()];
        for (int i = 0; i < tabTitles.size(); i++) {
            this.tabTitles[i] = tabTitles.get(i);
        }
        // The strip is rebuilt only when it does not exist yet or the tab count changed, for
        // example when moving from a stock with a five-day tab to one without.
        if (tabView == null
                || tabView.getTabViews().size() != this.tabTitles.length) {
            // The old strip is removed so only one is attached. currentPeriod is reset only on the
            // first build, so a rebuild keeps the current period.
            if (tabViewRoot != null) {
                removeView(tabViewRoot);
            }else {
                currentPeriod = R.string.mt_FenShi;
            }
            tabViewRoot = View.inflate(getContext(),
                    R.layout.quote_stockdetail_tab_view, null);
            fenshiClickHead = (LinearLayout) tabViewRoot
                    .findViewById(R.id.LL_fenshi_click_head);
            klineClickHead = (LinearLayout) tabViewRoot
                    .findViewById(R.id.LL_kline_click_head);
            tabView = (MyTabView) tabViewRoot.findViewById(R.id.tabview);
            tabView.setTabChangeListener(tabListener);
            tabView.setTabs(this.tabTitles, 14, 35, TabStyles.DEFAULT, 0);
            tabView.addDivider();
            tabView.showLoading();
            // Taken after setTabs, from the final tab.
            lastTabText = (TextView) tabView.getTabViews().get(
                    tabView.getTabViews().size() - 1);
            addView(tabViewRoot);

        }
        // Runs on every call, so the K-line view always holds the current strip, even a rebuilt
        // one.
        klineView.setTabView(tabView);
    }

    /**
     * Passes a time-series packet to every existing listener. The fenshi view gets trend or
     * leading-index data, and other packet types only refresh its quote. A refresh runnable is
     * then posted to the UI queue.
     */
    public void updateQuote(final TimeSeriesBase timeSeries) {
        if (stock != null) {
            if (colligateDetailView != null) {
                colligateDetailView.onStockQuoteReceived(stock, timeSeries);
            }
            if(fivePriceView != null){
                boolean is_support_hk_multi_level = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");
                // Non-index codes always update the five-price panel; index codes update it only
                // while is_support_hk_multi_level is off.
                if(!StringUtils.isIndexCode(stock.getQuote())){
                    fivePriceView.onStockQuoteReceived(stock, timeSeries);
                    fivePriceView.postInvalidate();
                }else{
                    if(!is_support_hk_multi_level){
                        fivePriceView.onStockQuoteReceived(stock, timeSeries);
                        fivePriceView.postInvalidate();
                    }
                }
            }

            if (colligateExtraView != null) {
                colligateExtraView.onStockQuoteReceived(stock, timeSeries);
            }
            if (fenshiMainRef != null) {
                fenshiMainRef.setCurrentStock(stock.getQuote());

            }
            if (fenshiView != null) {

                fenshiView.setQuote(stock);
                if (timeSeries instanceof TrendPacket) {
                    fenshiView.setMinuteData((TrendPacket) timeSeries, stock.getQuote());
                } else if (timeSeries instanceof LeadingIndexChart) {
                    fenshiView.setExtendedData((LeadingIndexChart) timeSeries, stock.getQuote());
                }
                post(new DelayedRefreshRunnable(this));
            }
        }

    }

    /**
     * No null checks, so setStock must have run first to create fivePriceView.
     */
    public void updateFiveQuote(QuoteResponse p) {
        fivePriceView.updateDetailViews(stock, p);
    }

    /**
     * Handles a snapshot tick: the same routing as updateQuote for the detail and five-price
     * views, plus indicator data for the K-line view.
     */
    public void updateTick(SnapshotQuote qp) {
        if (stock != null) {
            if (colligateDetailView != null) {
                colligateDetailView.onStockQuoteReceived(stock, qp);
            }
            if(fivePriceView != null){
                boolean is_support_hk_multi_level = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");
                // Same index-code and config rule as in updateQuote, but without a postInvalidate.
                if(!StringUtils.isIndexCode(stock.getQuote())){
                    fivePriceView.onStockQuoteReceived(stock, qp);
                }else{
                    if(!is_support_hk_multi_level){
                        fivePriceView.onStockQuoteReceived(stock, qp);
                    }
                }
            }
            if (colligateExtraView != null) {
                colligateExtraView.onStockQuoteReceived(stock, qp);
            }
            if (klineViewRef != null) {
                klineViewRef.setIndicatorData(qp);
            }
        }
    }

    /**
     * Push data goes to the fenshi trend and to the deal-detail list; it is ignored when no stock
     * is set or the push is null.
     */
    public void updateDetail(MainPushDataBase push) {

        if (stock != null) {
            if (push != null) {
                if (fenshiView != null) {
                    fenshiView.postTrendData(push, stock.getQuote());
                }
                if (dealDetailView != null) {
                    dealDetailView.onPushReceived(push);
                }
            }
        }
    }

    /**
     * Like updateFiveQuote, this needs setStock to have created fivePriceView.
     */
    public void updateFiveDetail(MainPushDataBase push) {
        fivePriceView.postPushData(stock, push);
    }

    /**
     * Futures-style quote messages go to all four consumers, each skipped when absent.
     */
    public void updateOrderBook(QuoteMessage quote) {
        if (stock != null) {
            if (quote != null) {
                if (colligateDetailView != null) {
                    colligateDetailView.onFutureQuoteReceived(stock, quote);
                }
                if (colligateExtraView != null) {
                    colligateExtraView.onFutureQuoteReceived(stock, quote);
                }
                if (klineViewRef != null) {
                    klineViewRef.onQuoteMessage(quote);
                }
                if (fivePriceView != null) {
                    fivePriceView.onFutureQuoteReceived(stock, quote);
                }
            }
        }
    }

    /**
     * Needs detailView, which exists only after setStock with a non-null stock, and its layout
     * must contain close_detail_window.
     */
    public void showWindow() {
        View cancel = detailView.findViewById(R.id.close_detail_window);
        cancel.setFocusable(true);
        cancel.setFocusableInTouchMode(true);
        // The popup is focusable so key events reach the close control's key listener.
        closeWindow = new PopupWindow(detailView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        closeWindow.setFocusable(true);
        closeWindow.setOutsideTouchable(false);
        closeWindow.showAtLocation(headView, Gravity.CENTER, 0, 0);
        cancel.setOnKeyListener(new BackKeyListener(this));
        closeWindow.setOnDismissListener(new PopupDismissListener(this));
        // Dims the host window to half alpha while the popup shows.
        setWindowAlpha(0.5f);
        cancel.setOnClickListener(detailClickListener);
    }

    /**
     * getContext must be an Activity, otherwise the cast throws ClassCastException.
     * FLAG_DIM_BEHIND is added on every call.
     */
    public void setWindowAlpha(float alpha) {
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * Returns true only when a showing popup was closed, so a caller can tell whether the event
     * was used.
     */
    public boolean dismissWindow() {
        if (closeWindow != null && closeWindow.isShowing()) {

            // The stock info view's timer is cancelled and purged before dismissal so its
            // scheduled tasks stop with the popup.
            if(colligateDetailView instanceof ColligateStockInfoView){
                Timer timer = ((ColligateStockInfoView) colligateDetailView).getTimer();
                timer.cancel();
                timer.purge();
            }

            closeWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Subscribes the stock's quote with the fiveLevelLimit setting; replies arrive on dataHandler.
     */
    final void requestData() {
        if (stock != null) {
            TradeRequests2.subscribeStockQuote(stock.getQuote(),
                    dataHandler, TradeLabels.fiveLevelLimit);
        }
    }

    /**
     * Reply handler for every request this view sends.
     */
    public Handler dataHandler = new QuoteMessageHandler(this);

    private View.OnClickListener minuteClickListener = new StockDetailClickListener(this);

    /**
     * Unlike updateQuote, this touches only the fenshi chart and then posts a runnable that hides
     * loading.
     */
    public void updateQuoteLate(TimeSeriesBase data) {
        if (stock != null) {
            if (fenshiMainRef != null) {
                fenshiMainRef.setCurrentStock(stock.getQuote());
            }
            if (fenshiView != null) {

                fenshiView.setQuote(stock);
                if (data instanceof TrendPacket) {
                    fenshiView.setMinuteData((TrendPacket) data, stock.getQuote());
                } else if (data instanceof LeadingIndexChart) {
                    fenshiView.setExtendedData((LeadingIndexChart) data, stock.getQuote());
                } else {
                    // Any packet that is neither trend nor leading-index data is cast here, so
                    // another type would throw ClassCastException.
                    fenshiView.setMultiDayData((StockMinuteHistoryMessage) data, stock.getQuote());
                }
            }
            post(new HideLoadingRunnable(this));
        }
    }

    /**
     * The instanceof test also rules out null.
     */
    public void updateColligate(ResponsePacket data) {
        if (stock != null && colligateDetailView != null && colligateDetailView instanceof ColligateStockInfoView) {
            ((ColligateStockInfoView)colligateDetailView).onPacketReceived(stock, data);
        }
    }

    /**
     * Fills the fenshi touch head from bundle values; fenshiClickHead exists only after setStock
     * built the tab strip.
     */
    void updateFenshiHead(Bundle bundle) {
        TextView timeView = (TextView) fenshiClickHead.findViewById(R.id.TV_time);
        TextView priceView = (TextView) fenshiClickHead.findViewById(R.id.TV_price);
        TextView percentView = (TextView) fenshiClickHead.findViewById(R.id.TV_persent);
        TextView averagePriceView = (TextView) fenshiClickHead.findViewById(R.id.TV_average_price);
        TextView amountView = (TextView) fenshiClickHead.findViewById(R.id.TV_amount);
        timeView.setText(bundle.getString("fenshi_time"));
        priceView.setText(bundle.getString("fenshi_price"));
        priceView.setTextColor(bundle.getInt("fenshi_price_color"));
        // range 以两个空格分段时只显示第二段
        String[] rangeParts = bundle.getString("range").split("  ");
        // A range such as "+0.12  +1.05%" splits on the double space, and only "+1.05%" is shown;
        // text without that separator is shown whole.
        if (rangeParts.length >= 2) {
            percentView.setText(rangeParts[1]);
        } else {
            percentView.setText(bundle.getString("range"));
        }
        percentView.setTextColor(bundle.getInt("rangeColor"));
        averagePriceView.setText(bundle.getString("fenshi_average_price"));
        averagePriceView.setTextColor(bundle.getInt("fenshi_average_price_color"));
        amountView.setText(bundle.getString("amount"));
    }

    /**
     * The menu is inflated once and reused on later calls. Its four item ids are the same ones
     * selectPeriod accepts.
     */
    void showMoreWindow(View anchor) {
        if (moreWindow != null) {
            moreWindow.showAsDropDown(anchor, 0, 0);
        } else {
            View content = LayoutInflater.from(getContext()).inflate(R.layout.colligate_more_pop_window, null);
            TextView fiveMinuteView = (TextView) content.findViewById(R.id.colligate_5_minu);
            TextView fifteenMinuteView = (TextView) content.findViewById(R.id.colligate_15_minu);
            TextView thirtyMinuteView = (TextView) content.findViewById(R.id.colligate_30_minu);
            TextView sixtyMinuteView = (TextView) content.findViewById(R.id.colligate_60_minu);
            fiveMinuteView.setOnClickListener(new PopupItemClickListener(this));
            fifteenMinuteView.setOnClickListener(new PopupItemClickListener(this));
            thirtyMinuteView.setOnClickListener(new PopupItemClickListener(this));
            sixtyMinuteView.setOnClickListener(new PopupItemClickListener(this));
            // The last argument makes the popup focusable, and outside touches are enabled as
            // well.
            moreWindow = new PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            moreWindow.setBackgroundDrawable(new ColorDrawable(-1));
            moreWindow.setOutsideTouchable(true);
            moreWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            moreWindow.update();
            moreWindow.setTouchable(true);
            moreWindow.setFocusable(true);
            moreWindow.showAsDropDown(anchor, 0, 0);
        }
    }

    /**
     * Fills the K-line touch head; every key read must be present in the bundle.
     */
    void updateKlineHead(Bundle bundle) {
        TextView timeView = (TextView) klineClickHead.findViewById(R.id.TV_time);
        TextView amountView = (TextView) klineClickHead.findViewById(R.id.TV_amount);
        TextView openPriceView = (TextView) klineClickHead.findViewById(R.id.TV_open_price_value);
        TextView moneyView = (TextView) klineClickHead.findViewById(R.id.TV_cheng_jiao_e_value);
        TextView closePriceView = (TextView) klineClickHead.findViewById(R.id.TV_close_price_value);
        TextView percentView = (TextView) klineClickHead.findViewById(R.id.TV_persent);
        TextView maxPriceView = (TextView) klineClickHead.findViewById(R.id.TV_highest_assets_value);
        TextView changeView = (TextView) klineClickHead.findViewById(R.id.TV_change);
        TextView minPriceView = (TextView) klineClickHead.findViewById(R.id.TV_lowest_assets_value);
        // 去掉时间中的年份部分
        String time = bundle.getString("time");
        // An 8-character time keeps its last 6 characters and a 12-character time its last 8;
        // other lengths are shown unchanged.
        if (time.length() == 8) {
            time = time.substring(2);
        } else if (time.length() == 12) {
            time = time.substring(4);
        }
        timeView.setText(time);
        openPriceView.setText(bundle.getString("openPrice"));
        openPriceView.setTextColor(bundle.getInt("openPriceColor"));
        closePriceView.setText("" + bundle.getString("closePrice"));
        closePriceView.setTextColor(bundle.getInt("closePriceColor"));
        new StringBuilder("--").append(bundle.getString("range")).append("-");
        // The same double-space split rule as in updateFenshiHead.
        String[] rangeParts = bundle.getString("range").split("  ");
        if (rangeParts.length >= 2) {
            percentView.setText(rangeParts[1]);
        } else {
            percentView.setText(bundle.getString("range"));
        }
        percentView.setTextColor(bundle.getInt("rangeColor"));
        maxPriceView.setText(bundle.getString("maxPrice"));
        maxPriceView.setTextColor(bundle.getInt("maxPriceColor"));
        minPriceView.setText(bundle.getString("minPrice"));
        minPriceView.setTextColor(bundle.getInt("minPriceColor"));
        moneyView.setText(bundle.getString("money"));
        amountView.setText(bundle.getString("amount"));
        // 换手率
        float totalDealAmount = bundle.getLong("TotalDealAmount");
        // Turnover = amount × volume unit ÷ this divisor × 100. For example, 5000 × 100 ÷
        // 1,000,000 × 100 = 50, shown with a percent sign. A divisor of zero leaves the previous
        // text. The amount is held in a float, so very large totals lose their low digits.
        float circulation = headView.getVolumeRatio();
        if (circulation != 0.0F) {
            changeView.setText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(totalDealAmount * QuoteMath.getVolumeUnit(stock.getQuote()) / circulation * 100.0F) + "%");
        }
    }

    /**
     * Requests tick detail for the stock; the reply goes to dataHandler.
     */
    public void requestTickDetail() {
        if (stock != null) {
            TradeRequests2.requestTickDetail(stock.getQuote(), dataHandler);
        }
    }

    /**
     * Sends a minute-history request for the current stock with dataHandler as the reply handler,
     * and does nothing when no stock is set.
     */
    void requestRealtimeQuote() {
        if (stock != null) {
            ItemKey codeInfo = stock.getQuote();
            List<Byte> fields = new ArrayList<Byte>();
            fields.add((byte) 2);
            fields.add((byte) 3);
            fields.add((byte) 4);
            fields.add((byte) 5);
            fields.add((byte) 8);
            fields.add((byte) 41);
            fields.add((byte) 1);
            fields.add((byte) 77);
            if (codeInfo.getSubType() == 2) {
                fields.add((byte) 12);
            } else {
                fields.add((byte) 14);
            }
            if (codeInfo.getMarketType() != 4096 || codeInfo.getSubType() != 3) {
                if (StringUtils.isOption(codeInfo.getCodeType())) {
                    fields.add((byte) 117);
                } else if (codeInfo.getCodeType() == 9729) {
                    fields.add((byte) 6);
                    fields.add((byte) 8);
                    fields.add((byte) 120);
                    fields.add((byte) 40);
                    fields.add((byte) 31);
                    fields.add((byte) 41);
                    fields.add((byte) 17);
                    fields.add((byte) 121);
                    fields.add((byte) 44);
                    fields.add((byte) 42);
                    fields.add((byte) 18);
                } else {
                    fields.add((byte) 40);
                    fields.add((byte) 7);
                }
            }
            StockMinuteHistoryMessage request = new StockMinuteHistoryMessage();
            request.setCodeInfo(stock.getQuote());
            // initRequest comes before buildBody, and the code info must be set before both.
            request.initRequest();
            request.buildBody();
            RequestSender.send(request, dataHandler);
        }
    }

    /**
     * Starts the landscape activity for a result, with request code 0, passing the stock and the
     * current minute-period label.
     */
    void openLandscape() {
        if (stock != null) {
            Intent intent = new Intent(getContext(), StockDetailLandscapeActivity.class);
            intent.putExtra("stock_key", stock);
            intent.putExtra("stock_detail_landscape_type", 1);
            intent.putExtra("quote_stock_time", "");
            intent.putExtra("stock_detail_landscape_type", periodLabel);
            ((Activity) getContext()).startActivityForResult(intent, 0);
        }
    }
}
