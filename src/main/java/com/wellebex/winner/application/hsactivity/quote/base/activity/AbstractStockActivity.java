/*
 * A base screen for viewing one stock: it reads the StockPosition passed under "stock_key", fills
 * a custom title bar with the code, a market suffix and flag icons, and lets the user step through
 * the login state's stock list with arrow buttons or move around a ring of page ids with
 * horizontal swipes. Taps go to StockClickListener, swipes reach StockGestureListener through
 * dispatchTouchEvent, and title refreshes run in StockTitleUpdater on the UI thread. All three
 * read this class's fields directly, so initTitle must have looked the views up first. Subclasses
 * decide how the previous or next stock is shown and whether swiping is allowed.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.hsactivity.quote.stockblock.StockBlockDetailActivity;
import com.wellebex.winner.function.AppFunctionConfig;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ChartState;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractStockActivity extends AbstractActivity {

    /**
     * 当前的股票
     */
    public StockPosition stock;

    /**
     * 状态&信息文本
     */
    public TextView statusText;
    /**
     * 时间文本
     */
    public TextView timeText;
    /**
     * title下按钮图标
     */
    protected View titleAView, titleBView, titleCView;

    /**
     * 包含行
     */
    protected LinearLayout downLayout;
    /**
     * 切换上一只、下一只股票的按钮
     */
    protected ImageButton leftButton, rightButton;


    /**
     * Package-visible so StockClickListener can create it and PopupTouchListener can dismiss it;
     * null until the title is first tapped while the third flag view is visible.
     */
    PopupWindow popupWindow;


    /**
     * One listener serves the arrow, search and title views and dispatches on view id; it is built
     * at field initialisation, before initTitle attaches it.
     */
    protected View.OnClickListener clickListener = new StockClickListener(this);

    /**
     * 最后一次切屏时间
     */
    static long lastSwitchTime;

    /**
     * Set by onWellebexCreate, onNewIntent or onRestart and cleared by onStart, so every start must
     * be preceded by one of these paths or onStart throws.
     */
    private boolean stockIntentReceived;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // If the extra is absent, stock stays null and setStock leaves pageIds empty, so swipes
        // find no neighbour page.
        stock = (StockPosition) getIntent().getSerializableExtra("stock_key");
        setStock(stock);
        stockIntentReceived = true;
    }

    @Override
    protected final void initTitle() {
        // The custom title layout must contain every id looked up below, because the following
        // lines use the results without null checks.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.abstract_stock_winner_title);
        titleWidget = (RelativeLayout) findViewById(R.id.screen);

        titleText = (TextView) findViewById(R.id.title_text);
        childTitleText = (TextView) findViewById(R.id.title_child);
        titleAView = findViewById(R.id.title_a);
        titleBView = findViewById(R.id.title_b);
        titleCView = findViewById(R.id.title_c);
        statusText = (TextView) findViewById(R.id.TV_status);
        timeText = (TextView) findViewById(R.id.TV_time);
        downLayout = (LinearLayout) findViewById(R.id.LL_title_down);


        leftBackButton = (ImageButton) findViewById(R.id.left_back_button);
        leftBackButton.setOnClickListener(getButtonClickListener());
        searchButton = (ImageButton) findViewById(R.id.search_button);
        searchButton.setOnClickListener(clickListener);

        titleWidget = (RelativeLayout) findViewById(R.id.screen);
        String apptype = AppContext.getInstance().getConfig()
                .getValue("app_type");
        if ("gszq".equals(apptype)) {
            titleWidget.setBackgroundResource(R.drawable.stock_item_bgd1);
        }

        leftButton = (ImageButton) findViewById(R.id.left_button);
        rightButton = (ImageButton) findViewById(R.id.right_button);

        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        findViewById(R.id.title).setOnClickListener(clickListener);

        // An explicit "title" extra wins over getCustomeTitle, but updateTitle then overwrites
        // titleText with the formatted stock code whenever a stock is set.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            titleText.setText(title);
        } else {
            titleText.setText(getCustomeTitle().toString().trim());
        }

        updateTitle();

        return;
    }

    /**
     * 更新计算得到的状态，如标题，涨跌状态文字等显示。<br/>
     */
    public void updateTitle() {

        // When called on the UI thread, runOnUiThread runs the updater at once; from other threads
        // it is posted to the main thread.
        this.runOnUiThread(new StockTitleUpdater(this));

    }


    /**
     * 返回带有代码和市场信息的股票标题,例如:<br> (600518 深圳)<br/>
     */
    protected final String buildTitleSuffix() {
        // Starts from the quote symbol, appends a label for three specific code types, then the
        // market name when StringUtils says the type needs one; for symbol 600518, market 深圳 and a
        // type needing a suffix the result is "(600518 深圳)". A null market adds nothing. stock
        // must be non-null.
        String title = stock.getQuoteSymbol();
        int stockType = stock.getQuote().getCodeType();
         if (stockType == 7173) {
            title += " 协议";
        } else if (stockType == 7174) {
            title += " 做市";
        } else if (stockType == 7175) {
            title += "两网";
        }
        if (StringUtils.needsMarketSuffix(stockType)) {
            String marketType = stock.getMarket();
            title += marketType == null ? "" : (" " + marketType);
        }
        return "(" + title + ")";
    }

    /**
     * Adds the stock to the user's recent list, except on StockBlockDetailActivity, and rebuilds
     * pageIds; whatever the code or market type, the list becomes 1-6-1, 1-6-2, 1-6-3. A null
     * argument changes nothing and keeps the previous stock and pages.
     */
    private void setStock(StockPosition stock) {
        if (stock != null) {
            if (!(this instanceof StockBlockDetailActivity)) {
                getWinnerApplication().getUserStore().addRecentStock(stock);
            }
            this.stock = stock;
            pageIds.clear();
            if (this.stock != null) {
                if (StringUtils.isBondType(this.stock.getQuote().getCodeType())) {
                    pageIds.add("1-6-1");
                    pageIds.add("1-6-2");
                    pageIds.add("1-6-3");
                } else if (16384 == stock.getQuote().getMarketType() && AppContext.getInstance().getDbHelper().isFutureApp()) {
                    pageIds.add("1-6-1");
                    pageIds.add("1-6-2");
                    pageIds.add("1-6-3");
                } else {
                    pageIds.add("1-6-1");
                    pageIds.add("1-6-2");
                    pageIds.add("1-6-3");
                }
            }
        }
    }

    /**
     * 显示上一只股票
     */
    protected void showPrevStock() {
        // Finds the current stock in the login list by quote code; index stays 0 when the stock is
        // null or not in the list.
        List<StockPosition> seq = AppContext.getInstance().getLoginState().items;
        int index = 0;
        if (seq != null && !seq.isEmpty()) {
            if (this.stock != null) {
                for (int i = 0; i < seq.size(); ++i) {
                    if (seq.get(i).getQuote().isSameCode(this.stock.getQuote())) {
                        index = i;
                        break;
                    }
                }
            }
            // Wraps backwards, and adding size first keeps the operand non-negative: with 5 items
            // and the stock at index 0, (5 + 0 - 1) % 5 = 4 picks the last item.
            showPrevStock(seq.get((seq.size() + index - 1) % seq.size()));
        }
    }

    protected abstract void showPrevStock(StockPosition pprevStock);

    protected abstract boolean canSwitchStock();

    /**
     * 显示下一只股票
     */
    protected void showNextStock() {
        // Same search as showPrevStock but stepping forward. With 5 items and the stock at index
        // 4, (4 + 1) % 5 = 0 returns to the first item. A stock not in the list leaves index 0, so
        // the item at position 1 is shown, or the only item when the list has one.
        List<StockPosition> seq = AppContext.getInstance().getLoginState().items;
        int index = 0;
        if (seq != null && this.stock != null) {
            for (int i = 0; i < seq.size(); ++i) {
                if (seq.get(i).getQuote().isSameCode(this.stock.getQuote())) {
                    index = i;
                    break;
                }
            }
        }

        // The empty check keeps the modulo from dividing by zero.
        if (seq != null && !seq.isEmpty()) {
            showNextStock(seq.get((index + 1) % seq.size()));
        }

    }

    protected abstract void showNextStock(StockPosition nextStock);

    /**
     * 当前显示页面系列
     */
    private List<String> pageIds = new ArrayList<String>();

    /**
     * 打开当前显示页面系列的上一个菜单项（循环显示）
     */
    protected final void openLeftPage() {
        // Finishes this screen before navigating, so moving round the ring replaces screens
        // instead of stacking them; leftId is null when this activity's id is not in pageIds and
        // is passed to Navigator as is.
        finish();

        String leftId = getPrevStockId();
        if (leftId != null) {
            StringBuilder sb = new StringBuilder("leftId=");
            sb.append(leftId);
        }
        Navigator.navigateWithStock(this, leftId, this.stock);
    }

    /**
     * 打开当前显示页面系列的下一个菜单项（循环显示）
     */
    protected final void openRightPage() {
        finish();
        String rightId = getNextStockId();
        if (rightId != null) {
            StringBuilder sb = new StringBuilder("rightId=");
            sb.append(rightId);
        }

        Navigator.navigateWithStock(this, rightId, this.stock);
    }

    /**
     * 得到上个界面标识
     */
    protected final String getPrevStockId() {
        // Finds this screen's own id in pageIds, then steps backwards with wraparound until
        // AppFunctionConfig reports an id as available. At 1-6-1 in the three-id ring, (0 + 3 - 1)
        // % 3 = 2 tries 1-6-3 first. If only the current page is available, the walk comes round
        // and returns its own id. It returns null when the id is absent, which includes an empty
        // list.
        int index = pageIds.indexOf(getActivityId());
        if (index != -1) {
            AppFunctionConfig config = AppContext.getInstance()
                    .getDbHelper();
            String activityId = null;
            while (true) {
                index = (index + pageIds.size() - 1) % pageIds.size();
                activityId = pageIds.get(index);
                if (config.isFunctionAvailable(activityId)) {
                    return activityId;
                }

            }

        }
        return null;
    }

    /**
     * 获取下个界面标识
     */
    protected final String getNextStockId() {
        // Forward counterpart of getPrevStockId: from 1-6-3, (2 + 3 + 1) % 3 = 0 tries 1-6-1
        // first.
        int index = pageIds.indexOf(getActivityId());
        if (index != -1) {
            AppFunctionConfig config = AppContext.getInstance()
                    .getDbHelper();
            String activityId = null;
            while (true) {
                index = (index + pageIds.size() + 1) % pageIds.size();
                activityId = pageIds.get(index);
                if (config.isFunctionAvailable(activityId)) {
                    return activityId;
                }

            }
        }
        return null;
    }

    /** 用于监听手势事件 */
    public GestureDetector gestureDetector;

    protected GestureDetector.OnGestureListener gestureListener = new StockGestureListener(
            this);


    /**
     * 初始化手势识别
     */
    protected final void initGestureDetector() {
        // Until this is called, gestureDetector is null and dispatchTouchEvent skips it, so swipes
        // do nothing.
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    /**
     * 把触摸事件交给手势识别
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only sees events when TradeLabels.sdkAtLeast5 is set. Its return value is
        // ignored, so every event still goes through normal view dispatch.
        if (TradeLabels.sdkAtLeast5) {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected final boolean onMenuItemClick(final View v, final IconMenuItem item) {
        boolean result = false;
        // Maps the tapped item's title string to a Navigator call for the current stock. mt_KXian
        // and mt_FenShi return true without navigating, and any other title returns false.
        switch (item.titleId) {
            case R.string.mt_composite:
                Navigator.openStockDetail(this, stock);
                result = true;
                break;

            case R.string.mt_KXian:
                result = true;
                break;
            case R.string.mt_F10:
                Navigator.openF10(this, stock);
                result = true;
                break;

            case R.string.mt_MingXi:
                Navigator.openTickDetail(this, stock);
                result = true;
                break;

            case R.string.mt_GeZi:
                Navigator.openStockInformation(this, stock);
                result = true;
                break;
            case R.string.mt_StockBlock:
                Navigator.openStockBlock(this, stock);
                result = true;
                break;

            case R.string.menu_dde:
                Navigator.openDdeFromActivity(this, stock);
                result = true;
                break;

            case R.string.mt_MaiRu:
                // mt_MaiRu passes true and mt_MaiChu passes false as the third argument, each with
                // the stock's current price; stock must be non-null here.
                Navigator.openTrade(AbstractStockActivity.this, stock, true, stock.getCurrentPrice());
                result = true;
                break;

            case R.string.mt_MaiChu:
                Navigator.openTrade(AbstractStockActivity.this, stock, false, stock.getCurrentPrice());
                result = true;
                break;

            case R.string.mt_FenShi:
                result = true;
                break;
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the new intent carries no stock, setStock keeps the old one and updateTitle just
        // redraws it.
        setStock((StockPosition) intent.getSerializableExtra("stock_key"));
        updateTitle();
        stockIntentReceived = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A restart keeps the existing stock, so it counts as a valid path for the onStart check.
        stockIntentReceived = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart consumes the flag, so an override of onWellebexCreate or onNewIntent that
        // skips super makes the next start throw.
        if (!stockIntentReceived) {
            throw new RuntimeException(
                    "must call super.onHundunCreate() or super.onNewIntent()");
        }
        stockIntentReceived = false;
    }

    protected final boolean isStockChanged() {
        // Compares the stock in the shared ColligateHeadView model with this screen's stock by
        // symbol and quote kind; a null shared style counts as changed, and stock must be
        // non-null.
        ChartState chartState = ColligateHeadView.getSharedModel();
        return chartState.getStyle() == null || !chartState.getStyle().getQuoteSymbol().equals(stock.getQuoteSymbol()) || chartState.getStyle().getQuoteKind() != stock.getQuoteKind();
    }

}
