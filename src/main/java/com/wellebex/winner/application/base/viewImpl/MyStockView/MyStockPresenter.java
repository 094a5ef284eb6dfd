/*
 * Drives the my-stock list screen. It loads stock keys from the user store into StockPosition
 * rows, builds the list view and header tabs, and decides whether the login/sync button shows. The
 * mode string upDownType, read from config key "mystock_up_down_type", controls the button ("2"
 * hides it), whether the pull gesture is enabled, and whether quotes are refreshed or cancelled.
 * Responses go to the MyStockHandler held in handler, which reads syncPending to choose between
 * merging and replacing the stored list. createView fills the view fields that initListeners
 * dereferences, and updateLoginButton attaches whatever clickListener holds, which initListeners
 * creates.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.PopupHelper;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

public final class MyStockPresenter extends MyStockPage {
    /**
     * Holds "1" until createView or updateLoginButton reads the configured mode; it is compared
     * only as the text "1" or "2".
     */
    String upDownType = "1";
    public Handler handler = new MyStockHandler(this);
    /**
     * Set when updateLoginButton consumes the register-unsync config flag; MyStockHandler clears
     * it after the next list sync.
     */
    boolean syncPending;
    /**
     * Reset to 0 on every refresh.
     */
    int refreshCount;

    public MyStockPresenter(Context context, MyStockView stockView) {
        super(context, stockView);
    }

    @Override
    final void loadData() {
        // Appends to stockPositions without clearing it, so callers clear the list first, as
        // refresh does; each new position's type is its index in keys.
        keys = AppContext.getInstance().getUserStore().getMyStockList();

        for (int i = 0; i < keys.size(); i++) {
            StockPosition position = new StockPosition(keys.get(i));
            position.setType(i);
            stockPositions.add(position);
        }
    }

    @Override
    public final View createView() {
        // The mode is read before any view is built because it decides the action button's initial
        // visibility below.
        upDownType = AppContext.getInstance().getConfig().getValue("mystock_up_down_type");
        rootView = View.inflate(context, R.layout.quote_my_stock_all_list, null);
        listView = (PullToRefreshListView) findView(R.id.mystock_listView);
        View footView = new View(context);
        footView.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.getRefreshableView().addFooterView(footView);
        headerText1 = (TextView) findView(R.id.tv_title_name);
        contentView = findView(R.id.ll_title_name);
        rightTabText = (TextView) findView(R.id.title_newPrice);
        rightTabView = findView(R.id.ll_title_newPrice);
        leftTabText = (TextView) findView(R.id.title_change);
        leftTabView = findView(R.id.ll_title_change);
        leftTabIcon = (ImageView) findView(R.id.iv_change_state);
        rightTabIcon = (ImageView) findView(R.id.iv_newPrice_state);
        actionButton = (Button) findView(R.id.btn_login);

        if (upDownType.equals("2")) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }

        emptyView = findView(R.id.ll_all_empty);
        adImage = (ImageView) findView(R.id.iv_my_stock_financial_product);
        // The promo image is hidden if either the financial entry or the product entry is hidden.
        if (StringUtils.isFinancialHidden() || StringUtils.isProductHidden()) {
            adImage.setVisibility(View.GONE);
        }

        // The empty view appears whenever the adapter has no rows, and it also takes clicks that
        // open the keyboard.
        listView.setEmptyView(emptyView);
        adapter = new StockListAdapter(this);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public final void refresh() {
        super.refresh();
        refreshCount = 0;
        updateLoginButton();
        // Existing positions are indexed by quote key before the reload, so rows that survive keep
        // their existing objects and data. Example: old rows A, B and new keys B, C give B's old
        // object at index 0 and a new object for C at index 1; the reused B keeps the type it got
        // when first loaded.
        ArrayMap<ItemKey, StockPosition> map = new ArrayMap<>();
        for (int i = 0; i < stockPositions.size(); i++) {
            StockPosition position = (StockPosition) stockPositions.get(i);
            map.put(position.getQuote(), position);
        }
        stockPositions.clear();
        loadData();

        for (int i = 0; i < stockPositions.size(); i++) {
            StockPosition position = (StockPosition) stockPositions.get(i);
            ItemKey key = position.getQuote();
            if (map.containsKey(key)) {
                stockPositions.set(i, map.get(key));
            }
        }

        // An empty key list shows the edit label in the disabled state; otherwise only the eyes
        // state is turned off.
        if (keys == null || keys.size() == 0) {
            TitleBarManager.getInstance().setEditStockState("编辑", false);
        } else {
            TitleBarManager.getInstance().setEyesState(false);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Returns true when the login button should show. That happens when user info is complete, or
     * when "mystockdefendtype" is "1" and no trade account id is available. Type "2" always
     * returns false and leaves the button alone.
     */
    @Override
    public final boolean updateLoginButton() {
        // The mode is re-read on each call, so a changed config applies without rebuilding the
        // view.
        upDownType = AppContext.getInstance().getConfig().getValue("mystock_up_down_type");
        boolean flag = false;
        if (upDownType.equals("2")) {
            flag = false;
        } else {
            AppContext.getInstance().getUserStore();
            if (AppSettings.isUserInfoComplete()) {
                flag = true;
            } else {
                // Only the value "1" of mystockdefendtype lets a missing account id show the
                // button; latesPrice holds that account id.
                boolean needLogin = "1".equals(SettingsStore.getInstance(AppContext.getInstance().getContext()).getValue("mystockdefendtype"));
                if (needLogin) {
                    String latesPrice = null;
                    if (AppContext.getInstance().getQuoteStore().getCurrentAccount() != null) {
                        latesPrice = AppContext.getInstance().getQuoteStore().getCurrentAccount().getAccountId();
                    }
                    if (TextUtils.isEmpty(latesPrice)) {
                        flag = true;
                    }
                }
            }

            if (flag) {
                // The listener is set each time, as createView may already show the button; the
                // 25dp margin is applied only on the switch from hidden to shown.
                actionButton.setOnClickListener(clickListener);
                if (actionButton.getVisibility() == View.GONE) {
                    actionButton.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) adImage.getLayoutParams()).setMargins(0, 0, 0, StringUtils.dpToPx(25.0F));
                }
            } else {
                // Hiding happens only when the register-unsync flag is "true". It is then set back
                // to "false", so this branch runs once per registration or login that set it.
                if (AppContext.getInstance().getConfig().getBoolean("key_is_register_unsyn_my_stock")) {
                    AppContext.getInstance().getConfig().setValue("key_is_register_unsyn_my_stock", "false");
                    if (actionButton.getVisibility() == View.VISIBLE) {
                        actionButton.setVisibility(View.GONE);
                        actionButton.setOnClickListener(null);
                        ((RelativeLayout.LayoutParams) adImage.getLayoutParams()).setMargins(0, 0, 0, StringUtils.dpToPx(55.0F));
                    }
                    // The pending sync makes the next list response merge with the local list
                    // rather than replace it.
                    syncPending = true;
                    if ("1".equals(upDownType)) {
                        PopupHelper.cancelStockQuotes(handler);
                    }
                }

            }
        }
        return flag;
    }

    @Override
    public final void showEditButton() {
        TitleBarManager.getInstance().setEditStockState("编辑", false);
    }

    /**
     * Pull-to-refresh syncs the list with the server only in mode "1", so only that mode allows the
     * pull gesture.
     */
    final void setupPullState() {
        listView.setMode("1".equals(upDownType) ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    @Override
    public final void initListeners() {
        // One listener instance serves the title tabs, the empty view and, through
        // updateLoginButton, the action button.
        clickListener = new MyStockTabClickListener(this);
        listView.setOnRefreshListener(new MyStockRefreshListener(this));
        setupPullState();
        contentView.setOnClickListener(clickListener);
        rightTabView.setOnClickListener(clickListener);
        leftTabView.setOnClickListener(clickListener);
        emptyView.setOnClickListener(clickListener);
        // Touches on the list are consumed whenever isSwipeBlocked returns true.
        listView.getRefreshableView().setOnTouchListener(new MyStockTouchListener(this));
    }

    @Override
    protected final void onItemClicked(View view) {
        // For the action button, complete user info leads to a login screen: UserLoginActivity
        // when user_active_mode is 1, otherwise the "1-3" route. Incomplete info navigates only
        // when mystockdefendtype is "1".
        if (view == actionButton) {
            String needLogin = SettingsStore.getInstance(AppContext.getInstance().getContext()).getValue("mystockdefendtype");
            AppContext.getInstance().getUserStore();
            if (AppSettings.isUserInfoComplete()) {
                Intent intent = new Intent();
                int loginType = AppContext.getInstance().getConfig().getInt("user_active_mode");
                if (loginType == 1) {
                    intent.setClass(context, UserLoginActivity.class);
                    ActivityNavigator.startIntentNow(view.getContext(), intent);
                } else {
                    Navigator.navigateTo(context, "1-3");
                }
            } else {
                if ("1".equals(needLogin)) {
                    Navigator.navigateAfterLogin(context);
                }
            }
        } else if (view == emptyView)
            parentView.showKeyBoard();
    }

    @Override
    public final void onChangeFlag(boolean flag) {
        // Reload the list when the change flag is set, then clear the flag
        boolean mystockFlag = AppContext.getInstance().getUserStore().getSetting("mystock_change_jug").equals("true");
        if (mystockFlag) {
            parentView.refreshData();
            adapter.notifyDataSetChanged();
            AppContext.getInstance().getUserStore().putSetting("mystock_change_jug", "false");
        }
    }

    @Override
    public final boolean moveToTop(int stockCode) {
        // The user store performs the reorder and reports whether it succeeded; this call does not
        // refresh the list itself.
        return AppContext.getInstance().getUserStore().moveStockToTop(stockCode);
    }
}
