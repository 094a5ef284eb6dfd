/*
 * Hosts two MyStockPage instances in one container, and keeps beside them the index rows taken
 * from the composite_index config. Pages change only through showPage, which pauses and hides the
 * old page, attaches the new root and then calls refreshData; the hold page is built on the first
 * switch to it. refreshData sends one request covering every index key followed by every position
 * key of the current page, using that page's sortCodes and handler. The page's applyQuoteUpdate
 * then calls updateStockQuote for each code, which keeps the index bar and the popup grid current.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面自选页（1-7）：上方是“自选/持仓”切换、指数条和自选新闻/公告/研报按钮，下方显示当前页
 * （自选股 MyStockPresenter 或持仓 MyStockHoldView）。指数和当前页的行情一起请求。
 */
public class MyStockView extends BasePage {

    /**
     * Must be an Activity for setWindowAlpha and an HsMainActivity for showKeyBoard, since both
     * cast it without a check.
     */
    Context hostContext;
    String talkingDataFlag;
    /** 指数，来自配置 composite_index；第一项显示在指数条上，全部显示在弹出的指数表中 */
    List<StockPosition> indexInfos = new ArrayList<StockPosition>();
    /**
     * Null until initView shows the stock page; refreshData, matchesItem and the lifecycle methods
     * dereference it without a check.
     */
    MyStockPage currentPage;
    private MyStockPresenter stockPage;
    private MyStockHoldView holdPage;
    /**
     * Only read here, by updateStockQuote and onPause; showIndexPopup returns its window instead
     * of storing it in this field.
     */
    PopupWindow popup;
    View indexBar;
    /**
     * Built by showIndexPopup on its first call; updateStockQuote touches it only while popup is
     * showing.
     */
    GridView indexGrid;
    View newsButton;
    View noticeButton;
    View reportButton;
    private Button stockTab;
    private Button holdTab;
    private FrameLayout pageContainer;

    public MyStockView(Context context, String pageId, Bundle bundle) {
        super(context, pageId, bundle);
        hostContext = context;
        talkingDataFlag = AppContext.getInstance().getConfig().getString("talkigdata_enable");
        initView();
    }

    @Override
    protected void initView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        // 自选 / 持仓
        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        stockTab = createButton("自选");
        holdTab = createButton("持仓");
        stockTab.setOnClickListener(new PageSwitchListener(this, false));
        holdTab.setOnClickListener(new PageSwitchListener(this, true));
        tabs.addView(stockTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(holdTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(tabs);

        View.OnClickListener menuClickListener = new MenuClickListener(this);

        // 指数条
        loadIndexInfos();
        indexBar = View.inflate(context, R.layout.my_stock_index_item, null);
        IndexViewHolder indexBarHolder = new IndexViewHolder(this);
        indexBarHolder.nameText = (TextView) indexBar.findViewById(R.id.tv_my_stock_index_name);
        indexBarHolder.priceText = (TextView) indexBar.findViewById(R.id.tv_my_stock_index_price);
        indexBarHolder.changeText = (TextView) indexBar.findViewById(R.id.tv_my_stock_index_updown);
        indexBarHolder.changePercentText = (TextView) indexBar.findViewById(R.id.tv_my_stock_index_updownprecent);
        indexBar.setTag(indexBarHolder);
        indexBar.setOnClickListener(menuClickListener);
        if (indexInfos.size() > 0) {
            bindIndexView(indexInfos.get(0), indexBarHolder);
        }
        layout.addView(indexBar);

        // 自选新闻 / 公告 / 研报
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        newsButton = createButton("新闻");
        noticeButton = createButton("公告");
        reportButton = createButton("研报");
        newsButton.setOnClickListener(menuClickListener);
        noticeButton.setOnClickListener(menuClickListener);
        reportButton.setOnClickListener(menuClickListener);
        buttons.addView(newsButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(noticeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(reportButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);

        pageContainer = new FrameLayout(context);
        // Zero height with weight 1 lets the page container take all the height left under the
        // bars.
        layout.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        rootView = layout;

        stockPage = new MyStockPresenter(context, this);
        stockPage.initListeners();
        stockPage.loadAdvertisements();
        // showPage comes last because it needs pageContainer and both tab buttons, and its
        // refreshData requests quotes for the indices loaded above.
        showPage(stockPage);
    }

    private Button createButton(String text) {
        Button button = new Button(context);
        button.setText(text);
        return button;
    }

    /**
     * 指数列表取自配置 composite_index，每项为“类型-代码”
     */
    private void loadIndexInfos() {
        // Cleared first so that a repeated call does not duplicate entries.
        indexInfos.clear();
        String config = AppContext.getInstance().getConfig().getString("composite_index");
        if (config == null) {
            return;
        }
        for (String item : config.split(",")) {
            ItemKey key = new ItemKey(item.trim());
            // Entries whose key has no name are dropped; that name is also the display text until
            // a quote replaces it.
            if (key.getName() != null) {
                StockPosition position = new StockPosition(key);
                position.setStockCode(key.getName());
                indexInfos.add(position);
            }
        }
    }

    /**
     * 切换到持仓页（第一次切换时才建立）或自选页
     */
    final void switchPage(boolean hold) {
        if (hold) {
            // Built on first use and then kept, so its state survives switching back and forth.
            if (holdPage == null) {
                holdPage = new MyStockHoldView(context, this);
                holdPage.initListeners();
                holdPage.loadAdvertisements();
            }
            showPage(holdPage);
        } else {
            showPage(stockPage);
        }
    }

    private void showPage(MyStockPage page) {
        // Selecting the current page again does nothing, not even a refresh or a quote request.
        if (currentPage == page) {
            return;
        }
        if (currentPage != null) {
            // onPause runs before onHide, so any open swipe row is closed first.
            currentPage.onPause();
            currentPage.onHide();
        }
        currentPage = page;
        pageContainer.removeAllViews();
        pageContainer.addView(page.getRootView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stockTab.setSelected(page == stockPage);
        holdTab.setSelected(page == holdPage);
        page.onShow();
        refreshData();
    }

    /**
     * 刷新当前页，并请求指数和当前页证券的行情
     */
    public final void refreshData() {
        currentPage.refresh();
        // The current page's adapter must already exist.
        currentPage.adapter.notifyDataSetChanged();
        List<ItemKey> keys = new ArrayList<ItemKey>();
        for (StockPosition position : indexInfos) {
            keys.add(position.getQuote());
        }
        for (StockPosition position : currentPage.stockPositions) {
            keys.add(position.getQuote());
        }
        // With no indices and no positions, no request is sent.
        if (keys.size() > 0) {
            // Index keys come first, followed by the page's positions. Responses go to the current
            // page's handler, and that page passes index codes back through updateStockQuote.
            TradeRequests2.submitContractBytes(keys, currentPage.sortCodes, currentPage.getHandler());
        }
    }

    /**
     * 当前页各证券的代码
     */
    public final List<ItemKey> getMyStockList() {
        List<ItemKey> keys = new ArrayList<ItemKey>();
        if (currentPage != null) {
            for (StockPosition position : currentPage.stockPositions) {
                keys.add(position.getQuote());
            }
        }
        return keys;
    }

    /**
     * 行情应答中的一只证券：是指数时更新指数条和弹出的指数表
     */
    final void updateStockQuote(QuoteMessage item, ItemKey key) {
        // Only the first index matching the key is updated.
        for (int i = 0; i < indexInfos.size(); i++) {
            StockPosition position = indexInfos.get(i);
            if (position.getQuote().sameAs(key)) {
                position.setStockCode(item.getName());
                position.setCurrentPrice(item.getPrice());
                position.setPreviousClose(item.getVolume());
                position.setPercentText(null);
                if (i == 0) {
                    bindIndexView(position, (IndexViewHolder) indexBar.getTag());
                }
                if (popup != null && popup.isShowing()) {
                    // getChildAt counts visible grid children, so child i matches indexInfos entry
                    // i only while the grid shows from its first item.
                    bindIndexView(position, (IndexViewHolder) indexGrid.getChildAt(i).getTag());
                }
                break;
            }
        }
    }

    /**
     * Uses the same grey, red and green rule as MyStockPage.applyChangeStyle, applied to the
     * price, change and percent texts.
     */
    static void bindIndexView(StockPosition position, IndexViewHolder holder) {
        holder.nameText.setText(position.getStockCode());
        holder.priceText.setText(position.getCurrentPriceText());
        holder.changeText.setText(position.getChangeText());
        holder.changePercentText.setText(position.getChangePercentText());
        int color = 0xFF9B9B9C;
        if (position.getCurrentPrice() != 0 && position.getChangeAmount() != 0) {
            color = position.getChangeAmount() > 0 ? 0xFFF24957 : 0xFF07A75A;
        }
        holder.priceText.setTextColor(color);
        holder.changeText.setTextColor(color);
        holder.changePercentText.setTextColor(color);
    }

    /**
     * 推送的行情是否属于指数或当前页的证券
     */
    static boolean matchesItem(MyStockView view, MainPushDataBase item) {
        for (StockPosition position : view.indexInfos) {
            if (item.containsCode(position.getQuote())) {
                return true;
            }
        }
        for (StockPosition position : view.currentPage.stockPositions) {
            if (item.containsCode(position.getQuote())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pass null to build the grid and the window. A non-null window must be one this method
     * returned earlier, because indexGrid is only created in the null branch.
     */
    final PopupWindow showIndexPopup(Activity activity, PopupWindow popupWindow) {
        if (popupWindow == null) {
            indexGrid = new GridView(activity);
            indexGrid.setNumColumns(3);
            indexGrid.setAdapter(new StockIndexAdapter(this));
            indexGrid.setOnItemClickListener(new IndexItemClickListener(this));
            LinearLayout content = new LinearLayout(activity);
            content.addView(indexGrid);
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            content.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
        }
        ((BaseAdapter) indexGrid.getAdapter()).notifyDataSetChanged();
        // Dims the host window to half before showing; this method does not restore it.
        setWindowAlpha(0.5F);
        popupWindow.showAsDropDown(indexBar);
        return popupWindow;
    }

    final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) hostContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) hostContext).getWindow().setAttributes(params);
    }

    final void showKeyBoard() {
        ((HsMainActivity) hostContext).showSoftKeyBoard();
    }

    /**
     * 收起当前页展开的行
     */
    public final void collapseCurrentPage() {
        currentPage.closeSwipe();
    }

    /**
     * 当前页有展开的行时将其收起并返回 true
     */
    public final boolean isCurrentPageReady() {
        return currentPage.closeSwipeIfOpen();
    }

    /**
     * 当前页有排序时取消排序并返回 true
     */
    public final boolean isCurrentPageChecked() {
        return currentPage.resetSort();
    }

    /**
     * 标题栏“眼睛”按钮：隐藏或显示当前页的证券代码和名称
     */
    public final void setEditMode(boolean editMode) {
        currentPage.setEditModeFlag(editMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData runs last, so the request reflects whatever the earlier calls changed.
        currentPage.onShow();
        currentPage.updateLoginButton();
        currentPage.refreshFinancial();
        currentPage.onChangeFlag(true);
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        currentPage.onPause();
        // An open index popup is dismissed so that it does not stay over a paused page.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
