/*
 * Trade menu screen for the current session. Menu tabs and their items come from the quote cache,
 * keyed by the session's trade type and this activity's id. With no current session the activity
 * finishes at once. Otherwise it either builds tabs and selects the first, or loads an untabbed
 * item list. Each tab's list is fetched once and reused. The static helpers open the next or
 * previous module in the "main_function" group. Back and the left home button can raise the exit
 * dialog in the trade app.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTabListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.TradeMenuHost;
import com.wellebex.winner.application.hsactivity.trade.base.items.MenuItemAdapter;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.ExitDialogs;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TradeMainActivity extends AbstractTradeTabListActivity implements TradeMenuHost {

    private MenuItemAdapter tabAdapter;
    static long lastActionTime = 0;
    private AdapterView.OnItemClickListener itemClickListener = new TradeMainItemClickListener(this);
    private HashMap<String, ArrayList<TradeMenuItem>> listCache;
    
    
    /**
     * Whatever layout id is passed in, the trade main layout is used, so the base class's own call
     * gets this layout too.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.winner_trade_main_activity);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // getTradeType reads the current session without a null check. The activity therefore
        // finishes before any setup that calls it.
        if (getWinnerApplication().getQuoteStore().getCurrentSession() == null) {
            finish();
        } else {
            super.onWellebexCreate(savedInstanceState);
            this.tabAdapter = new MenuItemAdapter(this);
            setAdapter(this.tabAdapter);
            this.setOnItemClickListener(itemClickListener);
            ArrayList<TradeMenuItem> items = getWinnerApplication().getQuoteCache().getTabs(getTradeType(), getActivityId());
            if (items != null && items.size() != 0) {
                for (int i = 0; i < items.size(); i++) {
                    TradeMenuItem tab = items.get(i);
                    View badge = this.addTab(tab.caption, (Object) tab.name);
                    // Only the first tab is clicked, so it starts selected with its items shown.
                    if (i == 0) {
                        badge.performClick();
                    }
                }
            } else {
                // When the cache has no tabs, the item list is fetched with a null tab key and
                // shown directly.
                clearTabs();
                ArrayList<TradeMenuItem> data = getWinnerApplication().getQuoteCache().getTabItems(getTradeType(), getActivityId(), null);
                refreshList(data);
            }
        }
    }

    GestureDetector.OnGestureListener gestureListener = new TradeMainSwipeListener(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public CharSequence getCustomeTitle() {
        return AppContext.getInstance().getQuoteCache().getTitle(getActivityId());
    }

    /** Hook for subclasses, called with the items before they are shown. */
    protected void onDataLoaded(ArrayList<TradeMenuItem> items){
    	
    }
    
    /**
     * Tab items are cached per tag string. A second selection of the same tab shows the same list
     * object without asking the quote cache again. A null tag is ignored.
     */
    @Override
    protected final void onTabSelected(Object tag) {
        if (tag != null) {
            String key = tag.toString();
            if (this.listCache == null) {
                this.listCache = new HashMap<String, ArrayList<TradeMenuItem>>(2);
            }
            ArrayList<TradeMenuItem> data;
            if (this.listCache.containsKey(key)) {
                data = this.listCache.get(key);
            } else {
                data = getWinnerApplication().getQuoteCache().getTabItems(getTradeType(), getActivityId(), key);
                this.listCache.put(key, data);
            }
            refreshList(data);
        }
    }

    /**
     * The hook runs before the adapter gets the list, so a subclass can change the items before
     * they are drawn.
     */
    private void refreshList(ArrayList<TradeMenuItem> data) {
    	onDataLoaded(data);
    	this.tabAdapter.setItems(data);
        this.tabAdapter.notifyDataSetChanged();
    }

    /**
     * The page title travels as the "title" extra to whatever activity the navigator resolves from
     * the id.
     */
    protected void openTradeModule(String activityId, String pageTitle) {
        Intent i = new Intent();
        i.putExtra("title", pageTitle);
        ActivityNavigator.openActivity(this, activityId, i);
    }

    /**
     * Checks run in order: type two, then three, then four. A session reporting both two and three
     * therefore yields "futures", and one reporting none yields "general".
     */
    final String getTradeType() {
        boolean isTypeTwo = getWinnerApplication().getQuoteStore().getCurrentSession().isInvestorTypeTwo();
        boolean isTypeThree = getWinnerApplication().getQuoteStore().getCurrentSession().isInvestorTypeThree();
        boolean isTypeFour = getWinnerApplication().getQuoteStore().getCurrentSession().isInvestorTypeFour();
        return isTypeTwo ? "futures" : isTypeThree ? "margin" : isTypeFour ? "option" : "general";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks to exit only when getDbHelper().isTradeApp() is true. If an input bar or popup
        // is open, Back just closes it.
        if (AppContext.getInstance().getDbHelper().isTradeApp()) {
            // In the trade app, keys other than Back fall through to the base handling below.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if ((this.softKeyBoard != null && this.softKeyBoard.isShowing()) || (this.secondSoftKeyBoard != null && this.secondSoftKeyBoard.isShowing())) {
                        dismissSoftKeyBoard();
                        return true;
                    } else {
                        ExitDialogs.showExitDialog(this);
                        return true;
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleLeftHomeButton() {
        if (AppContext.getInstance().getDbHelper().isTradeApp()) {
            if ((this.softKeyBoard != null && this.softKeyBoard.isShowing()) || (this.secondSoftKeyBoard != null && this.secondSoftKeyBoard.isShowing())) {
                dismissSoftKeyBoard();
            }
            ExitDialogs.showExitDialog(this);
        } else {
            super.handleLeftHomeButton();
        }
    }

    protected boolean loading = false;

    // Opens the module after the current one in the menu; past the end it opens the default trade page.
    static boolean openNextModule(TradeMainActivity activity) {
        AppContext.getInstance().getQuoteCache();
        // The loop runs from the end, so with a duplicated name the last match wins. With menus
        // [A, B, C], B opens C and C opens the default page. An id not found leaves next at 0 and
        // opens A. An empty menu opens the default page.
        ArrayList<TradeMenuItem> menus = AppContext.getInstance().getQuoteCache().getFunctionsInGroup(activity.getTradeType(), "main_function");
        int next = 0;
        for (int i = menus.size() - 1; i >= 0; i--) {
            if (menus.get(i).name.equals(activity.getActivityId())) {
                next = i + 1;
                break;
            }
        }
        if (next >= menus.size()) {
            ActivityNavigator.openActivityById(activity, "1-21-32");
        } else {
            ActivityNavigator.openActivityById(activity, menus.get(next).name);
        }
        return true;
    }

    // Opens the module before the current one in the menu; before the start it opens the default trade page.
    static boolean openPreviousModule(TradeMainActivity activity) {
        AppContext.getInstance().getQuoteCache();
        // The loop runs from the start, so the first match wins. With menus [A, B, C], B opens A,
        // and both A and an id not found lead to the default page.
        ArrayList<TradeMenuItem> menus = AppContext.getInstance().getQuoteCache().getFunctionsInGroup(activity.getTradeType(), "main_function");
        int previous = -1;
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i).name.equals(activity.getActivityId())) {
                previous = i - 1;
                break;
            }
        }
        if (previous < 0) {
            ActivityNavigator.openActivityById(activity, "1-21-32");
        } else {
            ActivityNavigator.openActivityById(activity, menus.get(previous).name);
        }
        return true;
    }
}
