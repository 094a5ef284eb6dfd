/*
 * Builds an in-app soft keyboard that lives in a PopupWindow over trading screens, with a normal
 * layout, a search layout and two futures layouts chosen by keyboardType. show() inflates the
 * layout for the current type once, gathers its buttons into keyButtons, wires them to the
 * listener objects made in the private constructor, places the popup, and shrinks the host's main
 * layout or registered ScrollView to contentHeight so content stays above the keyboard. hide()
 * closes every popup, undoes that resizing, clears the search field and list, and notifies the
 * host activity. Key presses end in inputText, which edits the focused EditText or the search
 * field. Search text is debounced through postSearch and requestSuggestions on two Handlers, and
 * the static helpers take the board explicitly so same-package code can drive one board's state.
 */
package com.wellebex.winner.application.items;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.RepurchaseNormalAddActivity;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.RepurchaseNormalEntrustPage;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are package-private and shared between show, hide and the listener objects built in the
 * private constructor, so a change to how a field is set must be checked against every helper
 * below that reads it.
 */
public class MySoftKeyBoard
{
    /**
     * handleSiteCommand compares typed text with these two values exactly; any other text is
     * treated as ordinary input.
     */
    private final String preferTradeSite = ".help.site.trade";
    private final String preferQuotesSite = ".help.site.quote";
    /**
     * Measured in initLayoutMetrics and used both as the keyboard width and as the upper bound for
     * the key preview width.
     */
    int screenWidth = 0;
    private int keyboardHeight;
    public int keyboardType; // 键盘类型：0--数字，1--搜索,2-- 期货搜索,3-期货数字键盘
    Activity activity;
    /**
     * Starts true, so inputText writes into the search field codeEdit; attachEditText turns it off
     * so input goes to whichever view holds focus.
     */
    boolean fixedTarget = true;
    boolean isSitOpen = false;
    /**
     * Created together with previewWindow on the first key preview and reused for every later
     * press.
     */
    View pressPreviewView;
    PopupWindow previewWindow;
    /**
     * Zero means the keyboard view has not been measured yet; showPressPreview measures it once
     * and keeps the cached value.
     */
    int keyboardViewHeight = 0;
    EditText inputEdit;
    /**
     * Stays null until the first show() and is set back to null by setKeyboardType and release,
     * which makes the next show() inflate a fresh layout.
     */
    PopupWindow keyboardWindow;
    EditText codeEdit;
    com.wellebex.winner.model.StockPosition selectedStock;
    private View.OnClickListener digitClickListener, spaceClickListener,
            exitClickListener, enterClickListener, futuresDigitListener;
    View.OnClickListener switchClickListener, caseClickListener,
            deleteClickListener, clearInputListener, futuresNameListener;
    View.OnLongClickListener deleteLongClickListener;
    View.OnClickListener pointClickListener, clearHistoryListener;
    /**
     * delayHandler receives the what=1 suggestion messages and is passed to the history batch
     * request; hideHandler receives the debounced what=-2 search messages from postSearch.
     */
    Handler delayHandler, hideHandler;
    CatchEventListView stockList;
    TextView clearHistoryView;
    SearchItem[] stockItems;
    SearchHelper searchHelper;
    /**
     * Volatile because it is set from handler and listener callbacks as well as from
     * requestSuggestions, and readers must see the latest value.
     */
    volatile boolean querying = false;
    ArrayList<com.wellebex.packet.SecuritySubscription> quoteList;
    List<SearchItem> stockEntries = new ArrayList<SearchItem>();
    /**
     * Holds the "|"-separated entries of the softkeyboard_type config; only index 0 is read, as
     * the fallback in getCurrentType.
     */
    ArrayList<String> keyboardTypes = new ArrayList<String>();
    /**
     * Insertion order matters: getCurrentType takes the first key as the active keyboard, so the
     * config order decides which keypad appears first.
     */
    LinkedHashMap<String, View> keyboardViews = new LinkedHashMap<String, View>();
    PopupWindow suggestionPopup;
    private ScrollView scrollView;
    LinearLayout.LayoutParams scrollLayoutParams;
    FrameLayout.LayoutParams mainLayoutParams;
    LinearLayout noDataLayout;
    private View noDataView;
    int anchorOffset;
    ViewGroup keyboardContainer;
    /**
     * Slot layout depends on the type. Non-futures layouts use a fixed 79 slots. Futures layouts
     * put digits in 0-9, generated exchange keys from 10, exchange name keys at
     * futuresKeyCount+10..13, exit at +14 and point at +18.
     */
    Button[] keyButtons;
    private int futuresKeyCount;
    /**
     * Maps an exchange id from the keyboard_futures config to its list of key labels; it is parsed
     * once and survives keyboard rebuilds.
     */
    HashMap<String, List<String>> futuresGroups;
    /**
     * contentHeight is the height the host layout is shrunk to while the keyboard is up, derived
     * from the screen height minus the keyboard and a fixed margin.
     */
    private int screenHeight = 0, statusBarHeight = 0, contentHeight = 0;
    /**
     * Makes sure the status bar reduction of keyboardHeight for search layouts is applied at most
     * once per instance.
     */
    private boolean firstShow = true;
    ImageView clearInputView;
    private Button cancelButton;
    com.wellebex.winner.trade2.TradeCallback selectCallback;
    private int keyboardWidth;
    /**
     * Chooses the dialog animation when the platform release string starts with "1.", and the
     * input-method animation on every other release.
     */
    private int animationStyle = Build.VERSION.RELEASE.startsWith("1.") ? android.R.style.Animation_Dialog
            : android.R.style.Animation_InputMethod;
    ImageButton futuresDeleteButton;
    ImageButton futuresOkButton;
    private View.OnTouchListener buttonTouchListener;
    /**
     * Separator used by buildItemList to split an item label into parts.
     */
    public static String separator = ",";

    /**
     * Created with this board at field initialisation; dismissPopups removes it from hideHandler,
     * and release drops the reference.
     */
    Runnable hideRunnable = new SuggestionHideRunnable(this);

    /**
     * Builds every shared listener object with a back reference to this board before anything else
     * runs, so show() can bind them to keys later.
     */
    private MySoftKeyBoard(Activity activity)
    {
        buttonTouchListener = new KeyPressTouchListener(this);
        delayHandler = new SearchDataHandler(this);
        hideHandler = new SearchHandler(this);
        digitClickListener = new DigitClickListener(this);
        spaceClickListener = new SpaceClickListener(this);
        futuresDigitListener = new FuturesCodeClickListener(this);
        exitClickListener = new ExitClickListener(this);
        enterClickListener = new EnterClickListener(this);
        deleteLongClickListener = new DeleteLongClickListener(this);
        pointClickListener = new PointClickListener(this);
        clearHistoryListener = new ClearHistoryClickListener(this);
        caseClickListener = new CaseClickListener(this);
        switchClickListener = new SwitchClickListener(this);
        futuresNameListener = new FuturesNameClickListener(this);
        clearInputListener = new ClearInputClickListener(this);
        deleteClickListener = new DeleteClickListener(this);
        this.activity = activity;
    }

    /**
     * 构造方法
     * 
     * @param activity
     * @param callback
     */
    public MySoftKeyBoard(Activity activity,
            com.wellebex.winner.trade2.TradeCallback callback)
    {
        // Search keyboard for stock selection: it delegates with type 1 and keeps the callback
        // that selectStock invokes with the chosen stock.
        this(activity, 1);
        selectCallback = callback;
    }

    /**
     * Runs the private constructor first so the listeners exist, then prepares the clear-history
     * footer and the no-data view, and measures the layout.
     */
    public MySoftKeyBoard(Activity activity, int keyboardType)
    {
        this(activity);
        this.keyboardType = keyboardType;
        clearHistoryView = new TextView(activity);
        clearHistoryView.setText("清除搜索历史");

        // AbsListView parameters are used because the clear-history view is sized for use as a
        // list row.
        AbsListView.LayoutParams layout = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clearHistoryView.setTextColor(activity.getResources().getColor(
                R.color._454545));
        clearHistoryView.setTextColor(activity.getResources().getColor(
                R.color.stock_up_color));
        clearHistoryView.setMinHeight((int) activity.getResources()
                .getDimension(R.dimen.fenshidata_numwidth));
        clearHistoryView.setBackgroundColor(activity.getResources().getColor(
                R.color.white_list_bg));
        clearHistoryView.setPadding(0, 0, 0, 12);
        // Sets the raw gravity value 17 as given.
        clearHistoryView.setGravity(17);
        clearHistoryView.setLayoutParams(layout);
        clearHistoryView.setTextSize(0, activity.getResources()
                .getDimensionPixelSize(R.dimen.font_small));

        // Inflated once with no parent, so it can be attached wherever the no-data case is shown.
        noDataView = (LinearLayout) activity.getLayoutInflater().inflate(
                R.layout.search_no_data, null);
        // Needs keyboardType already assigned, because the keyboard height computed there depends
        // on it.
        initLayoutMetrics();

    }

    /**
     * 更新软键盘显示
     */
    private void updateKeyboardVisibility()
    {
        // Shows only the keypad whose config key matches getCurrentType and hides the rest; views
        // mapped from several keys follow the last key checked.
        String real = getCurrentType();
        for (String name : keyboardViews.keySet())
        {
            View view = keyboardViews.get(name);
            if (String.valueOf(real).equals(name))
            {
                view.setVisibility(View.VISIBLE);
            }
            else
            {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化软键盘View
     */
    private void initKeyboardViews()
    {
        // Hides all three keypads, then maps each configured type to its view. Types other than 0,
        // 1 and 2 are skipped, and a non-numeric entry makes Integer.valueOf throw. When the
        // config is empty the map stays empty.
        keyboardViews.clear();
        View number = keyboardContainer.findViewById(R.id.number);
        View english = keyboardContainer.findViewById(R.id.english);
        View digital = keyboardContainer.findViewById(R.id.digital);
        number.setVisibility(View.GONE);
        english.setVisibility(View.GONE);
        digital.setVisibility(View.GONE);
        String keyboardType = AppContext.getInstance().getConfig()
                .getValue("softkeyboard_type");
        if (!TextUtils.isEmpty(keyboardType))
        {
            String[] strings = keyboardType.split("\\|");

            for (int i = 0; i < strings.length; i++)
            {
                // Duplicate entries overwrite the view but keep the key's first position in the
                // LinkedHashMap, so the first-key rule in getCurrentType is unchanged.
                int type = Integer.valueOf(strings[i]);
                if (type == 0)
                {
                    keyboardViews.put(strings[i], number);
                }
                else if (type == 1)
                {
                    keyboardViews.put(strings[i], english);
                }
                else if (type == 2)
                {
                    keyboardViews.put(strings[i], digital);
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initLayoutMetrics()
    {
        // Appends the configured types on every call, from the constructor and from
        // setKeyboardType, then measures the screen and derives the popup and content heights.
        String typeConfig = AppContext.getInstance().getConfig()
                .getValue("softkeyboard_type");
        if (!TextUtils.isEmpty(typeConfig))
        {
            String[] strings = typeConfig.split("\\|");

            for (int i = 0; i < strings.length; i++)
            {
                keyboardTypes.add(strings[i]);
            }
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        Rect outRect = new Rect();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(outRect);
        // The top of the visible display frame is taken as the status bar height. It reads zero if
        // the window has not been laid out yet.
        statusBarHeight = outRect.top;
        // 普通
        keyboardWidth = screenWidth;
        // Numeric types 0 and 3 get a fixed 215dp keyboard. Search types fill the screen below the
        // status bar, so the suggestion list has the whole height.
        if (keyboardType == 0 || keyboardType == 3)
        {
            keyboardHeight = StringUtils.dipToPx(215.0F);
        }
        else
        {
            keyboardHeight = screenHeight - statusBarHeight;
        }
        // Leaves 70dp of margin above the keyboard. If 215dp converts to 645px and 70dp to 210px,
        // a 1920px screen gives contentHeight 1920 - 645 - 210 = 1065.
        contentHeight = screenHeight - keyboardHeight - StringUtils.dipToPx(70.0F);
        AppContext.getInstance().requestTokens();
    }

    /**
     * 设置键盘类型，类型改变时重建键盘
     * 
     * @param type
     */
    public final void setKeyboardType(int type)
    {
        // A changed type discards the keys and the popup so the next show inflates the matching
        // layout. A popup that was never created is simply skipped.
        if (type != keyboardType)
        {
            keyboardType = type;
            keyButtons = null;
            if (keyboardWindow != null)
            {
                keyboardWindow.dismiss();
            }
            keyboardWindow = null;
            // Remeasures for the new type; the extra entries this appends to keyboardTypes do not
            // change index 0.
            initLayoutMetrics();
        }
    }

    /**
     * 将软键盘与输入框绑定
     * 
     * @param view
     */
    public final void attachEditText(EditText view)
    {
        // Replaces any touch listener already on the view with one bound to this board, and clears
        // fixedTarget so inputText writes to the focused view instead of the search field.
        view.setOnTouchListener(new CodeTextWatcherListener(this));
        fixedTarget = false;
    }

    /**
     * This and the following attach and bind variants all delegate to attachEditText and behave
     * identically.
     */
    public final void addEditText(EditText view)
    {
        attachEditText(view);
    }

    public final void bindEditText(EditText view)
    {
        attachEditText(view);
    }

    public final void registerEditText(EditText view)
    {
        attachEditText(view);
    }

    public final void addInput(EditText view)
    {
        attachEditText(view);
    }

    public final void bindInput(EditText view)
    {
        attachEditText(view);
    }

    public final void setInputEdit(EditText view)
    {
        attachEditText(view);
    }

    public final void attach(EditText view)
    {
        attachEditText(view);
    }

    public final void attachInput(EditText view)
    {
        attachEditText(view);
    }

    public final void attachView(EditText view)
    {
        attachEditText(view);
    }

    public final void bindInputView(EditText view)
    {
        attachEditText(view);
    }

    public final void setCodeEdit(EditText view)
    {
        attachEditText(view);
    }

    public final void setScrollView(ScrollView scrollView)
    {
        // Keeps the scroll view and its original parameters; show and hide build copies from them,
        // so the stored original is never modified. The cast needs the scroll view to sit in a
        // LinearLayout.
        this.scrollView = scrollView;
        scrollLayoutParams = (LinearLayout.LayoutParams) scrollView
                .getLayoutParams();

    }

    public final void bindScrollView(ScrollView scrollView)
    {
        setScrollView(scrollView);
    }

    public final void attachScrollView(ScrollView scrollView)
    {
        setScrollView(scrollView);
    }

    public final void attach(ScrollView scrollView)
    {
        setScrollView(scrollView);
    }

    public final void attachView(ScrollView scrollView)
    {
        setScrollView(scrollView);
    }

    /**
     * 绑定搜索输入框
     */
    final void bindCodeEdit()
    {
        // Needs keyboardWindow already built from a layout containing code_edit, which is why
        // show() calls it only on the search branch after the popup exists.
        codeEdit = (EditText) keyboardWindow.getContentView().findViewById(
                R.id.code_edit);
        codeEdit.addTextChangedListener(new SearchTextWatcher(this));
        codeEdit.setOnTouchListener(new KeyboardTouchListener(this));
    }

    /**
     * 显示站点信息
     * 
     * @param ip
     */
    private void showSiteInfo(String ip)
    {
        // Plain informational dialog whose OK button only closes it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("站点信息");
        dialog.setMessage(ip);
        dialog.setPositiveButton(R.string.dialog_ok_btn_text, null);
        dialog.show();
    }

    /**
     * 软键盘是否正在显示
     * 
     * @return true--正在显示，false--没有显示
     */
    public final boolean isKeyboardShowing()
    {
        // Reports false both before the first show and after release, because the popup is null
        // then.
        return keyboardWindow == null ? false : keyboardWindow.isShowing();
    }

    public final boolean isShowing()
    {
        return isKeyboardShowing();
    }

    /**
     * 获取当前键盘类型
     * 
     * @return 键盘类型
     */
    private String getCurrentType()
    {
        String real;
        // Returns the first configured keypad key, or keyboardTypes' first entry when no keypad
        // views are mapped. That fallback needs the softkeyboard_type config to hold at least one
        // entry.
        if (keyboardViews.size() <= 0)
        {
            real = keyboardTypes.get(0);
        }
        else
        {
            Iterator<String> sets = keyboardViews.keySet().iterator();
            if (sets.hasNext())
            {
                real = sets.next().toString();
            }
            else
            {
                real = keyboardTypes.get(0);

            }
        }
        return real;
    }

    /**
     * 显示软键盘
     */
    public final void show()
    {
        // Picks replacement layout parameters for the host so the content fits above the keyboard;
        // paramsObject stays null when nothing needs resizing.
        ViewGroup.LayoutParams paramsObject = null;
        if (null != activity && activity instanceof LoginActivity)
        {
            // On the login screen the original parameters are saved only on the first show, so
            // repeated shows don't overwrite them with the already shrunk copy; hide restores them
            // and clears the field.
            if (mainLayoutParams == null)
            {
                mainLayoutParams = (FrameLayout.LayoutParams) ((AbstractTradeActivity) activity).mainLayout
                        .getLayoutParams();
                paramsObject = new FrameLayout.LayoutParams(mainLayoutParams.width, mainLayoutParams.height);
                ((FrameLayout.LayoutParams) paramsObject).setMargins(mainLayoutParams.leftMargin, mainLayoutParams.topMargin, mainLayoutParams.rightMargin, mainLayoutParams.bottomMargin);
                paramsObject.height = contentHeight;
            }
        }
        else if (activity instanceof RepurchaseNormalEntrustPage || activity instanceof RepurchaseNormalAddActivity)
        {
            // Repurchase pages have their existing parameters changed in place, and hide sets the
            // height back to MATCH_PARENT.
            paramsObject = (LinearLayout.LayoutParams) ((AbstractTradeActivity) activity).mainLayout
                    .getLayoutParams();
            paramsObject.height = contentHeight;
        }
        else if (scrollView != null)
        {
            // Other hosts get a copy of the scroll view's original parameters with only the height
            // replaced, so hide can rebuild the original from scrollLayoutParams.
            paramsObject = new LinearLayout.LayoutParams(
                    scrollLayoutParams.width, scrollLayoutParams.height,
                    scrollLayoutParams.weight);
            ((LinearLayout.LayoutParams) paramsObject).setMargins(
                    scrollLayoutParams.leftMargin, scrollLayoutParams.topMargin,
                    scrollLayoutParams.rightMargin,
                    scrollLayoutParams.bottomMargin);
            paramsObject.height = contentHeight;
        }
        // The current type must be numeric, since Integer.valueOf would throw on any other config
        // entry.
        int real = Integer.valueOf(getCurrentType());
        if (keyboardWindow == null)
        {
            // The popup and its buttons are built once and reused until setKeyboardType or release
            // clears keyboardWindow.
            keyboardWindow = new PopupWindow(activity);
            keyboardWindow.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.color.popup_bg_color));
            // Type 0 and any unlisted value use the normal layout; types 1, 2 and 3 each pick
            // their own layout.
            int layoutId = R.layout.keyboard_normal_layout;
            if (keyboardType == 1)
            {
                layoutId = R.layout.keyboard_search_layout;
            }
            else if (keyboardType == 2)
            {
                layoutId = R.layout.keyboard_futures_search;
            }
            else if (keyboardType == 3)
            {
                layoutId = R.layout.keyboard_futures_normal;
            }
            keyboardContainer = (ViewGroup) activity.getLayoutInflater().inflate(
                    layoutId, null);
            keyboardWindow.setContentView(keyboardContainer);
            // Only the search types 1 and 2 register a dismiss listener; the numeric popups close
            // without one.
            if (keyboardType == 1 || keyboardType == 2)
            {
                keyboardWindow.setOnDismissListener(new PopupDismissListener(
                        this));
            }
            // The popup never takes window focus, so the activity's EditText stays focused and
            // inputText can find it through getCurrentFocus.
            keyboardWindow.setFocusable(false);
            keyboardWindow.setTouchable(true);
            keyboardWindow.setOutsideTouchable(false);
            keyboardWindow.setAnimationStyle(animationStyle);
            // Button lookup must precede listener binding, because bindClickListeners reads the
            // keyButtons array that initKeyButtons fills.
            initKeyButtons();
            bindClickListeners();
        } 

        keyboardWindow = keyboardWindow;
        int topHeight;
        if (keyboardType == 0 || keyboardType == 3)
        {
            // inputEdit must be set before a type 0 or 3 show. The system soft keyboard for its
            // window is hidden so it does not cover the custom one.
            InputMethodManager imm = (InputMethodManager) inputEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            if (keyboardWindow == null || !keyboardWindow.isShowing())
            {
                // Places the popup's top at the screen height minus the keyboard height. For
                // example 1920 - 645 = 1275.
                topHeight = screenHeight - keyboardHeight;
                if (StringUtils.needsStatusBarOffset())
                {
                    Rect outRect = new Rect();
                    activity.getWindow().getDecorView()
                            .getWindowVisibleDisplayFrame(outRect);
                    statusBarHeight = outRect.top;
                    // Subtracts the status bar height plus two thirds of it. A 75px status bar
                    // moves the top up by 75 + 75 * 2 / 3 = 125px.
                    topHeight -= statusBarHeight + statusBarHeight * 2 / 3;
                }
                try
                {
                    if (keyboardWindow != null)
                    {
                        // Shown first at the top and then moved and sized with update, because
                        // showAtLocation alone uses the popup's own size rather than the computed
                        // one.
                        keyboardWindow.showAtLocation(
                                activity.getCurrentFocus(), Gravity.TOP, 0, 0);
                        keyboardWindow.update(0, topHeight, keyboardWidth,
                                keyboardHeight);
                        // The background set at creation is replaced once the popup is on screen.
                        keyboardWindow.setBackgroundDrawable(activity
                                .getResources().getDrawable(R.drawable.bgd));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            // keyboardViews is filled only for layouts built through the non-futures branch of
            // initKeyButtons, so the current type may have no view here.
            View currentView = keyboardViews.get(String.valueOf(real));
            if (currentView != null)
            {
                currentView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // Search layouts shorten the full-height keyboard by the same status bar amount as the
            // numeric branch, once per instance.
            if (StringUtils.needsStatusBarOffset() && firstShow)
            {
                keyboardHeight -= statusBarHeight + statusBarHeight * 2 / 3;
                firstShow = false;
            }
            // Makes the keyboard area inside the search layout visible again in case
            // hideKeyboardView hid it earlier.
            showKeyboardView();
            if (keyboardWindow == null || !keyboardWindow.isShowing())
            {
                // The popup is anchored to the activity's search_button when that view exists;
                // without it the popup is resized but not shown here.
                View searchButton = activity.findViewById(R.id.search_button);
                if (keyboardWindow != null)
                {
                    if (searchButton != null)
                    {
                        keyboardWindow.showAtLocation(searchButton,
                                Gravity.TOP, 0, 0);
                    }
                    keyboardWindow.update(0, statusBarHeight, keyboardWidth,
                            keyboardHeight);
                }
                // Lets a trade activity react to the keyboard opening; other activities are not
                // notified.
                if (activity instanceof AbstractTradeActivity)
                {
                    ((AbstractTradeActivity) activity).onShowSoftKeyboard();
                }
            }

            // The search views are looked up from the popup content on every show, so the layout
            // must contain stock_list, clear_input, no_data_layout and cancle_btn.
            bindCodeEdit();
            stockList = (CatchEventListView) keyboardWindow.getContentView()
                    .findViewById(R.id.stock_list);
            stockList.setSelector(R.drawable.trade_list_button_background);
            stockList.setTouchListener(new StockListListener(this));
            clearInputView = (ImageView) keyboardWindow.getContentView()
                    .findViewById(R.id.clear_input);
            noDataLayout = (LinearLayout) keyboardWindow.getContentView()
                    .findViewById(R.id.no_data_layout);
            cancelButton = (Button) keyboardWindow.getContentView()
                    .findViewById(R.id.cancle_btn);
            // The "back" tag lets the shared exit listener tell this cancel button apart from the
            // keyboard's own exit keys.
            cancelButton.setTag("back");
            cancelButton.setOnClickListener(exitClickListener);
            clearInputView.setOnClickListener(clearInputListener);

        }
        // The login and repurchase hosts resize their main layout; every other host resizes the
        // registered scroll view, if there is one.
        if (null != activity && (activity instanceof LoginActivity||activity instanceof RepurchaseNormalEntrustPage||activity instanceof RepurchaseNormalAddActivity))
        {
            if (paramsObject != null)
            {
                ((AbstractTradeActivity) activity).mainLayout
                        .setLayoutParams(paramsObject);
            }
        }
        else
        {
            // A null paramsObject, when no scroll view is registered, is ignored by
            // restoreScrollParams.
            restoreScrollParams((LinearLayout.LayoutParams) paramsObject);
        }
        // Starts filling the suggestion list for every keyboard type once the popup is placed.
        requestSuggestions();

    }

    private void restoreScrollParams(LinearLayout.LayoutParams params)
    {
        // Does nothing when no scroll view is registered or no parameters were built.
        if (scrollView != null && params != null)
            scrollView.setLayoutParams(params);

    }

    /**
     * 隐藏气泡
     * <ul>
     * <li>隐藏提示按钮的气泡</li>
     * <li>隐藏键盘按钮的气泡</li>
     * <li>隐藏搜索提示的气泡</li>
     * </ul>
     */
    public final void dismissPopups()
    {
        try
        {
            // pressPreviewView and previewWindow are created together, so a non-null preview view
            // marks a preview popup that can be checked.
            if (pressPreviewView != null && previewWindow.isShowing())
            {
                previewWindow.dismiss();
            }
            if (keyboardWindow != null && keyboardWindow.isShowing())
            {
                keyboardWindow.dismiss();
            }
            // The suggestion popup is dropped even when it is not showing. Its delayed hide
            // runnable is cancelled only when it was visible.
            if (suggestionPopup != null)
            {
                if (suggestionPopup.isShowing())
                {
                    suggestionPopup.dismiss();
                    hideHandler.removeCallbacks(hideRunnable);
                }
                suggestionPopup = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void dismiss()
    {
        hide();
    }

    /**
     * 搜索键盘弹窗关闭后，收起按键气泡并取消尚未发出的搜索
     */
    final void onPopupDismissed()
    {
        // Closes the key preview and drops any debounced search still waiting in hideHandler, so a
        // late message cannot search after the popup has gone.
        dismissPreview();
        hideHandler.removeMessages(-2);
        querying = false;
    }

    /**
     * 隐藏软键盘
     */
    public final void hide()
    {
        // Popups close first and the host layout is restored afterwards. Unlike dismissPopups
        // alone, this undoes the resizing done by show().
        dismissPopups();
        if (null != activity && activity instanceof LoginActivity)
        {
            if (mainLayoutParams != null)
            {
                ((AbstractTradeActivity) activity).mainLayout
                        .setLayoutParams(mainLayoutParams);
                mainLayoutParams = null;
            }
        }
        else if (activity instanceof RepurchaseNormalEntrustPage||activity instanceof RepurchaseNormalAddActivity)
        {
            // Repurchase pages get their height reset in place rather than from saved parameters,
            // because show() changed these same parameters directly.
            LinearLayout.LayoutParams mainLayoutParams = (android.widget.LinearLayout.LayoutParams) ((AbstractTradeActivity) activity).mainLayout
                    .getLayoutParams();
            mainLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((AbstractTradeActivity) activity).mainLayout
                    .setLayoutParams(mainLayoutParams);
        }
        else
        {
            // Rebuilds the scroll view's original parameters from the copy kept by setScrollView;
            // with no scroll view the restore call does nothing.
            LinearLayout.LayoutParams paramsObject = null;
            if (scrollView != null)
            {
                paramsObject = new LinearLayout.LayoutParams(
                        scrollLayoutParams.width, scrollLayoutParams.height,
                        scrollLayoutParams.weight);
                paramsObject.setMargins(scrollLayoutParams.leftMargin, scrollLayoutParams.topMargin,
                        scrollLayoutParams.rightMargin, scrollLayoutParams.bottomMargin);
                paramsObject.weight = scrollLayoutParams.weight;
            }
            restoreScrollParams((LinearLayout.LayoutParams) paramsObject);

        }
        // Clears the search text and the list adapter so a later show starts empty.
        if (codeEdit != null)
        {
            codeEdit.setText("");
        }
        if (stockList != null)
        {
            stockList.setAdapter(null);
        }
        try
        {
            // Hosts that are not trade activities raise ClassCastException here, which is ignored
            // on purpose so hide still completes.
            if (activity != null)
            {
                ((AbstractTradeActivity) activity).onExitSoftBoard();
            }

        }
        catch (ClassCastException e)
        {
            /* can't care */
        }
    }

    private void initKeyButtons()
    {
        // Runs only while keyButtons is null; setKeyboardType clears it, so a type change rebuilds
        // the array from the new layout.
        if (this.keyButtons == null)
        {
            if (keyboardType == 2 || keyboardType == 3)
            {
                int keyCount = 0;
                // futuresGroups is parsed only once; on a later rebuild keyCount is summed from
                // the cached groups. The "keyboard_futures" value must be present; a
                // null value would throw on split.
                if (futuresGroups == null)
                {
                    String str = AppContext.getInstance().getConfig()
                            .getValue("keyboard_futures");
                    futuresGroups = new HashMap<String, List<String>>();
                    // Each comma-separated entry has the form id:label-label-...; entries without
                    // a colon are skipped. Every parsed group counts toward keyCount, even ids the
                    // loop below never lays out.
                    String[] strs = str.split(",");
                    for (int i = 0; i < strs.length; i++)
                    {
                        int index = strs[i].indexOf(":");
                        if (index != -1)
                        {
                            String id = strs[i].substring(0, index);
                            String[] code = strs[i].substring(index + 1).split(
                                    "-");
                            List<String> list = new ArrayList<String>();
                            int len = code.length;
                            for (int l = 0; l < len; l++)
                            {
                                list.add(code[l]);
                            }
                            futuresGroups.put(id, list);
                            keyCount += list.size();
                        }

                    }
                }
                else
                {
                    for (List<String> group : futuresGroups.values())
                    {
                        keyCount += group.size();
                    }
                }
                // At least 40 slots are reserved for generated keys. Groups of 6, 5, 4 and 3
                // labels give keyCount 18, so futuresKeyCount is 40, the array holds 59 slots and
                // the point key lands at 58.
                futuresKeyCount = keyCount <= 40 ? 40 : keyCount;
                this.keyButtons = new Button[futuresKeyCount + 19];
                this.keyButtons[0] = ((Button) this.keyboardContainer.findViewById(R.id.futures_num_0));
                this.keyButtons[1] = ((Button) this.keyboardContainer.findViewById(R.id.futures_num_1));
                this.keyButtons[2] = ((Button) this.keyboardContainer.findViewById(R.id.futures_num_2));
                this.keyButtons[3] = ((Button) this.keyboardContainer.findViewById(R.id.futures_num_3));
                this.keyButtons[4] = ((Button) this.keyboardContainer.findViewById(R.id.futures_num_4));
                this.keyButtons[5] = ((Button) this.keyboardContainer.findViewById(R.id.futures_num_5));
                this.keyButtons[6] = ((Button) this.keyboardContainer.findViewById(R.id.futures_num_6));
                this.keyButtons[7] = ((Button) this.keyboardContainer.findViewById(R.id.futures_num_7));
                this.keyButtons[8] = ((Button) this.keyboardContainer.findViewById(R.id.futures_num_8));
                this.keyButtons[9] = ((Button) this.keyboardContainer.findViewById(R.id.futures_num_9));
                // Generated exchange keys fill slots from 10 upward. Since futuresKeyCount is
                // never below keyCount, they cannot reach the fixed slots from futuresKeyCount+10.
                int index = 10;
                android.widget.LinearLayout.LayoutParams layout = new android.widget.LinearLayout.LayoutParams(
                        0, -1);
                layout.weight = 1;
                layout.setMargins(5, 5, 5, 5);
                for (int i = 0; i < 4; i++)
                {
                    List<String> list = futuresGroups.get(String.valueOf(i));
                    if (list != null)
                    {
                        LinearLayout fristLayout = null;
                        LinearLayout secondLayout = null;
                        int size = 0;

                        // Groups longer than five split across two rows, with the first row
                        // getting the larger half. Seven labels give rows of 4 and 3, six give 3
                        // and 3, and five stay on one row.
                        if (list.size() > 5)
                        {
                            size = (int) ((list.size() + 1) / 2);
                        }
                        else
                            size = list.size();
                        switch (i)
                        {
                        case 0:
                            fristLayout = (LinearLayout) this.keyboardContainer
                                    .findViewById(R.id.linearLayout_futures_dl_first);
                            secondLayout = (LinearLayout) this.keyboardContainer
                                    .findViewById(R.id.linearLayout_futures_dl_second);
                            break;
                        case 1:
                            fristLayout = (LinearLayout) this.keyboardContainer
                                    .findViewById(R.id.linearLayout_futures_zz_first);
                            secondLayout = (LinearLayout) this.keyboardContainer
                                    .findViewById(R.id.linearLayout_futures_zz_second);
                            break;
                        case 2:
                            fristLayout = (LinearLayout) this.keyboardContainer
                                    .findViewById(R.id.linearLayout_futures_sh_first);
                            secondLayout = (LinearLayout) this.keyboardContainer
                                    .findViewById(R.id.linearLayout_futures_sh_second);
                            break;
                        case 3:
                            fristLayout = (LinearLayout) this.keyboardContainer
                                    .findViewById(R.id.linearLayout_futures_zj_first);
                            secondLayout = (LinearLayout) this.keyboardContainer
                                    .findViewById(R.id.linearLayout_futures_zj_second);
                            break;

                        }
                        // All generated buttons share one LayoutParams with weight 1, so keys in a
                        // row split its width equally.
                        for (int j = 0; j < size; j++)
                        {
                            this.keyButtons[index] = new Button(activity);
                            this.keyButtons[index].setText(list.get(j));
                            Drawable drawable = AppContext
                                    .getInstance()
                                    .getContext()
                                    .getResources()
                                    .getDrawable(R.drawable.keyboard_but_a);
                            this.keyButtons[index]
                                    .setBackgroundDrawable(drawable);
                            fristLayout.addView(this.keyButtons[index], layout);
                            index++;
                        }
                        // Starts where the first row stopped; when a group fits on one row, size
                        // equals the list size and this loop adds nothing.
                        for (int j = size; j < list.size(); j++)
                        {
                            this.keyButtons[index] = new Button(activity);
                            this.keyButtons[index].setText(list.get(j));
                            Drawable drawable = activity.getResources()
                                    .getDrawable(R.drawable.keyboard_but_a);
                            this.keyButtons[index]
                                    .setBackgroundDrawable(drawable);
                            secondLayout.addView(this.keyButtons[index], layout);
                            index++;
                        }
                    }
                }

                // Name, exit and point keys are read from fixed offsets after the generated keys;
                // bindClickListeners uses these same offsets.
                this.keyButtons[futuresKeyCount + 10] = ((Button) this.keyboardContainer
                        .findViewById(R.id.futures_name_dl));
                this.keyButtons[futuresKeyCount + 11] = ((Button) this.keyboardContainer
                        .findViewById(R.id.futures_name_zz));
                this.keyButtons[futuresKeyCount + 12] = ((Button) this.keyboardContainer
                        .findViewById(R.id.futures_name_sh));
                this.keyButtons[futuresKeyCount + 13] = ((Button) this.keyboardContainer
                        .findViewById(R.id.futures_name_zj));
                this.keyButtons[futuresKeyCount + 14] = ((Button) this.keyboardContainer
                        .findViewById(R.id.futures_exit));
                // Delete and OK are ImageButtons and don't fit the Button array, so they are held
                // in their own fields.
                futuresDeleteButton = (ImageButton) this.keyboardContainer
                        .findViewById(R.id.futures_delete);
                futuresOkButton = (ImageButton) this.keyboardContainer
                        .findViewById(R.id.futures_ok);
                this.keyButtons[futuresKeyCount + 18] = ((Button) this.keyboardContainer
                        .findViewById(R.id.futures_point));
            }
            else
            {
                // The non-futures layouts must contain all 79 ids, because bindClickListeners sets
                // listeners on slots 0 to 78 without null checks.
                this.keyButtons = new Button[79];
                this.keyButtons[0] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_0));
                this.keyButtons[1] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_1));
                this.keyButtons[2] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_2));
                this.keyButtons[3] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_3));
                this.keyButtons[4] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_4));
                this.keyButtons[5] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_5));
                this.keyButtons[6] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_6));
                this.keyButtons[7] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_7));
                this.keyButtons[8] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_8));
                this.keyButtons[9] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_9));
                this.keyButtons[10] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_point));
                this.keyButtons[11] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_600));
                this.keyButtons[12] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_601));
                this.keyButtons[13] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_002));
                this.keyButtons[14] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_300));
                this.keyButtons[15] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_0));
                this.keyButtons[16] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_1));
                this.keyButtons[17] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_2));
                this.keyButtons[18] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_3));
                this.keyButtons[19] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_4));
                this.keyButtons[20] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_5));
                this.keyButtons[21] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_6));
                this.keyButtons[22] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_7));
                this.keyButtons[23] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_8));
                this.keyButtons[24] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_9));
                this.keyButtons[25] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_a));
                this.keyButtons[26] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_b));
                this.keyButtons[27] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_c));
                this.keyButtons[28] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_d));
                this.keyButtons[29] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_e));
                this.keyButtons[30] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_f));
                this.keyButtons[31] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_g));
                this.keyButtons[32] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_h));
                this.keyButtons[33] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_i));
                this.keyButtons[34] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_j));
                this.keyButtons[35] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_k));
                this.keyButtons[36] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_l));
                this.keyButtons[37] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_m));
                this.keyButtons[38] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_n));
                this.keyButtons[39] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_o));
                this.keyButtons[40] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_p));
                this.keyButtons[41] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_q));
                this.keyButtons[42] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_r));
                this.keyButtons[43] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_s));
                this.keyButtons[44] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_t));
                this.keyButtons[45] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_u));
                this.keyButtons[46] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_v));
                this.keyButtons[47] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_w));
                this.keyButtons[48] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_x));
                this.keyButtons[49] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_y));
                this.keyButtons[50] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_z));
                this.keyButtons[51] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_blank_space));
                this.keyButtons[52] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_changecase));
                this.keyButtons[53] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_123));
                this.keyButtons[54] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_exit));
                this.keyButtons[55] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_enter));
                this.keyButtons[56] = ((Button) this.keyboardContainer
                        .findViewById(R.id.eng_del));
                this.keyButtons[57] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_abc));
                this.keyButtons[58] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_hide));
                this.keyButtons[59] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_enter));
                this.keyButtons[60] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_del));
                this.keyButtons[61] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_if));
                this.keyButtons[62] = ((Button) this.keyboardContainer
                        .findViewById(R.id.num_00));
                this.keyButtons[63] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_0));
                this.keyButtons[64] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_1));
                this.keyButtons[65] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_2));
                this.keyButtons[66] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_3));
                this.keyButtons[67] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_4));
                this.keyButtons[68] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_5));
                this.keyButtons[69] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_6));
                this.keyButtons[70] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_7));
                this.keyButtons[71] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_8));
                this.keyButtons[72] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_9));
                this.keyButtons[73] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_00));
                this.keyButtons[74] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_abc));
                this.keyButtons[75] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_hide));
                this.keyButtons[76] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_enter));
                this.keyButtons[77] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_del));
                this.keyButtons[78] = ((Button) this.keyboardContainer
                        .findViewById(R.id.digital_num_point));
                // Builds the keypad map and shows only the first configured keypad, then gives
                // each mapped keypad view the shared touch listener.
                initKeyboardViews();
                updateKeyboardVisibility();
                for (String name : keyboardViews.keySet())
                {
                    View view = keyboardViews.get(name);
                    view.setOnTouchListener(keyTouchListener);
                }
            }
        }
    }

    private Drawable captureDrawable(View view)
    {
        BitmapDrawable bd = null;

        try
        {
            // Turning the drawing cache off and then on forces a fresh capture of the key's
            // current look instead of a stale cached bitmap.
            view.setDrawingCacheEnabled(false);
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // Copies the cache so the snapshot survives later cache rebuilds. Any failure, such as
            // a null cache, falls to the catch block and the method returns null.
            drawingCache = Bitmap.createBitmap(view.getDrawingCache());
            if (!drawingCache.isRecycled())
            {

                bd = new BitmapDrawable(activity.getResources(), drawingCache);
            }
        }
        catch (Exception e)
        {
        }

        return bd;
    }

    Bitmap drawingCache;

    private void bindClickListeners()
    {
        if (keyboardType == 2 || keyboardType == 3)
        {
            // Covers digits 0-9 and every generated slot up to futuresKeyCount+9. Slots left empty
            // when there are fewer than 40 labels are skipped by the null check.
            for (int i = 0; i < futuresKeyCount + 10; i++)
            {
                if (this.keyButtons[i] != null)
                    if (i >= 10)
                    {
                        this.keyButtons[i].setOnClickListener(futuresDigitListener);
                    }
                    else
                    {
                        this.keyButtons[i].setOnClickListener(digitClickListener);
                    }
            }
            // All four exchange name keys share one listener, which has to work out from the
            // clicked view which exchange was chosen.
            this.keyButtons[futuresKeyCount + 10].setOnClickListener(futuresNameListener);
            this.keyButtons[futuresKeyCount + 11].setOnClickListener(futuresNameListener);
            this.keyButtons[futuresKeyCount + 12].setOnClickListener(futuresNameListener);
            this.keyButtons[futuresKeyCount + 13].setOnClickListener(futuresNameListener);
            this.keyButtons[futuresKeyCount + 14].setOnClickListener(exitClickListener);
            futuresDeleteButton.setOnClickListener(deleteClickListener);
            futuresDeleteButton.setOnLongClickListener(deleteLongClickListener);
            futuresOkButton.setOnClickListener(enterClickListener);
            this.keyButtons[futuresKeyCount + 18].setOnClickListener(pointClickListener);
            futuresDeleteButton.setOnTouchListener(buttonTouchListener);
            futuresOkButton.setOnTouchListener(buttonTouchListener);
        }
        else
        {
            // Slots 0 to 50 hold digits, the point, the prefix keys and the letter keys, so all of
            // them use the digit listener. Function keys are assigned explicitly afterwards.
            for (int i = 0; i <= 50; i++)
            {
                this.keyButtons[i].setOnClickListener(digitClickListener);
            }
            for (int i = 63; i <= 72; i++)
            {
                this.keyButtons[i].setOnClickListener(digitClickListener);
            }
            this.keyButtons[51].setOnClickListener(spaceClickListener);
            this.keyButtons[52].setOnClickListener(caseClickListener);
            this.keyButtons[61].setOnClickListener(digitClickListener);
            this.keyButtons[62].setOnClickListener(digitClickListener);
            this.keyButtons[73].setOnClickListener(digitClickListener);
            this.keyButtons[54].setOnClickListener(exitClickListener);
            this.keyButtons[58].setOnClickListener(exitClickListener);
            this.keyButtons[75].setOnClickListener(exitClickListener);
            this.keyButtons[78].setOnClickListener(digitClickListener);
            this.keyButtons[55].setOnClickListener(enterClickListener);
            this.keyButtons[59].setOnClickListener(enterClickListener);
            this.keyButtons[76].setOnClickListener(enterClickListener);
            this.keyButtons[56].setOnLongClickListener(deleteLongClickListener);
            this.keyButtons[60].setOnLongClickListener(deleteLongClickListener);
            this.keyButtons[56].setOnClickListener(deleteClickListener);
            this.keyButtons[60].setOnClickListener(deleteClickListener);
            this.keyButtons[77].setOnClickListener(deleteClickListener);
            this.keyButtons[77].setOnLongClickListener(deleteLongClickListener);
            this.keyButtons[53].setOnClickListener(switchClickListener);
            this.keyButtons[57].setOnClickListener(switchClickListener);
            this.keyButtons[74].setOnClickListener(switchClickListener);
        }
        // Every button in the array also gets the press touch listener; the futures image buttons
        // received theirs above.
        for (Button button : keyButtons)
        {
            if (button != null)
            {
                button.setOnTouchListener(buttonTouchListener);
            }
        }
    }

    /**
     * 隐藏提示按钮的气泡
     */
    final void dismissPreview()
    {
        // Safe to call before any preview exists, because a missing or hidden preview is left
        // alone.
        if (previewWindow != null && previewWindow.isShowing())
        {
            previewWindow.dismiss();
        }
    }

    /**
     * 显示键盘View
     */
    final void showKeyboardView()
    {
        // Assumes a layout containing keyborad_id, as the search layouts do.
        keyboardContainer.findViewById(R.id.keyborad_id).setVisibility(
                View.VISIBLE);
    }

    /**
     * Used only as the lock object in postSearch.
     */
    SparseArray<String> pendingKeys = new SparseArray<String>();
    /**
     * 处理按键Touch事件
     */
    View.OnTouchListener keyTouchListener = new ConsumeTouchListener(this);

    final void requestSuggestions()
    {
        if (searchHelper != null)
        {
            // Debounces: removing any pending what=1 message first means a burst of calls within
            // 300ms produces a single delayed message.
            delayHandler.removeMessages(1);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = 1;
            delayHandler.sendMessageDelayed(message, 300);
        }
        else
        {
            // Without a helper the list is rebuilt from the recent stocks (the search history),
            // newest last in storage shown first by walking backwards; entries that do not parse
            // are skipped.
            querying = true;
            stockEntries.clear();
            ArrayList<String> selfSelectedStocks = AppContext.getInstance()
                    .getUserStore().getRecentStocks();
            if (null == selfSelectedStocks)
            {
                // 自选股为空
                return;
            }
            else
            {
                ArrayList<ItemKey> ins = new ArrayList<ItemKey>();
                if (selfSelectedStocks.size() > 0)
                {
                    ItemKey s;
                    SearchItem si;
                    // Walks the recent stocks from the end, so the last stored entry is listed
                    // first. Entries that parseItemKey cannot turn into a key are skipped.
                    for (int i = selfSelectedStocks.size() - 1; i >= 0; i--)
                    {
                        s = StringUtils.parseItemKey(selfSelectedStocks.get(i));
                        if (null != s)
                        {
                            ins.add(s);
                            si = new SearchItem(this);
                            si.stock = s;
                            stockEntries.add(si);
                        }
                    }
                    // Requests data for the parsed keys only when there is history; with
                    // delayHandler as the handler argument. With no history no request is sent and
                    // querying stays true.
                    TradeRequests2.submitSignedBatch(ins, new byte[] { 1 },
                            delayHandler, null);
                }
            }
        }

    }

    /**
     * Popups that were never created are skipped.
     */
    public final void release()
    {
        // Unlike hide, this does not restore the host layout; afterwards show() has to create a
        // new popup.
        if (keyboardWindow != null)
        {
            keyboardWindow.dismiss();
        }
        if (previewWindow != null)
        {
            previewWindow.dismiss();
        }
        keyboardWindow = null;
        previewWindow = null;
        // Drops the runnable so the released board no longer holds it.
        hideRunnable = null;
    }

    /**
     * 将搜索结果转换为列表数据
     */
    static ArrayList<Map<String, String>> buildItemList(SearchItem[] items)
    {
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // Produces one map per item, in the same order as the array; an empty array gives an empty
        // list.
        for (int i = 0; i < items.length; i++)
        {
            Map<String, String> map = new HashMap<String, String>();
            String[] parts = items[i].label.split(separator);
            if (parts != null && parts.length > 0)
            {
                // The value is the string form of the boolean, "true" or "false", from the user
                // store's own-stock check.
                map.put("exist", "" + AppContext.getInstance().getUserStore()
                        .isMyStock(items[i].stock));
            }
            map.put("codeAndName", items[i].label);
            list.add(map);
        }
        return list;
    }

    /**
     * 显示按键按下时的预览气泡
     */
    static void showPressPreview(MySoftKeyBoard board, View view)
    {
        board.dismissPreview();
        view.getLeft();
        // The keyboard body is measured once per instance, from the layout id that matches the
        // keyboard type.
        if (board.keyboardViewHeight == 0)
        {
            if (board.keyboardType == 2)
            {
                board.keyboardViewHeight = board.keyboardWindow.getContentView()
                        .findViewById(R.id.keyboard_futures).getHeight();
            }
            else if (board.keyboardType == 3)
            {
                board.keyboardViewHeight = board.keyboardWindow.getContentView()
                        .findViewById(R.id.keyborad_futures_id).getHeight();
            }
            else
            {
                board.keyboardViewHeight = board.keyboardWindow.getContentView()
                        .findViewById(R.id.keyborad_id).getHeight();
            }
        }
        View parent = (View) view.getParent();
        if (parent.getId() == R.id.a_line_layout)
        {
            parent.getParent();
        }
        else if (parent.getId() == R.id.z_line_layout)
        {
            parent.getParent();
        }
        else if (parent.getId() == R.id.linearLayout_futures_dl_first
                || parent.getId() == R.id.linearLayout_futures_dl_second
                || parent.getId() == R.id.linearLayout_futures_zz_first
                || parent.getId() == R.id.linearLayout_futures_zz_second
                || parent.getId() == R.id.linearLayout_futures_sh_first
                || parent.getId() == R.id.linearLayout_futures_sh_second)
        {
            if (parent.getId() == R.id.linearLayout_futures_zz_first
                    || parent.getId() == R.id.linearLayout_futures_dl_second
                    || parent.getId() == R.id.linearLayout_futures_zz_second
                    || parent.getId() == R.id.linearLayout_futures_sh_second)
            {
                DisplayMetrics metrics = new DisplayMetrics();
                board.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                float density = metrics.density;
            }
            parent.getParent();
        }
        // The preview is a fifth wider and a third taller than the key. A 100x120 key gives a
        // 120x160 preview.
        int previewWidth = view.getWidth() * 6 / 5;
        int previewHeight = view.getHeight() * 4 / 3;
        // The preview layout and its popup are inflated once and reused for later presses.
        if (board.pressPreviewView == null)
        {
            View previewLayout = board.activity.getLayoutInflater().inflate(
                    R.layout.keyboard_presspriview_item, null);
            board.pressPreviewView = previewLayout.findViewById(R.id.title_text);
            board.previewWindow = new PopupWindow(previewLayout);
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        // The key's own snapshot becomes the preview background. When capture fails, the previous
        // background stays.
        Drawable drawable = board.captureDrawable(view);
        if (drawable != null)
        {
            board.pressPreviewView.setBackgroundDrawable(drawable);
        }
        try
        {
            board.previewWindow.showAtLocation(board.activity.getWindow().getDecorView(),
                    Gravity.TOP | Gravity.LEFT, location[0], location[1]);
            // Caps the preview at the screen width so a wide key cannot produce a preview wider
            // than the display.
            if (previewWidth > board.screenWidth)
            {
                previewWidth = board.screenWidth;
            }
            // Centres the preview over the key. A 120px preview over a 100px key at x=300 starts
            // at 300 - (120 - 100) / 2 = 290.
            location[0] -= (previewWidth - width) / 2;
            DisplayMetrics metrics = new DisplayMetrics();
            board.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Places the preview's bottom at the key's top edge, so the enlarged key appears
            // directly above the finger.
            board.previewWindow.update(location[0], location[1] - previewHeight,
                    previewWidth, previewHeight);
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 输入站点查看指令时显示站点信息
     * 
     * @return 是否为站点查看指令
     */
    static boolean handleSiteCommand(MySoftKeyBoard board, String text)
    {
        boolean handled = true;
        // Returns true and shows the stored trade or quote site setting when the text matches one
        // of the two commands. Any other text returns false so the caller can process it normally.
        if (text.equals(board.preferTradeSite))
        {
            board.showSiteInfo("trade_site: " + AppContext.getInstance().getUserStore().getSetting("site_trade"));
        }
        else if (text.equals(board.preferQuotesSite))
        {
            board.showSiteInfo("quote_site: " + AppContext.getInstance().getUserStore().getSetting("site_market"));
        }
        else
        {
            handled = false;
        }
        return handled;
    }

    /**
     * 隐藏键盘View
     */
    static void hideKeyboardView(MySoftKeyBoard board)
    {
        View view = board.keyboardContainer.findViewById(R.id.keyborad_id);
        // Acts only while the keyboard area is visible. Making the field unfocusable first
        // releases its focus; touch-mode focus is then re-enabled so a later tap can focus the
        // field again.
        if (view.getVisibility() != View.GONE)
        {
            board.codeEdit.setFocusable(false);
            board.codeEdit.setFocusableInTouchMode(true);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 切换期货交易所键盘
     */
    static void selectFuturesExchange(MySoftKeyBoard board, int exchange)
    {
        // Resets all four exchange name keys to the normal look, then highlights only the chosen
        // one. exchange is expected in the range 0 to 3.
        Drawable normal = board.activity.getResources().getDrawable(R.drawable.s_keyboard_btn_b1);
        View content = board.keyboardWindow.getContentView();
        content.findViewById(R.id.futures_name_dl).setBackgroundDrawable(normal);
        content.findViewById(R.id.futures_name_zz).setBackgroundDrawable(normal);
        content.findViewById(R.id.futures_name_sh).setBackgroundDrawable(normal);
        content.findViewById(R.id.futures_name_zj).setBackgroundDrawable(normal);
        ((Button) content.findViewById(R.id.futures_name_dl)).setTextColor(-1);
        ((Button) content.findViewById(R.id.futures_name_zz)).setTextColor(-1);
        ((Button) content.findViewById(R.id.futures_name_sh)).setTextColor(-1);
        ((Button) content.findViewById(R.id.futures_name_zj)).setTextColor(-1);
        int inputBackground = 0;
        // Each exchange also chooses its own background for the futures input area, which is
        // applied after the switch.
        switch (exchange)
        {
        case 0:
            inputBackground = R.drawable.keyboard_dalian;
            content.findViewById(R.id.futures_name_dl).setBackgroundDrawable(null);
            ((Button) content.findViewById(R.id.futures_name_dl)).setTextColor(-16777216);
            break;
        case 1:
            inputBackground = R.drawable.keyboard_zhengzhuo;
            content.findViewById(R.id.futures_name_zz).setBackgroundDrawable(null);
            ((Button) content.findViewById(R.id.futures_name_zz)).setTextColor(-16777216);
            break;
        case 2:
            inputBackground = R.drawable.keyboard_shanghai;
            content.findViewById(R.id.futures_name_sh).setBackgroundDrawable(null);
            ((Button) content.findViewById(R.id.futures_name_sh)).setTextColor(-16777216);
            break;
        case 3:
            inputBackground = R.drawable.keyboard_zjsuo;
            content.findViewById(R.id.futures_name_zj).setBackgroundDrawable(null);
            ((Button) content.findViewById(R.id.futures_name_zj)).setTextColor(-16777216);
            break;
        default:
            break;
        }
        // Applies the background selected above to the input area.
        content.findViewById(R.id.futures_keyboard_input)
                .setBackgroundDrawable(board.activity.getResources().getDrawable(inputBackground));
    }

    /**
     * 延迟发送搜索请求
     */
    static void postSearch(MySoftKeyBoard board, String text)
    {
        synchronized (board.pendingKeys)
        {
            // Keeps only the latest text. Typing "6", "60" and "600" within 300ms of each other
            // sends a single search for "600".
            board.hideHandler.removeMessages(-2);
            Message message = Message.obtain();
            message.what = -2;
            message.obj = text;
            board.hideHandler.sendMessageDelayed(message, 300L);
        }
    }

    static boolean clearQuerying(MySoftKeyBoard board)
    {
        // Resets the flag and always returns false, so a caller can use it directly as a handled
        // or not-handled result.
        board.querying = false;
        return false;
    }

    /**
     * 选中股票
     */
    static void selectStock(MySoftKeyBoard board, String code,
            com.wellebex.packet.SecuritySubscription subscription)
    {
        // Null or empty codes are ignored. A code without a subscription shows a "does not exist"
        // toast.
        if (code != null && code != null && code.length() != 0)
        {
            if (subscription == null)
            {
                String message = "代码" + code + "不存在!";
                Toast.makeText(board.activity, message, 1).show();
            }
            else
            {
                // The chosen stock takes its quote and its stock code from the subscription, the
                // latter from the subscription name.
                board.selectedStock = new com.wellebex.winner.model.StockPosition();
                board.selectedStock.setQuote(subscription);
                board.selectedStock.setStockCode(subscription.getName());
                if (board.selectCallback != null)
                {
                    // The shared quote list is cleared before the callback opens the next screen
                    // with the selected stock.
                    AppContext.getInstance().setQuoteList((List) null);
                    board.selectCallback.open(board.activity, board.selectedStock);
                }
                // Closes the popups only; the host layout keeps its reduced size until hide() is
                // called.
                board.dismissPopups();
            }
        }
    }

    /**
     * 向当前输入框输入文字
     */
    static void inputText(MySoftKeyBoard board, String text)
    {
        FileLogger.info("input......");
        // Normally writes to the focused view; while fixedTarget is set it writes to the search
        // field instead. Views that are not EditText are ignored.
        View currentFocus = board.activity.getCurrentFocus();
        if (board.fixedTarget)
        {
            currentFocus = board.codeEdit;
        }
        if (currentFocus != null)
        {
            boolean isEditText = currentFocus instanceof EditText;
            try
            {
                if (isEditText)
                {
                    EditText edit = (EditText) currentFocus;
                    int selectionStart = edit.getSelectionStart();
                    int selectionEnd = edit.getSelectionEnd();
                    // selectionEnd 取较小值，selectionStart 取较大值
                    if (selectionStart <= selectionEnd)
                    {
                        int temp = selectionEnd;
                        selectionEnd = selectionStart;
                        selectionStart = temp;
                    }
                    // Input types 18 and 2 accept only text starting with a digit. Type 8194 also
                    // allows a single '.', and type 3 refuses a leading '.'. Only the first
                    // character is checked, and empty text throws inside the try block and is
                    // caught.
                    if (edit.getInputType() != 18 && edit.getInputType() != 2)
                    {
                        if (edit.getInputType() == 8194)
                        {
                            char first = text.charAt(0);
                            if (first == '.' ? edit.getText().toString().contains(".") : first < '0' || first > '9')
                            {
                                return;
                            }
                        }
                        else if (edit.getInputType() == 3 && text.charAt(0) == '.')
                        {
                            return;
                        }
                    }
                    else
                    {
                        char first = text.charAt(0);
                        if (first < '0' || first > '9')
                        {
                            return;
                        }
                    }
                    String oldText = edit.getText().toString();
                    // Replaces the selected range with the new text. "6001" with the selection
                    // from 2 to 3 and input "8" becomes "60" + "8" + "1" = "6081".
                    String newText = oldText.substring(0, selectionEnd) + text + oldText.substring(selectionStart);
                    String previousText = edit.getText().toString();
                    edit.setText(newText);
                    // After each insertion the caret moves to the end of the text, not to the
                    // point of insertion.
                    edit.setSelection(edit.getText().toString().length());
                    if (board.fixedTarget && previousText.length() != 0 && board.stockList.getAdapter() == null)
                    {
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
