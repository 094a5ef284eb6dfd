/*
 * Builds the trade home page: a top menu bar of market tabs and a ViewPager with one page per tab.
 * initView collects the distinct quote-store sections as tabs. For each tab kind it builds a page
 * of fixed shortcut cells plus a widget list, filled from the trade function config under a module
 * name. onResume labels and styles the bar once, may show the purchase dialog for cached new-stock
 * items, and selects a tab requested through the "tab" bundle entry. Pages are added only for
 * kinds 1 to 4, while every tab gets a bar label, so bar and pager positions line up only when all
 * tabs have those kinds.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.home.components.HomeWidgetList;
import com.wellebex.winner.application.hsactivity.home.components.RedLineShowWidget;
import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;
import com.wellebex.winner.application.items.TabPagerAdapter;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.tradeaccount.TradeFunctionConfig;
import com.wellebex.winner.trade2.TradeCallback;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.QueryPage;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trade.bus.newstock.view.PurchaseDialog;
import com.wellebex.winner.trades.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易首页
 */
@SuppressWarnings("unused")
public class TradeHomeView extends BasePage {

    /**
     * Taken from TradeDispatcher.listener during initView.
     */
    @SuppressLint("HandlerLeak")
    TradeCallback eventCenter;
    /**
     * Distinct sections in first-seen order; a tab's index here is both its bar label position
     * and, for kinds 1 to 4, its pager position.
     */
    private ArrayList<CategoryInfo> tabs;

    ScrollMenuBar menuBar;
    ViewPager viewPager;

    // 类型定义顺序
    int[] tabTypes = new int[]{1, 3, 4};
    /**
     * Guards the bar setup in onResume so that labels and styles are applied on the first resume
     * only.
     */
    boolean initialized = false;

    public TradeHomeView(Context context, String activityId, Bundle bundle) {
        super(context, activityId, bundle);
        // initView runs inside the constructor, so the bar, pager and tab list exist before any
        // onResume call.
        initView();
    }

    @SuppressLint({"ResourceAsColor", "InflateParams"})
    @Override
    protected final void initView() {
        rootView = (LinearLayout) inflater.inflate(R.layout.trade_home_activity, null);
        // The connection manager is given the application-wide context, not this page's context.
        ConnectionManager.getInstance().setContext(
                AppContext.getInstance().getContext());
        eventCenter = TradeDispatcher.listener;
        // The bar is looked up in the host activity, so context must be an Activity whose layout
        // contains R.id.top_bar; a non-Activity context fails the cast.
        if (menuBar == null) {
            menuBar = (ScrollMenuBar) (((Activity) context).findViewById(R.id.top_bar));
        }
        // A bar left GONE is shown again; any other visibility state is left as it is.
        if (menuBar.getVisibility() == View.GONE) {
            menuBar.setVisibility(View.VISIBLE);
        }
        menuBar.setTextColorRes(R.color.title_bg_red);
        menuBar.setBackgroundRes(R.color.title_bg_red);
        viewPager = (ViewPager) findView(R.id.viewpage);
        // Page changes are reported to HomePageChangeListener, which receives this view.
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));

        // 初始化导航
        tabs = new ArrayList<CategoryInfo>();
        // Tabs are copied from the quote store's sections with duplicates dropped, keeping the
        // first-seen order. If there are no sections, tabs stays empty and no pages are added.
        if (AppContext.getInstance().getQuoteStore().getSections().size() > 0) {
            tabs = new ArrayList<CategoryInfo>();
            for (int i = 0; i < AppContext.getInstance().getQuoteStore()
                    .getSections().size(); i++) {
                CategoryInfo categoryInfo = AppContext.getInstance()
                        .getQuoteStore().getSections().get(i);
                // contains relies on CategoryInfo.equals, so what counts as a duplicate depends on
                // that method.
                if (!tabs.contains(categoryInfo)) {
                    tabs.add(categoryInfo);
                }
            }
        }
        // Supplies the named child items ("main_function" under a module name) that fill each
        // tab's widget list.
        TradeFunctionConfig tcc = AppContext.getInstance().getQuoteCache();
        // Tab selections on the bar are reported to TradeTabSelectListener, which receives this
        // view.
        menuBar.setListener(new TradeTabSelectListener(this));
        ArrayList<View> views = new ArrayList<View>();
        // Kinds 1, 3 and 4 each get a BaseFunctionMenu grid plus a widget list; kind 2 gets only a
        // widget list; any other kind adds no page.
        for (CategoryInfo tab : tabs) {
            if (tab.getKind() == 1) {
                // Every tab page inflates the same trade_tab_activity layout; the grid and the
                // widgets are both appended into its linearLayout in that order.
                View parent = inflater.inflate(R.layout.trade_tab_activity, null);
                LinearLayout layout = (LinearLayout) parent.findViewById(R.id.linearLayout);
                BaseFunctionMenu newMenu = new BaseFunctionMenu((Activity) context);
                List<QueryPage> items = new ArrayList<QueryPage>();
                // Stock tab: eight cells, all with trade type 1. As in FunctionGridView, pageSize
                // carries the icon, queryMessage the jump id, pageToken the label and pageNo the
                // index; cells that never call setPageNo keep whatever pageNo QueryPage starts
                // with.
                for (int index = 0; index < 8; index++) {
                    QueryPage item = new QueryPage();
                    item.setQueryStatus(1);
                    switch (index) {
                        case 0: // 买入
                            item.setPageSize(R.drawable.common_buy);
                            item.setQueryMessage("1-21-4-1");
                            item.setPageToken("买入");
                            break;
                        case 1: // 卖出
                            item.setPageSize(R.drawable.common_sell);
                            item.setQueryMessage("1-21-4-2");
                            item.setPageToken("卖出");
                            break;

                        case 2: // 撤单
                            item.setPageSize(R.drawable.common_withdraw);
                            item.setQueryMessage("1-21-4-5");
                            item.setPageToken("撤单");
                            break;
                        case 3: // 持仓
                            item.setPageSize(R.drawable.common_hold);
                            item.setQueryMessage("1-21-4");
                            // Hold, query and more all share the jump id "1-21-4" and differ only
                            // by pageNo 3, 4 and 5, which the target screen receives as its index.
                            item.setPageNo(3);
                            item.setPageToken("持仓");
                            break;
                        case 4: // 银证转账
                            item.setPageSize(R.drawable.common_bank);
                            // When the general module enables "1-21-7", the bank cell opens that
                            // id and is labelled for multiple banks; otherwise it opens "1-21-6".
                            if (StringUtils.isModuleEnabled("general", "1-21-7")) {
                                item.setQueryMessage("1-21-7");
                                item.setPageToken("多银行");
                            } else {
                                item.setQueryMessage("1-21-6");
                                item.setPageToken("银证转账");
                            }
                            break;
                        case 5: // 交割单
                            item.setPageSize(R.drawable.stock_today_deal);
                            item.setQueryMessage("1-21-4-51");
                            item.setPageToken("交割单");
                            break;
                        case 6: // 查询
                            item.setPageSize(R.drawable.stock_query);
                            item.setQueryMessage("1-21-4");
                            item.setPageNo(4);
                            item.setPageToken("查询");
                            break;
                        case 7: // 更多
                            item.setPageSize(R.drawable.common_more);
                            item.setQueryMessage("1-21-4");
                            item.setPageNo(5);
                            item.setPageToken("更多");
                            break;
                        default:
                            break;
                    }
                    items.add(item);
                }
                newMenu.setQueryPages(items);
                newMenu.buildMenu(layout);

                // The widget list gets the same items as the grid, along with the general module's
                // "main_function" children.
                HomeWidgetList redLineShowWidget = new HomeWidgetList(
                        (Activity) context);
                ArrayList<TradeMenuItem> items2 = tcc.getNamedChildren("general",
                        "main_function");
                redLineShowWidget.setModuleId("general");
                redLineShowWidget.setItems(items2);
                redLineShowWidget.setPages(items);
                redLineShowWidget.renderWidgets(layout);
                // Pages are appended in tab order, which is what keeps their positions aligned
                // with the bar labels.
                views.add(parent);

            } else if (tab.getKind() == 3) {
                // 融资融券标签
                View parent = inflater.inflate(R.layout.trade_tab_activity, null);
                LinearLayout layout = (LinearLayout) parent.findViewById(R.id.linearLayout);
                BaseFunctionMenu newMenu = new BaseFunctionMenu(
                        (Activity) context);
                List<QueryPage> items = new ArrayList<QueryPage>();
                // Margin tab: eight cells, all with trade type 3.
                for (int index = 0; index < 8; index++) {
                    QueryPage item = new QueryPage();
                    item.setQueryStatus(3);
                    switch (index) {
                        case 0: // 普通买入
                            item.setPageSize(R.drawable.stock_buy_pt);
                            // Ordinary buy and ordinary sell both target "1-21-4" and are told
                            // apart only by pageNo, which is left unset for buy and set to 1 for
                            // sell.
                            item.setQueryMessage("1-21-4");
                            item.setPageToken("普通买入");
                            break;
                        case 1: // 普通卖出
                            item.setPageSize(R.drawable.stock_sell_pt);
                            item.setQueryMessage("1-21-4");
                            item.setPageNo(1);
                            item.setPageToken("普通卖出");
                            break;
                        case 2: // 撤单
                            item.setPageSize(R.drawable.stock_withdraw_margin);
                            item.setQueryMessage("1-21-4-5");
                            item.setPageToken("委托撤单");
                            break;
                        case 3: // 资金股份
                            item.setPageSize(R.drawable.stock_hold_margin);
                            item.setQueryMessage("1-21-4");
                            item.setPageNo(3);
                            item.setPageToken("资金股份");
                            break;
                        case 4: // 融资买入
                            item.setPageSize(R.drawable.stock_buy_margin);
                            item.setQueryMessage("1-21-9-2-1");
                            item.setPageToken("融资买入");
                            break;
                        case 5: // 融券卖出
                            item.setPageSize(R.drawable.stock_sell_margin);
                            item.setQueryMessage("1-21-9-3-1");
                            item.setPageToken("融券卖出");
                            break;
                        case 6: // 银证转账
                            item.setPageSize(R.drawable.stock_bank);
                            item.setQueryMessage("1-21-6");
                            item.setPageToken("银证转账");
                            break;
                        case 7: // 查询
                            // Guests, or users for whom general_stock_query is enabled, get the
                            // query label and pageNo 4; the break then skips the
                            // general_stock_other check, which otherwise relabels the cell as
                            // "more" with the same pageNo 4.
                            if (StringUtils.isGuest() || StringUtils.isFunctionEnabled("margin", "general_stock_query")) {
                                item.setPageSize(R.drawable.stock_old_query);
                                item.setPageNo(4);
                                item.setPageToken("查询");
                                break;
                            }
                            if (StringUtils.isFunctionEnabled("margin", "general_stock_other")) {
                                item.setPageSize(R.drawable.stock_more);
                                item.setPageNo(4);
                                item.setPageToken("更多");
                            }
                            break;
                        default:
                            break;
                    }
                    items.add(item);
                }
                newMenu.setQueryPages(items);
                newMenu.buildMenu(layout);

                HomeWidgetList redLineShowWidget = new HomeWidgetList(
                        (Activity) context);
                // Same pattern as the stock tab, but reading the margin module's "main_function"
                // children.
                redLineShowWidget.setItems(tcc.getNamedChildren("margin",
                        "main_function"));
                redLineShowWidget.setModuleId("margin");
                redLineShowWidget.setPages(items);
                redLineShowWidget.renderWidgets(layout);
                views.add(parent);
            } else if (tab.getKind() == 4) {
                // 期权标签
                View parent = inflater.inflate(
                        R.layout.trade_tab_activity, null);
                LinearLayout layout = (LinearLayout) parent
                        .findViewById(R.id.linearLayout);
                BaseFunctionMenu newMenu = new BaseFunctionMenu(
                        (Activity) context);
                List<QueryPage> items = new ArrayList<QueryPage>();
                // Option tab: four cells, all with trade type 4. The default case shares the
                // withdraw branch, so any index outside 0 to 2 becomes a withdraw cell.
                for (int index = 0; index < 4; index++) {
                    QueryPage item = new QueryPage();
                    item.setQueryStatus(4);
                    switch (index) {
                        case 0: // 买卖委托
                            item.setPageSize(R.drawable.stock_entrust_option);
                            item.setQueryMessage("1-21-24-1-1");
                            item.setPageToken("买卖委托");
                            break;
                        case 1: // 期权行权
                            item.setPageSize(R.drawable.stock_exercise_option);
                            item.setQueryMessage("1-21-24-1-2");
                            item.setPageToken("期权行权");
                            break;
                        case 2: // 备兑划转
                            item.setPageSize(R.drawable.stock_transfer_option);
                            item.setQueryMessage("1-21-24-1-3");
                            item.setPageToken("备兑划转");
                            break;
                        case 3: // 撤单
                        default:
                            item.setPageSize(R.drawable.stock_withdraw_margin);
                            item.setQueryMessage("1-21-24-1-4");
                            item.setPageToken("委托撤单");
                            break;

                    }
                    items.add(item);
                }

                newMenu.setQueryPages(items);
                newMenu.buildMenu(layout);

                // Option and futures pages use RedLineShowWidget, whereas stock and margin pages
                // use HomeWidgetList.
                RedLineShowWidget redLineShowWidget = new RedLineShowWidget(
                        (Activity) context);
                redLineShowWidget.setItems(tcc.getNamedChildren("option",
                        "main_function"));
                redLineShowWidget.setModuleId("option");
                redLineShowWidget.setPages(items);
                redLineShowWidget.renderWidgets(layout);
                views.add(parent);

            } else if (tab.getKind() == 2) {
                // Futures tab: no grid is built; a single QueryPage carrying only trade type 2 is
                // passed to the widgets through setPages.
                List<QueryPage> items = new ArrayList<QueryPage>();
                QueryPage item = new QueryPage();
                item.setQueryStatus(2);
                items.add(item);

                // 期货标签
                View parent = inflater.inflate(
                        R.layout.trade_tab_activity, null);
                LinearLayout layout = (LinearLayout) parent
                        .findViewById(R.id.linearLayout);
                RedLineShowWidget redLineShowWidget = new RedLineShowWidget(
                        (Activity) context);
                redLineShowWidget.setItems(tcc.getNamedChildren("futures",
                        "main_function"));
                redLineShowWidget.setModuleId("futures");
                redLineShowWidget.setPages(items);
                redLineShowWidget.renderWidgets(layout);
                views.add(parent);
            }
        }

        // The adapter receives the page views in tab order.
        TabPagerAdapter adapter = new TabPagerAdapter();
        adapter.setViews(views);
        viewPager.setAdapter(adapter);
    }

    /**
     * tabId is a pager position, not a tab kind; RadioTabListener and onResume map kinds to
     * positions.
     */
    public final void setCurrentTab(int tabId) {
        viewPager.setCurrentItem(tabId);
    }

    @Override
    public void onPause() {
        // Pairs with the onPageStart call in onResume under the same page name, so the analytics
        // library can time the visit.
        TCAgent.onPageEnd(context, "交易");
    }

    @Override
    public void onResume() {
        TCAgent.onPageStart(context, "交易");
        // Runs on the first resume only; a view with no tabs still sets the flag and never labels
        // the bar.
        if (!initialized) {
            initialized = true;
            if (tabs != null && tabs.size() > 0) {
                // Labels follow the order of tabs, matching the order in which initView added
                // pages.
                String[] strings = new String[tabs.size()];
                for (int index = 0; index < strings.length; index++) {
                    strings[index] = tabs.get(index).getName();
                }

                menuBar.setItemArray(strings);
                menuBar.setSelectedColor(R.color.white_list_bg);
                // The bar's first child must contain both radioGroup and index_layout; the index
                // layout is hidden so only the radio buttons show.
                RadioGroup radioGroup = (RadioGroup) menuBar.getChildAt(0).findViewById(R.id.radioGroup);
                menuBar.getChildAt(0).findViewById(R.id.index_layout).setVisibility(View.GONE);
                radioGroup.setBackgroundColor(AppContext.getInstance()
                        .getContext().getResources()
                        .getColor(R.color.title_bg_red));
                radioGroup.setGravity(Gravity.CENTER);
                // Every button first gets the unselected look; the lines after the loop then give
                // the first button the selected look, so tab 0 starts as the selected one.
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    RadioButton button = (RadioButton) radioGroup.getChildAt(j);

                    button.setPadding(10, 10, 10, 10);
                    button.setBackgroundDrawable(AppContext.getInstance()
                            .getContext().getResources()
                            .getDrawable(R.drawable.title_radio_unselected_bg));

                    button.setTextColor(AppContext.getInstance()
                            .getContext().getResources()
                            .getColor(R.color.white_list_bg));
                    button.setGravity(Gravity.CENTER_VERTICAL);//居中对齐
                }
                radioGroup.getChildAt(0).setBackgroundDrawable(AppContext.getInstance()
                        .getContext().getResources()
                        .getDrawable(R.drawable.title_radio_selected_bg));
                ((RadioButton) radioGroup.getChildAt(0)).setTextColor(AppContext.getInstance()
                        .getContext().getResources()
                        .getColor(R.color.title_bg_red));
            }
        }
        // The purchase dialog appears only when there is a current account that is not yet marked
        // dirty and the cached new-stock list is non-empty. markDirty runs before show, so later
        // resumes skip the dialog while that session stays dirty.
        ClientSession session = AppContext.getInstance().getQuoteStore()
                .getCurrentAccount();
        if (session != null && !session.isDirty()) {
            @SuppressWarnings("unchecked")
            List<IpoStockInfo> ipoStocks = (List<IpoStockInfo>) AppContext.getInstance().getUserManager().getCache().get("new_stock_items");
            if (ipoStocks != null && ipoStocks.size() > 0) {
                session.markDirty();
                PurchaseDialog dialog = new PurchaseDialog(context);
                dialog.show();
            }
        }

        // The "tab" entry is removed as soon as it is read, so a requested tab is applied on one
        // resume only.
        if (bundle != null) {
            String tab = bundle.getString("tab");
            bundle.remove("tab");
            if (!TextUtils.isEmpty(tab)) {
                // "stock" maps to kind 1, "margin" to 3 and "option" to 4; any other non-empty
                // value falls back to kind 1.
                int type = 1;
                if (tab.equals("stock")) {
                    type = 1;
                } else if (tab.equals("margin")) {
                    type = 3;
                } else if (tab.equals("option")) {
                    type = 4;
                }
                // Finds the first tab of the requested kind. For example, with tab kinds [1, 3, 4]
                // and "margin", index is 1 and selectItem(1) runs. A match at 0, or no match at
                // all, leaves index at 0, and nothing is selected because tab 0 is already
                // selected.
                int index = 0;
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).getKind() == type) {
                        index = i;
                        break;
                    }
                }
                if (index != 0) {
                    menuBar.selectItem(index);
                }
            }
        }
    }

}
