/*
 * Singleton page switcher that swaps BasePage views in and out of one LinearLayout container,
 * keyed by menu ids from BottomMenuConfig. openView resolves an id to a page class and reuses the
 * cached page for that class or builds one by reflection. It then pauses the old page, notifies
 * observers with the new page id and resumes the new page. TitleBarManager.update handles such ids
 * and pushes them onto the three back stacks it reads from here. goBack pops the stack that
 * matches the current page and reopens the id left on top. setContainer must be called before
 * openView.
 */
package com.wellebex.winner.application.menu.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.SoftValueMap;
import com.wellebex.winner.application.base.viewImpl.TradeView.NewTradeHomeView;
import com.wellebex.winner.application.base.viewImpl.TradeView.TradeHomeView;
import com.wellebex.winner.helper.FileLogger;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.Stack;

public final class PageNavigator extends Observable {

    private Context activity;

    /**
     * Class resolved by the most recent openView call.
     */
    private Class<? extends BasePage> currentViewClass;
    /**
     * Pages are keyed by class simple name, so every menu id that maps to the same class shares
     * one page instance. Static fields initialise in textual order, so instance is built before
     * the static block assigns this map, and the constructor must not use it.
     */
    private static Map<String, BasePage> viewCache = null;

    public static PageNavigator getInstance() {
        return instance;
    }

    private PageNavigator() {
        // Ids in this set are treated as stock pages: TitleBarManager records them on tradeStack
        // and goBack pops tradeStack for them. homeIds starts empty; callers fill it through
        // getHomeIds.
        stockIds.add(BottomMenuConfig.regionMenuKey);
        stockIds.add(BottomMenuConfig.quoteListMenuKey);
        stockIds.add(BottomMenuConfig.hkShMenuKey);
        stockIds.add(BottomMenuConfig.hkSzMenuKey);
        stockIds.add(BottomMenuConfig.rankingMenuKey);
        stockIds.add(BottomMenuConfig.indexMenuKey);
        stockIds.add("1-27");
        stockIds.add("1-17");
        stockIds.add("1-48");
        stockIds.add("1-48-1");
        stockIds.add("1-14");
        stockIds.add("1-14-1");
        stockIds.add("1-35");
        stockIds.add("1-13-1");
        stockIds.add("1-13");
        stockIds.add("1-35-1");
        subPageIds.add("1-21-4");
        subPageIds.add("1-21-11");
    }

    private static PageNavigator instance = new PageNavigator();
    private Set<String> homeIds = new HashSet<String>();
    private Set<String> stockIds = new HashSet<String>();
    private Set<String> subPageIds = new HashSet<String>();
    private Stack<String> homeStack = new Stack<String>();
    private Stack<String> tradeStack = new Stack<String>();
    private Stack<String> stockStack = new Stack<String>();

    public final Set<String> getHomeIds() {
        return homeIds;
    }

    public final Set<String> getStockIds() {
        return stockIds;
    }

    public final Set<String> getSubPageIds() {
        return subPageIds;
    }

    /**
     * Puts the trade home page into the cache ahead of time, under NewTradeHomeView's or
     * TradeHomeView's simple name depending on the user setting trade_home_mode, so a later
     * openView for that class reuses this instance instead of constructing one.
     */
    public final void registerTradeHome(Activity activity) {
        this.activity = activity;
        com.wellebex.winner.trade2.TradeEntry tradeEntry = com.wellebex.winner.trade2.TradeEntry.getInstance();
        if (AppContext.getInstance().getUserStore().getString("trade_home_mode").equals("1")) {
            viewCache.put(NewTradeHomeView.class.getSimpleName(), tradeEntry.getHomeView(activity));
        } else {
            viewCache.put(TradeHomeView.class.getSimpleName(), tradeEntry.getHomeView(activity));
        }
    }

    private BasePage currentView;

    public final void setContainer(LinearLayout container) {
        this.container = container;
    }

    private LinearLayout container;

    // Views are kept with strong references only when enough internal storage is free.
    static {

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free bytes on the data partition; for example, 1000 free blocks of 4096 bytes give
        // 4,096,000, which is below the 31,457,280-byte threshold, so SoftValueMap is chosen.
        long availableSize = availableBlocks * blockSize;
        FileLogger.info("MemoryManager", String.valueOf(availableSize));

        if (availableSize < 30 * 1024 * 1024) {
            viewCache = new SoftValueMap<String, BasePage>();
        } else {
            viewCache = new HashMap<String, BasePage>();
        }
    }

    public final Stack<String> getHomeStack() {
        return homeStack;
    }

    public final Stack<String> getTradeStack() {
        return tradeStack;
    }

    public final Stack<String> getStockStack() {
        return stockStack;
    }


    public final boolean openView(String key, Bundle bundle) {
        BottomMenuConfig menuConfig = BottomMenuConfig.getInstance();
        // A key with no tab entry makes this line throw NullPointerException.
        currentViewClass = menuConfig.getTabs().get(key).getTargetClass();
        FileLogger.info(String.class, "目标类是" + currentViewClass.toString());
        BasePage basePage = null;
        if (viewCache.containsKey(currentViewClass.getSimpleName())) {
            basePage = viewCache.get(currentViewClass.getSimpleName());
            // A reused page gets a new bundle only when one is passed; with null, the page keeps
            // whatever bundle it already had.
            if (bundle != null) {
                basePage.setBundle(bundle);
            }
        }

        if (basePage == null) {
            try {
                FileLogger.info(currentViewClass, currentViewClass + "before construct");
                // Each page class needs a public (Context, String, Bundle) constructor. Any
                // exception is printed and swallowed, which leaves basePage null for the steps
                // below.
                Constructor<? extends BasePage> constructor = currentViewClass.getConstructor(Context.class, String.class, Bundle.class);
                FileLogger.info(currentViewClass, currentViewClass + "home has started");
                basePage = constructor.newInstance(new Object[]{container.getContext(), key, bundle});
                FileLogger.info(currentViewClass, "home has created");
                // Stored under the class simple name, the same key that registerTradeHome and
                // isViewCached use.
                viewCache.put(currentViewClass.getSimpleName(), basePage);
            } catch (NullPointerException e) {
                FileLogger.warn("view construct has error");
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // The old page is paused before the swap, so reopening the page already shown gives it
        // onPause followed by onResume.
        if (currentView != null) {
            currentView.onPause();
        }

        container.removeAllViews();
        View view = basePage.getView();
        String id = basePage.getId();
        // Without setChanged, notifyObservers does nothing. Observers receive the page id before
        // the new page is resumed or attached.
        setChanged();
        notifyObservers(id);
        currentView = basePage;
        basePage.onResume();
        // A reused view may still be attached to an earlier parent. Android rejects addView for a
        // child that already has a parent, so that parent is emptied first.
        if (basePage.getView().getParent() != null) {
            ViewParent parent = basePage.getView().getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
        }
        container.addView(view);
        return true;
    }

    public final boolean goBack() {
        // This check only prints a stack trace; execution carries on.
        if (tradeStack.isEmpty() && this.subPageIds.isEmpty() && homeStack.isEmpty()) {
            try {
                throw new Exception("没返回元素了，竟然有返回键");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String url = null;

        // The current page id selects the stack: stock ids use tradeStack, sub-page ids use
        // stockStack and home ids use homeStack. pop removes the current page and peek gives the
        // page to reopen; either call throws EmptyStackException on an empty Stack.
        String currentPageId = instance.currentView.getId();
        if (stockIds.contains(currentPageId)) {
            tradeStack.pop();
            url = tradeStack.peek();
        } else if (this.subPageIds.contains(currentPageId)) {
            stockStack.pop();
            url = stockStack.peek();
        } else if (homeIds.contains(currentPageId)) {
            homeStack.pop();
            url = homeStack.peek();
        }

        // When the id is in none of the sets, url stays null and the method returns true without
        // navigating.
        if (url == null) {
            try {
                throw new Exception("返回的跳转id竟然是空");
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        // Reopening notifies observers again. TitleBarManager pushes an id only when it differs
        // from the top, and url is now the top, so the stack does not grow back.
        instance.openView(url, null);

        // false means a back step was taken; true means none was.
        return false;
    }

    public final BasePage getCurrentView() {
        return currentView;
    }

    public static boolean isViewCached(final String id) {
        // True only when the key is present and maps to a non-null page.
        return viewCache.containsKey(id) && viewCache.get(id) != null;
    }
}
