/*
 * Base for the configured widget areas of the trade home screen. The constructor reads the trade
 * categories once from the quote store, and setPages supplies the button pages. Subclasses then
 * draw into a layout by overriding renderWidgets, which does nothing here.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.app.Activity;
import android.view.ViewGroup;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.QueryPage;

import java.util.List;

/**
 * 交易首页中按配置绘制的功能区基类：持有所在界面、已登录的交易类别和首页按钮页，
 * 由子类把功能绘制到给定的布局中。
 */
public class BaseTradeView {

    public Activity activity;

    /**
     * 当前账户的交易类别，按钮的交易类型取第一项
     */
    protected List<CategoryInfo> tradeTypes;

    /**
     * 首页九宫格中的按钮页
     */
    protected List<QueryPage> pages;

    public BaseTradeView(Activity activity) {
        this.activity = activity;
        // Fetched only at construction; nothing in this class fetches it again.
        this.tradeTypes = AppContext.getInstance().getQuoteStore().getCategories();
    }

    /**
     * Stores the given list reference as is; pages stays null until this is called.
     */
    public void setPages(List<QueryPage> pages) {
        this.pages = pages;
    }

    /**
     * 把功能区绘制到 layout 中
     */
    public void renderWidgets(ViewGroup layout) {
    }
}
