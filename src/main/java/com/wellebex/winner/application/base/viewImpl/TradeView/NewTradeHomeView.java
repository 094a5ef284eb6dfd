/*
 * Builds a trading home page from an account button and a scrollable top menu found in the hosting
 * Activity, plus a ViewPager whose two fragments are the trade page at index 0 and the margin page
 * at index 1. The constructor calls initView, which wires the menu listener, the page-change
 * listener and the adapter. On its first run, onResume builds the menu entries from stored
 * categories. Every onResume requests new-stock info and purchase limits through NewStockTracker's
 * handler, syncs the account button and current session with the visible page, and may act on a
 * one-shot "tab" entry in the bundle. refresh, refreshTradeState and refreshCurrentFragment share
 * the step that asks the visible fragment to reload new-stock data.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.viewImpl.TradeView.childView.AbstractGeneralFragment;
import com.wellebex.winner.application.base.viewImpl.TradeView.childView.MarginFragment;
import com.wellebex.winner.application.base.viewImpl.TradeView.childView.Refreshable;
import com.wellebex.winner.application.base.viewImpl.TradeView.childView.TradeFragment;
import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.newstock.view.PurchaseDialog;
import com.wellebex.winner.trade2.TradeCallback;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class NewTradeHomeView extends BasePage implements Refreshable {
    TradeCallback tradeManager;
    Button accountButton;
    /**
     * Stays null until initView finds it, so the listener and visibility setup run only once per
     * view.
     */
    ScrollMenuBar topBar = null;
    ViewPager viewPager = null;
    /**
     * Set on the first onResume so the top menu is built only once per view instance.
     */
    boolean loaded = false;
    private NewStockTracker networkCallback;

    public NewTradeHomeView(Context context, String viewPageInfoString, Bundle bundle) {
        super(context, viewPageInfoString, bundle);
        int[] menuIcons = {R.drawable.common_buy, R.drawable.common_sell, R.drawable.common_withdraw, R.drawable.common_hold, R.drawable.stock_today_deal, R.drawable.stock_today_entrust, R.drawable.common_more, R.drawable.margin_buy, R.drawable.margin_sell, R.drawable.margin_coupon_repayment, R.drawable.stock_query};
        // The tracker is created before initView, and its handler is passed to the trade requests
        // in onResume.
        this.networkCallback = new NewStockTracker(this);
        initView();
    }

    /**
     * Page 0 uses the first type-one account and page 1 the first type-three account. Any other page leaves no
     * session, so the button is hidden (8 is GONE, 0 is VISIBLE) and the current session is left
     * unchanged.
     */
    public final void refreshTradeState() {
        int currentItem = this.viewPager.getCurrentItem();
        ClientSession clientSession = null;
        if (currentItem == 0) {
            clientSession = AppContext.getInstance().getQuoteStore().getFirstActiveAccount();
        } else if (currentItem == 1) {
            clientSession = AppContext.getInstance().getQuoteStore().getFirstLoggedAccount();
        }
        ClientSession clientSession2 = clientSession;
        if (clientSession2 != null) {
            this.accountButton.setText(StringUtils.formatAccountText(clientSession2.getAccountContent()));
            this.accountButton.setVisibility(0);
            AppContext.getInstance().getQuoteStore().setCurrentSession(clientSession2);
        } else {
            this.accountButton.setVisibility(8);
        }
        // Only the visible page's fragment is asked to reload, and only while isAdded reports it
        // attached to its Activity.
        if (this.viewPager.getAdapter() instanceof TradeFragmentAdapter) {
            AbstractGeneralFragment fragment = (AbstractGeneralFragment) ((TradeFragmentAdapter) this.viewPager.getAdapter()).getFragmentAt(this.viewPager.getCurrentItem());
            if (fragment.isAdded()) {
                fragment.refreshNewStock();
            }
        }
    }

    @Override
    protected final void initView() {
        this.rootView = (LinearLayout) this.inflater.inflate(R.layout.activity_trade_home_new, null);
        // The connection manager gets the application context rather than this page's Activity.
        ConnectionManager.getInstance().setContext(AppContext.getInstance().getContext());
        this.tradeManager = TradeDispatcher.listener;
        // The account button and top bar are looked up in the Activity's own layout, not in
        // rootView, so the Activity must already hold these ids; the pager instead comes from this
        // page's inflated layout through findView.
        this.accountButton = (Button) ((Activity) this.context).findViewById(R.id.account_button);
        this.accountButton.setTextSize(1, 12.0f);
        if (this.topBar == null) {
            this.topBar = (ScrollMenuBar) ((Activity) this.context).findViewById(R.id.top_bar);
            // A top bar that was gone is made visible before its listener is set.
            if (this.topBar.getVisibility() == 8) {
                this.topBar.setVisibility(0);
            }
            this.topBar.setListener(new RadioTabListener(this));
        }
        this.viewPager = (ViewPager) findView(R.id.viewpage);
        this.viewPager.addOnPageChangeListener(new HomePageListener(this));
        ArrayList<Fragment> arrayList = new ArrayList<>();
        arrayList.add(TradeFragment.newInstance());
        arrayList.add(MarginFragment.newInstance());
        // Fragment order fixes the page indices 0 and 1 that refreshTradeState checks when
        // choosing an account.
        this.viewPager.setAdapter(new TradeFragmentAdapter(((Activity) this.context).getFragmentManager(), arrayList));
    }

    public final void showNewStockDialog() {
        ClientSession currentSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
        // The dialog opens only for a current session that is neither dirty nor of investor type
        // four, and only when the settings hold a non-empty new_stock_items list.
        if (currentSession != null && !currentSession.isDirty() && !currentSession.isInvestorTypeFour()) {
            List value = (List) AppContext.getInstance().getUserManager().getSettings().get("new_stock_items");
            if (value == null || value.size() <= 0) {
                return;
            }
            // Marking the session dirty before showing makes later calls skip it, so this method
            // opens the dialog at most once per session.
            currentSession.markDirty();
            new PurchaseDialog(this.context).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<CategoryInfo> arrayList = null;
        if (!this.loaded) {
            this.loaded = true;
            // Categories are copied without duplicates, judged by contains and thus equals,
            // keeping first-seen order.
            if (AppContext.getInstance().getQuoteStore().getCategories().size() > 0) {
                arrayList = new ArrayList<>();
                int size = AppContext.getInstance().getQuoteStore().getCategories().size();
                for (int i = 0; i < size; i++) {
                    CategoryInfo categoryInfo = (CategoryInfo) AppContext.getInstance().getQuoteStore().getCategories().get(i);
                    if (!arrayList.contains(categoryInfo)) {
                        arrayList.add(categoryInfo);
                    }
                }
            }
            ArrayList arrayList2 = new ArrayList();
            if (arrayList != null && arrayList.size() > 0) {
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    // Every category except the one with this exact name becomes a menu entry, in
                    // the same order.
                    if (!arrayList.get(i2).getName().equals("股票期权")) {
                        arrayList2.add(arrayList.get(i2).getName());
                    }
                }
            }
            // With no entries the menu keeps its previous items and styling.
            if (arrayList2.size() > 0) {
                this.topBar.setTextColorRes(R.color.white_list_bg);
                this.topBar.setMenuBackgroundRes(R.color.transparent);
                this.topBar.setItemArray((String[]) arrayList2.toArray(new String[0]));
                this.topBar.setSelectedColor(R.color.white_list_bg);
                this.topBar.applyStyle();
            }
        }
        // These requests and refreshTradeState run on every resume, not just the first.
        TradeRequests2.requestNewStockInfo(this.networkCallback.handler);
        TradeRequests2.requestPurchaseLimit(this.networkCallback.handler);
        refreshTradeState();
        if (this.bundle != null) {
            String string = this.bundle.getString("tab");
            // The tab entry is removed at once so a later resume does not jump again.
            this.bundle.remove("tab");
            if (!TextUtils.isEmpty(string)) {
                // For "margin" with categories of kinds 1, 3, 4, the index is 1 and the menu
                // selects item 1; for "option" it is 2, which opens a separate activity and
                // returns before any menu item is selected.
                int tab = findCategoryIndex(string);
                if (tab == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("tradeType", 4);
                    intent.putExtra("function_id", "1-21-24");
                    intent.putExtra("title_name", "个股期权");
                    ActivityNavigator.openActivity(this.context, "1-21-63", intent);
                    return;
                }
                this.topBar.selectItem(tab);
            }
        }
    }

    /**
     * Maps a tab name to a category kind ("stock" or any unknown name gives 1, "margin" 3,
     * "option" 4) and returns the index of the first deduplicated category with that kind, or 0
     * when none matches or there are no categories.
     */
    private static int findCategoryIndex(String str) {
        ArrayList<CategoryInfo> arrayList = null;
        if (AppContext.getInstance().getQuoteStore().getCategories().size() > 0) {
            arrayList = new ArrayList<>();
            for (int i2 = 0; i2 < AppContext.getInstance().getQuoteStore().getCategories().size(); i2++) {
                CategoryInfo categoryInfo = (CategoryInfo) AppContext.getInstance().getQuoteStore().getCategories().get(i2);
                if (!arrayList.contains(categoryInfo)) {
                    arrayList.add(categoryInfo);
                }
            }
        }
        int kind = str.equals("stock") ? 1 : str.equals("margin") ? 3 : str.equals("option") ? 4 : 1;
        if (arrayList != null) {
            for (int i4 = 0; i4 < arrayList.size(); i4++) {
                if (arrayList.get(i4).getKind() == kind) {
                    return i4;
                }
            }
        }
        return 0;
    }

    /**
     * Refreshable hook that only re-syncs the account state with the visible page.
     */
    @Override
    public final void refresh() {
        refreshTradeState();
    }

    /**
     * Indices 0 and 1 are forwarded to the top bar; any other value is ignored.
     */
    public final void selectTab(int i) {
        if (i < 2) {
            this.topBar.selectItem(i);
        }
    }

    /**
     * The same visible-fragment reload that ends refreshTradeState, without touching the account
     * button or session.
     */
    public final void refreshCurrentFragment() {
        if (this.viewPager.getAdapter() instanceof TradeFragmentAdapter) {
            AbstractGeneralFragment fragment = (AbstractGeneralFragment) ((TradeFragmentAdapter) this.viewPager.getAdapter()).getFragmentAt(this.viewPager.getCurrentItem());
            if (fragment.isAdded()) {
                fragment.refreshNewStock();
            }
        }
    }
}
