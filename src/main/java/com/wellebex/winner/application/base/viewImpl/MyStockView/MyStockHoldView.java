/*
 * Runs the holdings page of the my-stock screen: it builds the list UI and decides from the
 * session's investor type whether holdings can be shown. It starts loads whose replies
 * HoldMessageHandler turns into keys and stockPositions. Sessions of type three or one query
 * holdings by code, type four sends an option holding query, and any other session gets the empty
 * prompt. accountId remembers the fund account of the last load, so refreshData reloads only after
 * an account change.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.packet.ItemKey;
import com.wellebex.trade.query.OptionHoldingQuery;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

public final class MyStockHoldView extends MyStockPage {
    private TextView emptyText;
    private String accountId;
    /**
     * Reset to 0 each time the page is shown.
     */
    int pageOffset;
    /**
     * Every request from this page names this handler, so all replies and HoldRefreshListener's
     * 825 message arrive here.
     */
    public Handler handler = new HoldMessageHandler(this);

    public MyStockHoldView(Context context, MyStockView view){
        super(context, view);
    }

    @Override
    public final View createView(){
        rootView = View.inflate(context, R.layout.quote_my_stock_hold_list, null);
        listView = (PullToRefreshListView) findView(R.id.myhold_listView);

        View footerView = new View(context);
        // An empty footer, full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT), is
        // appended below the rows.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams( -1, -2 );
        footerView.setLayoutParams( layoutParams );
        listView.getRefreshableView().addFooterView( footerView );

        headerText1 = (TextView) findView(R.id.tv_title_name);
        contentView = findView(R.id.ll_title_name);
        headerText1.setText("持仓");
        rightTabText = (TextView) findView(R.id.title_newPrice);
        rightTabView = findView(R.id.ll_title_newPrice);
        leftTabText = (TextView) findView(R.id.title_change);
        leftTabView = findView(R.id.ll_title_change);
        leftTabIcon = (ImageView) findView(R.id.iv_change_state);
        rightTabIcon = (ImageView) findView(R.id.iv_newPrice_state);
        emptyView = findView(R.id.ll_hold_empty);
        adImage = (ImageView) findView(R.id.iv_my_stock_financial_product);
        // The ad image is hidden when financial products are either hidden or disabled.
        if(StringUtils.isFinancialHidden() || StringUtils.isFinancialDisabled()){
            adImage.setVisibility(View.GONE);
        }
        emptyText = (TextView) findView(R.id.tv_empty);
        listView.setEmptyView(emptyView);
        adapter = new StockListAdapter(this);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public final void initListeners(){
        super.initListeners();
        // clickListener must exist before the setOnClickListener calls below. refreshData runs
        // after the refresh listener is set and may already start a load.
        clickListener = new MyStockTabClickListener( this );
        listView.setOnRefreshListener(new HoldRefreshListener(this));
        refreshData();
        contentView.setOnClickListener(clickListener);
        rightTabView.setOnClickListener(clickListener);
        leftTabView.setOnClickListener(clickListener);
        emptyView.setOnClickListener(clickListener);
        listView.getRefreshableView().setOnTouchListener(new HoldTouchListener(this));
    }

    @Override
    protected final void onItemClicked(View view){
        // Only the empty view acts here. A complete user profile leads to login, opened directly
        // when user_active_mode is 1 and through "1-3" otherwise, with "1-21-1" passed as the next
        // step. An incomplete profile opens "1-21-1" directly.
        if(view == emptyView){
            final Intent intent = new Intent();
            intent.putExtra("isAccountEnable", true);
            intent.putExtra("my_hold_page", true);
            AppContext.getInstance().getUserStore();
            if(AppSettings.isUserInfoComplete()){
                intent.putExtra("next_activity_id", "1-21-1");
                if(AppContext.getInstance().getConfig().getInt("user_active_mode") == 1){
                    intent.setClass(view.getContext(), UserLoginActivity.class);
                    ActivityNavigator.startIntentNow(view.getContext(), intent);
                } else {
                    Navigator.navigateTo(view.getContext(), "1-3", intent);
                }
            } else {
                ActivityNavigator.openActivity(context, "1-21-1", intent);
            }
        }
    }

    @Override
    public final Handler getHandler(){
        return handler;
    }

    @Override
    final void refreshData(){
        AppContext appContext = AppContext.getInstance();
        // reload only when the logged-in fund account has changed
        if(accountId == null || !accountId.equals(appContext.getQuoteStore().getSession().getFundAccount())){
            stockPositions.clear();
            keys.clear();
            loadHoldData(true);
        }
    }

    @Override
    public final void onShow(){
        super.onShow();
        pageOffset = 0;
        // When holdings can't be shown, accountId is also reset, so the next eligible show
        // reloads.
        if(isHoldEmpty()){
            stockPositions.clear();
            keys.clear();
            accountId = null;
            emptyText.setText(context.getString(R.string.click_add_hold_stock));
            emptyView.setOnClickListener(clickListener);
        } else {
            refreshData();
            // This is checked after refreshData, so an account change that just cleared
            // stockPositions shows empty_hold_stock.
            if(stockPositions.size() == 0){
                emptyText.setText(context.getString(R.string.empty_hold_stock));
            } else {
                emptyText.setText(context.getString(R.string.is_loading));
            }
            // The empty view is clickable only in the no-holdings case, where it leads to login or
            // account opening.
            emptyView.setOnClickListener(null);
        }
        TitleBarManager.getInstance().setEyesState(true);
    }

    @Override
    public final void onHide(){
        super.onHide();
    }

    @Override
    public final boolean isHoldEmpty(){
        ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
        // By operator precedence this is true for a missing session, or a session that is of none
        // of types three, one and four.
        if(clientSession == null || !clientSession.isInvestorTypeThree() && !clientSession.isInvestorTypeOne() && !clientSession.isInvestorTypeFour())
            return true;
        else
            return false;
    }

    @Override
    public final void onDataUpdated(){
        TitleBarManager.getInstance().setEyesState(true);
    }

    @Override
    public final void loadHoldData(boolean flag){
        if(flag){
            ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
            if(clientSession != null){
                // Types three and one share the holdings query, whose last argument tells them
                // apart. Only a pure type four session sends the option query.
                if(!clientSession.isInvestorTypeThree() && !clientSession.isInvestorTypeOne()){
                    if(clientSession.isInvestorTypeFour()) {
                        TradeRequests2.sendRequest(new OptionHoldingQuery(), handler, true);
                    }
                } else {
                    TradeRequests2.queryHoldingsByCode(handler, null, clientSession.isInvestorTypeThree());
                }
                // Recorded for any session, even one for which no request was sent.
                accountId = clientSession.getFundAccount();
            }
        }
    }

    @Override
    public final void setEditModeFlag(Boolean flag){
        // maskCodes changes how rows are drawn, so the adapter is told to redraw.
        maskCodes = flag;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean moveToTop(int pos){
        // Moves the key at pos to the front: keys [A, B, C] with pos 2 become [C, A, B].
        // stockPositions is not reordered here, and an out-of-range pos throws
        // IndexOutOfBoundsException.
        final ItemKey key = keys.remove(pos);
        keys.add(0, key);
        return true;
    }

}
