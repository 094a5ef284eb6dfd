/*
 * Singleton that takes over the main activity's title bar views and reshapes them for each page
 * shown. bindActivity looks up the views and attaches the click listeners. update receives a page
 * id as an Observer, hides every control and sets the title from the id's BottomMenuConfig entry.
 * It then shows the controls that id needs and records stock, sub-page and home ids on
 * PageNavigator's back stacks. canGoBack connects the back button to PageNavigator.goBack.
 * bindActivity must run before update or the setters, because those use the looked-up views
 * without null checks.
 */
package com.wellebex.winner.application.menu.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.MenuEntry;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.viewImpl.ProductStoreView.HTProductStoreView;
import com.wellebex.winner.application.base.viewImpl.ProductStoreView.ProductStoreView;
import com.wellebex.winner.application.base.viewImpl.ProductStoreView.QuanYouHuiView;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;
import com.wellebex.winner.helper.StringUtils;

import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Stack;

@SuppressWarnings("deprecation")
public final class TitleBarManager implements Observer {

    public RelativeLayout screenLayout;
    protected ImageButton leftBackButton;
    protected ImageButton setButton;
    protected ImageButton messageButton;

    private static TitleBarManager instance = new TitleBarManager();
    protected ImageButton searchButton;

    private RelativeLayout titleLayout;

    public ScrollMenuBar topBar;


    protected TextView titleText;

    protected TextView titleChild;

    protected TextView editStockText;
    protected ImageButton eyesButton;
    protected Button accountButton;
    protected LinearLayout titleOtherLayout;
    /**
     * Shared by the back, search and settings buttons; it dispatches on view id.
     */
    protected View.OnClickListener clickListener = new TitleClickListener(this);

    Button financeButton;
    Button infoButton;
    /**
     * These are the same set objects PageNavigator holds, so changes made through its getters show
     * up here; tradeIds refers to PageNavigator's sub-page ids.
     */
    Set<String> homeIds = PageNavigator.getInstance().getHomeIds();
    Set<String> stockIds = PageNavigator.getInstance().getStockIds();

    Set<String> tradeIds = PageNavigator.getInstance().getSubPageIds();

    private TitleBarManager() {

    }

    public static TitleBarManager getInstance() {
        return instance;
    }

    public final void bindActivity(Activity activity) {
        context = activity;
        // findViewById returns null for views missing from the layout. Only the listener bindings
        // below guard against that.
        screenLayout = (RelativeLayout) activity.findViewById(R.id.screen);
        if ("gszq".equals(AppContext.getInstance().getConfig().getString("app_type"))) {
            if (screenLayout != null)
                screenLayout.setBackgroundResource(R.drawable.stock_item_bgd1);

        }
        titleLayout = (RelativeLayout) activity.findViewById(R.id.title_layout);
        titleText = (TextView) activity.findViewById(R.id.title_text);
        topBar = (ScrollMenuBar) activity.findViewById(R.id.top_bar);
        titleChild = (TextView) activity.findViewById(R.id.title_child);
        messageButton = (ImageButton) activity.findViewById(R.id.message_button);
        leftBackButton = (ImageButton) activity.findViewById(R.id.left_back_button);
        searchButton = (ImageButton) activity.findViewById(R.id.search_button);
        accountButton = (Button) activity.findViewById(R.id.account_button);

        setButton = (ImageButton) activity.findViewById(R.id.set_button);
        editStockText = (TextView) activity.findViewById(R.id.edit_my_stock);
        eyesButton = (ImageButton) activity.findViewById(R.id.ib_eyes);

        titleOtherLayout = (LinearLayout) activity.findViewById(R.id.title_other_layout);
        financeButton = (Button) activity.findViewById(R.id.product_finance_btn);
        infoButton = (Button) activity.findViewById(R.id.product_info_btn);

        if (leftBackButton != null) {
            leftBackButton.setOnClickListener(clickListener);
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(clickListener);
        }
        if (setButton != null) {
            setButton.setOnClickListener(clickListener);
        }
        if (editStockText != null) {
            // The text and the eye button each get their own EditStockClickListener, and the
            // listener tells them apart by comparing the clicked view.
            editStockText.setOnClickListener(new EditStockClickListener(this));
        }
        if (eyesButton != null) {
            eyesButton.setOnClickListener(new EditStockClickListener(this));
        }
        if (accountButton != null) {
            accountButton.setOnClickListener(new AccountClickListener(this));
        }

    }

    /**
     * Shows exactly one of the eye button and the edit text: a selected value of true shows the
     * eye button. The text is set either way, even while it is hidden, and a null selected fails
     * on unboxing.
     */
    public final void setEditStockState(String text, Boolean selected) {
        if (selected) {
            eyesButton.setVisibility(View.VISIBLE);
            editStockText.setVisibility(View.GONE);
        } else {
            editStockText.setVisibility(View.VISIBLE);
            eyesButton.setVisibility(View.GONE);
        }
        editStockText.setText(text);
    }

    /**
     * Same visibility toggle as setEditStockState, but it leaves the text alone.
     */
    public final void setEyesState(Boolean selected) {
        if (selected) {
            eyesButton.setVisibility(View.VISIBLE);
            editStockText.setVisibility(View.GONE);
        } else {
            editStockText.setVisibility(View.VISIBLE);
            eyesButton.setVisibility(View.GONE);
        }
    }

    /**
     * Layout for pages recorded on the back stacks: screen layout, back and search buttons, and
     * the plain title.
     */
    private void showDefaultButtons() {

        screenLayout.setVisibility(View.VISIBLE);
        leftBackButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        showTitleText();
    }

    public final void setTitle(String title) {
        titleText.setText(title);
    }

    // Seeds an empty back stack with its start page, then records the page unless it is already on top.
    private static void pushIfChanged(Stack<String> stack, String page, String defaultStartPage) {
        if (stack.isEmpty()) {
            stack.push(defaultStartPage);
        }
        if (!stack.peek().equals(page)) {
            stack.push(page);
        }
    }

    Context context;

    @Override
    public final void update(final Observable observable, final Object data) {

        // Id 1-55 hides the whole title layout; every other value, null included, shows it.
        if ("1-55".equals(data)) {
            setTitleLayoutVisibility(View.GONE);
        } else {
            setTitleLayoutVisibility(View.VISIBLE);
        }

        // A null or empty id stops here, so the controls keep whatever state the previous page
        // left them in.
        if (data != null && !"".equals(data)) {
            // Everything is hidden first, so each branch below only shows what its own page needs.
            screenLayout.setVisibility(View.GONE);
            titleChild.setVisibility(View.GONE);
            messageButton.setVisibility(View.GONE);
            leftBackButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            setButton.setVisibility(View.GONE);
            editStockText.setVisibility(View.GONE);
            titleOtherLayout.setVisibility(View.GONE);
            accountButton.setVisibility(View.GONE);
            eyesButton.setVisibility(View.GONE);

            // Throws if the id has no tab entry in BottomMenuConfig.
            String title = BottomMenuConfig.getInstance().getTabs().get(data).getTitle();
            if (data.equals("1-4")) {
                // The message button appears on 1-4 only when the database has function 1-22 and
                // messages are not hidden; tapping it then opens 1-22.
                if (!AppContext.getInstance().getDbHelper().hasFunction("1-22") || StringUtils.isMessageHidden()) {
                    messageButton.setVisibility(View.GONE);

                } else {
                    messageButton.setImageResource(R.drawable.top_icon_message);
                    messageButton.setVisibility(View.VISIBLE);
                    messageButton.setOnClickListener(new MessageClickListener(this));
                }
            }
            titleText.setText(title);

            if (data.equals("1-4")) {
                screenLayout.setVisibility(View.VISIBLE);
                // With user_active_mode 1, the settings button switches to the user_info icon;
                // otherwise its current image is kept.
                if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
                    setButton.setImageResource(R.drawable.user_info);
                }
                setButton.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                showTitleText();
            } else if (data.equals("1-52") || data.equals("1-50")) {
                // Product pages show the two-tab switcher. Caption texts depend on which page
                // class the menu entry targets, and captions are left unchanged for any other
                // class.
                titleOtherLayout.setVisibility(View.VISIBLE);
                MenuEntry menuEntry = BottomMenuConfig.getInstance().getTabs().get(data);
                if (menuEntry.getTargetClass() == QuanYouHuiView.class) {
                    financeButton.setText("松林社理财");
                    infoButton.setText("松林社资讯");
                } else if (menuEntry.getTargetClass() == ProductStoreView.class) {
                    financeButton.setText("理财产品");
                    String appType = AppContext.getInstance().getAppType();
                    if ("htzq".equals(appType)) {
                        infoButton.setText("北辰资讯");
                    } else {
                        infoButton.setText("南屿资讯");
                    }
                } else if (menuEntry.getTargetClass() == HTProductStoreView.class) {
                    financeButton.setText("理财产品");
                    infoButton.setText("北辰资讯");
                }
                // One listener serves both tabs and decides by button id.
                ProductTabClickListener clickListener = new ProductTabClickListener(this);
                financeButton.setOnClickListener(clickListener);
                infoButton.setOnClickListener(clickListener);
            } else if (data.equals("1-7") || data.equals("1-7-1")) {
                String.valueOf(data);
                editStockText.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                screenLayout.setVisibility(View.VISIBLE);
                showTitleText();
            } else if (data.equals("trade")) {
                // The trade page shows the scrolling topBar in place of the title text. The
                // account button is hidden when trade_home_mode is "1", the same setting
                // PageNavigator.registerTradeHome uses to choose its home view.
                screenLayout.setVisibility(View.VISIBLE);
                if (AppContext.getInstance().getUserStore().getString("trade_home_mode").equals("1")) {
                    accountButton.setVisibility(View.GONE);
                } else {
                    accountButton.setVisibility(View.VISIBLE);
                }
                titleText.setVisibility(View.GONE);
                topBar.setVisibility(View.VISIBLE);


            } else if (stockIds.contains(data)) {
                pushIfChanged(PageNavigator.getInstance().getTradeStack(), (String) data, BottomMenuConfig.quoteMenuKey);
                showDefaultButtons();
            } else if (tradeIds.contains(data)) {
                pushIfChanged(PageNavigator.getInstance().getStockStack(), (String) data, "trade");
                showDefaultButtons();
            } else if (homeIds.contains(data)) {
                // Home ids are not recorded while AboutNetworkCallback reports itself active, but
                // the default buttons are still shown.
                if (!AboutNetworkCallback.getInstance().isActive()) {
                    pushIfChanged(PageNavigator.getInstance().getHomeStack(), (String) data, "1-4");
                }
                showDefaultButtons();
            } else if (data.equals("1-21-11")) {
                searchButton.setVisibility(View.GONE);
            } else {
                // Any other id shows the screen layout, the search button and the plain title.
                screenLayout.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                showTitleText();
            }
        }
    }


    private void setTitleLayoutVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    public final boolean canGoBack() {
        // While the back button is hidden this returns true without navigating; otherwise it
        // returns goBack's result, where true means no page was reopened.
        if (leftBackButton.getVisibility() != View.VISIBLE)
            return true;
        boolean flag = PageNavigator.getInstance().goBack();
        return flag;
    }

    /**
     * Requires the bound activity to be an HsMainActivity, otherwise the cast throws; the same
     * holds for openSettings.
     */
    public final void openSearch() {
        ((HsMainActivity) this.context).showSoftKeyBoard();
    }

    public final void openSettings() {
        ((HsMainActivity) this.context).openUserSetting();
    }

    /**
     * Switches from the trade page's scrolling topBar back to the plain title text.
     */
    private void showTitleText() {
        topBar.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
    }


}
