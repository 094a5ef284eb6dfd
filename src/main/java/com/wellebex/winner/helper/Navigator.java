/*
 * Routes screen changes by menu id: doNavigate resolves an id through ActivityRegistry to an
 * activity class and starts it from the calling Activity. When there is no session number,
 * doNavigate goes to the splash screen instead. Static fields shared across calls record the last
 * started class and its start time, and drop a repeat launch of the same class within 500 ms.
 * Stock helpers pass through openStockActivity, which picks a menu id from the target class and
 * the stock's quote kind. Trade helpers pass through navigateAfterLogin, which inspects the
 * current ClientSession and may send the user to login or switch sessions through checkTradeLogin
 * before navigating.
 */
package com.wellebex.winner.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;
import com.wellebex.winner.application.hsactivity.info.activity.NewF10QuoteActivity;
import com.wellebex.winner.application.hsactivity.info.activity.StockInformationMoreActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;
import com.wellebex.winner.application.hsactivity.quote.dde.StockDDEActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.stockblock.StockBlockActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.hsactivity.trade.NetVoteMotionGuangDa;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.ActivityStructProvider;
import com.wellebex.winner.application.menu.ActivityRegistry;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation helper for activity transitions.
 */
public final class Navigator {

    /**
     * openStockActivity opens these classes through menu id 1-6 with the stock intent when the
     * stock's kind allows it, instead of through each class's own id.
     */
    static ArrayList<Class> reusableActivities;

    /**
     * Read and written only inside doNavigate, together with lastStartTime, to suppress repeated
     * launches.
     */
    private static Class<? extends Activity> lastActivityClass;

    /**
     * Returned by getCachedConfig, which positions it on a row before handing it out.
     */
    private static ResponsePacket cachedConfig = null;

    /**
     * Milliseconds from System.currentTimeMillis at the last launch that passed the 500 ms guard.
     */
    private static long lastStartTime = 0L;

    static {
        reusableActivities = new ArrayList<>();
        reusableActivities.add(ChengjiaomingxiActivity.class);
        reusableActivities.add(NewF10QuoteActivity.class);
        reusableActivities.add(StockBlockActivity.class);
        reusableActivities.add(StockInformationMoreActivity.class);
        reusableActivities.add(StockDDEActivity.class);
    }

    public static void navigateTo(Context fromContext, String toActivityId, Intent intent) {
        // Logs the source activity and the target id, then takes the same path as
        // navigateWithStock.
        FileLogger.info("from:" + fromContext.getClass().getSimpleName(), "to:" + toActivityId);
        doNavigate(fromContext, toActivityId, intent);
    }

    /**
     * Resolves a menu id to an activity through ActivityRegistry and starts it. Without a session
     * number it goes to the splash screen instead, and ids hidden by customer configuration are
     * dropped silently.
     */
    private static void doNavigate(Context fromContext, String toActivityId, Intent intent) {
        FileLogger.info("toActivityId............" + toActivityId);
        // Without a session number the requested id and intent are ignored entirely.
        if (NetworkManager.getSessionNumber() == null) {
            // 没有会话时回到启动页。
            startSplash(fromContext);
        } else {
            // For 1-18 the titles extra is filled from the xninfo_market_type config value, unless
            // the caller already set it.
            if ("1-18".equals(toActivityId)) {
                if (intent == null) {
                    intent = new Intent();
                }

                if (intent.getStringExtra("titles") == null) {
                    intent.putExtra("titles", AppContext.getInstance().getConfig().getString("xninfo_market_type"));
                }
            }

            ActivityRegistry menuRegistry = ActivityRegistry.getInstance();
            // An id hidden by the database configuration starts nothing and shows no message.
            if (!AppContext.getInstance().getDbHelper().isHidden(toActivityId)) {// 客户化配置隐藏的Activity将无法打开
                if (intent == null) {
                    intent = new Intent();
                }

                // For app type xsdzq, three query screens are told which query to run through the
                // query_flag extra.
                if (AppContext.getInstance().getConfig().getString("app_type").equals("xsdzq")) {
                    if (toActivityId.equals("1-21-5-7")) {
                        intent.putExtra("query_flag", "today_type");
                    } else if (toActivityId.equals("1-21-5-17")) {
                        intent.putExtra("query_flag", "open_type");
                    } else if (toActivityId.equals("1-21-5-18")) {
                        intent.putExtra("query_flag", "fen_type");
                    }
                }

                if (AppContext.getInstance().getConfig().getString("app_type").equals("xsdzq")) {
                    if (toActivityId.equals("1-21-5-7")) {
                        intent.putExtra("query_flag", "today_type");
                    } else if (toActivityId.equals("1-21-5-17")) {
                        intent.putExtra("query_flag", "open_type");
                    } else if (toActivityId.equals("1-21-5-18")) {
                        intent.putExtra("query_flag", "fen_type");
                    }
                }

                // The same registry lookup is used for every id, including ids that callers have
                // rewritten earlier.
                final ActivityEntry entry = menuRegistry.getEntry(toActivityId);

                if (fromContext instanceof ActivityStructProvider) {
                    ((ActivityStructProvider) fromContext).getActivityStruct();
                }

                // An id with no registry entry shows a configuration error message and starts
                // nothing.
                if (entry == null) {
                    StringUtils.showMessage("Macs配置错误");
                } else {

                    // Example: starting class X at t=1000 stores 1000; a second request for X at
                    // t=1300 is dropped (300 < 500), while a request for class Y at t=1300 goes
                    // ahead and stores 1300.
                    Class targetActivityClass = entry.getActivityClass();
                    // 同一界面在 500 毫秒内不重复打开。
                    if (null == lastActivityClass || lastActivityClass != targetActivityClass || System.currentTimeMillis() - lastStartTime >= 500L) {
                        lastActivityClass = targetActivityClass;
                        // The target activity can read which menu id opened it from the
                        // activity_id extra.
                        intent.putExtra("activity_id", toActivityId);

                        // A garbage collection is requested when more than two thirds of the
                        // current heap is free, for example 80 of 100 MB gives 0.8.
                        float freeMem = Runtime.getRuntime().freeMemory();
                        float totalMem = Runtime.getRuntime().totalMemory();
                        float prop = freeMem / totalMem;
                        if (prop > 0.66) { // 当剩余内存大于全部内存2／3
                            System.gc();
                        }

                        // 记录启动界面的时戳
                        lastStartTime = System.currentTimeMillis();
                        // A context that is not an Activity starts nothing, but lastActivityClass
                        // and lastStartTime have already been updated, so a retry for the same
                        // class within 500 ms is also dropped.
                        if (fromContext != null && fromContext instanceof Activity) {
                            intent.setClass(fromContext, targetActivityClass);
                            ((Activity) fromContext).startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    public static void navigateTo(Context fromContext, String toActivityId) {
        navigateTo(fromContext, toActivityId, (Intent) null);
    }

    /**
     * The new-task flag allows starting from a non-Activity context; clear-top removes activities
     * above an existing splash instance, and the splash is left out of recents.
     */
    public static void startSplash(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.addFlags(flag);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        FileLogger.info("WinnerApplication", "startSplash");
        context.startActivity(intent);
    }

    /**
     * A null context is ignored; unlike navigateTo, this skips the session, hidden-id and repeat
     * checks.
     */
    public static void startIntent(Context context, final Intent intent) {
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public static void navigateAfterLogin(Context fromContext) {
        // With no id, navigateAfterLogin picks a default trade screen from the current session, or
        // the login flow when there is none.
        navigateAfterLogin(fromContext, null, null);
    }

    /**
     * Returns the shared packet moved to row userToken; -1 leaves its current row unchanged, and
     * null means nothing is cached.
     */
    public static ResponsePacket getCachedConfig(int userToken) {
        if (cachedConfig == null) {
            return null;
        }
        if (userToken != -1) {
            cachedConfig.setRowIndex(userToken);
        }
        return cachedConfig;
    }

    public static void openStockActivity(Context context, Class<? extends Activity> cls, StockPosition stockPosition) {
        Intent intent = new Intent(context, cls);
        // Every stock screen opened this way receives the stock under stock_key and the info_site
        // value FA.
        intent.putExtra("stock_key", stockPosition);
        intent.putExtra("info_site", "FA");

        boolean shouldStartInLevelTwo = false;
        // The kind is masked to its high byte; for example 0x2301 & 0xff00 = 0x2300 = 8960. In
        // this branch every class in reusableActivities opens via 1-6.
        if ((stockPosition.getQuoteKind() & 0xff00) == 8960) {
            if (!reusableActivities.contains(cls)) {
                shouldStartInLevelTwo = true;
            }
        } else if (stockPosition.getQuote().getKind() == 16384) {
            if (!reusableActivities.contains(cls)) {
                shouldStartInLevelTwo = true;
            } else if (cls == ChengjiaomingxiActivity.class) {
                shouldStartInLevelTwo = true;
            }
        } else if (stockPosition.getQuote().getKind() == 4096 && stockPosition.getQuote().getSubType() == 0) {
            if (!reusableActivities.contains(cls)) {
                shouldStartInLevelTwo = true;
            } else if (cls == StockDDEActivity.class) {
                shouldStartInLevelTwo = true;
            }
        } else if (stockPosition.getQuote().getKind() == 28672) {
            if (!reusableActivities.contains(cls)) {
                shouldStartInLevelTwo = true;
            } else if (cls == ChengjiaomingxiActivity.class) {
                shouldStartInLevelTwo = true;
            }
        } else {
            shouldStartInLevelTwo = true;
        }

        if (!shouldStartInLevelTwo) {
            // The target class is not put into the intent; the class registered for 1-6 is what
            // starts.
            navigateTo(context, "1-6", intent);
        } else {
            // The checks run in order and use isAssignableFrom, so subclasses map to the same id
            // as their parent; a class that matches none of them starts nothing.
            if (StockDetailActivity.class.isAssignableFrom(cls)) {
                navigateTo(context, "1-6", intent);
            } else if (ChengjiaomingxiActivity.class.isAssignableFrom(cls)) {
                navigateTo(context, "1-6-4", intent);
            } else if (NewF10QuoteActivity.class.isAssignableFrom(cls)
                    || NetVoteMotionGuangDa.class.isAssignableFrom(cls)) {
                navigateTo(context, "1-6-5", intent);
            } else if (IndexWidgetSetting.class.isAssignableFrom(cls)) {
                // Reached by openStockDetailOrSelf, which passes an IndexWidgetSetting's own
                // class.
                navigateTo(context, "1-4-1", intent);
            } else if (ColligateActivity.class.isAssignableFrom(cls)) {
                navigateTo(context, "1-6-1", intent);
            } else if (StockDDEActivity.class.isAssignableFrom(cls)) {
                navigateTo(context, "1-23-1", intent);
            } else if (StockBlockActivity.class.isAssignableFrom(cls)) {
                navigateTo(context, "1-6-6", intent);
            } else if (StockInformationMoreActivity.class.isAssignableFrom(cls)) {
                navigateTo(context, "1-92", intent);
            }
        }

    }

    public static void navigateWithStock(Activity fromActivity, String toActivityId, StockPosition stock) {
        Intent intent = new Intent();
        intent.putExtra("stock_key", stock);
        intent.putExtra("info_site", "FA");
        // Calls doNavigate directly, so this path skips navigateTo's source and target log line.
        doNavigate(fromActivity, toActivityId, intent);
    }

    /**
     * 查找指定类型的已登录会话并设为当前会话，没有则转到交易登录。
     */
    private static boolean checkTradeLogin(Context fromContext, int requiredTradeType, int labelIndex, String activityid, Intent intent) {
        // Only the first session whose investor type code matches is made current, and true is
        // returned. Otherwise the intent carries login_trade_type (labelIndex as text) and
        // next_activity_id to login screen 1-21-1, and false is returned so the caller does not
        // navigate itself.
        boolean hasRequiredLogin = false;
        //核实下是否需要该市场交易员登陆
        List<ClientSession> sessions = AppContext.getInstance().getQuoteStore().getSessions();
        for (int i = 0; i < sessions.size(); i++) {
            ClientSession sess = sessions.get(i);
            if (sess.getInvestorType().getCode() == requiredTradeType) {
                AppContext.getInstance().getQuoteStore().setCurrentSession(sess);
                hasRequiredLogin = true;
                break;
            }
        }
        if (!hasRequiredLogin) {
            //如果已登录，但是需要登录的交易员不存在，那么还是跳转到登陆界面
            intent.putExtra("login_trade_type", String.valueOf(labelIndex));
            intent.putExtra("next_activity_id", activityid);
            navigateTo(fromContext, "1-21-1", intent);
        }
        return hasRequiredLogin;
    }

    /**
     * 按当前交易会话的状态跳转到交易相关界面，未登录时先进入登录。
     */
    public static void navigateAfterLogin(Context fromContext, String toActivityId, Intent intent) {
        // Three cases follow: no current session, a verified session, and any other session, which
        // may first need a session of a specific investor type.
        ClientSession currentSession = AppContext.getInstance().getQuoteStore().getCurrentSession();

        if (intent == null) {
            intent = new Intent();
        }

        boolean performLogin = false;

        if (currentSession == null) {
            AppContext.getInstance().getUserStore();
            // With complete user info, login continues to toActivityId afterwards, 1-21-1 by
            // default. User active mode 1 starts UserLoginActivity directly; any other mode goes
            // through menu id 1-3.
            if (AppSettings.isUserInfoComplete()) {
                if (toActivityId == null)
                    toActivityId = "1-21-1";

                intent.putExtra("next_activity_id", toActivityId);
                if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
                    intent.setClass(fromContext, UserLoginActivity.class);
                    ActivityNavigator.startIntentNow(fromContext, intent);
                } else {
                    navigateTo(fromContext, "1-3", intent);
                }
            } else {
                // With incomplete user info, next_activity_id may be null here.
                intent.putExtra("next_activity_id", toActivityId);
                navigateTo(fromContext, "1-21-1", intent);
            }
            return;
        } else if (currentSession.isVerified()) {
            // A verified session always goes to 5-1, with the real target in the id extra. The
            // default target by investor type is: two gives 2-6, three gives 1-21-9, four gives
            // 1-21-24, anything else gives 1-21-4. Type one is tested first, so it wins when a
            // session reports more than one type.
            if (toActivityId == null) {
                if (!currentSession.isInvestorTypeOne()) {
                    if (currentSession.isInvestorTypeTwo()) {
                        toActivityId = "2-6";
                    } else if (currentSession.isInvestorTypeThree()) {
                        toActivityId = "1-21-9";
                    } else if (currentSession.isInvestorTypeFour()) {
                        toActivityId = "1-21-24";
                    } else {
                        toActivityId = "1-21-4";
                    }
                } else {
                    toActivityId = "1-21-4";
                }
            }

            intent.putExtra("id", toActivityId);
            navigateTo(fromContext, "5-1", intent);
            return;
        } else {
            if (toActivityId != null && !toActivityId.equals("")) {
                if ((toActivityId.startsWith("1-21-5") || toActivityId.startsWith("1-21-11"))
                        && !currentSession.isInvestorTypeOne()) {
                    // Each branch below binds a family of ids to one investor type; when the
                    // current session has another type, checkTradeLogin switches to a matching
                    // logged-in session or redirects to login. For example, 1-21-5-7 with a
                    // type-two session requires type one.
                    performLogin = checkTradeLogin(fromContext, 1, 1, toActivityId, intent);
                } else if (("1-21-4-1".startsWith(toActivityId) || "1-21-4-2".startsWith(toActivityId))
                        && currentSession.getInvestorType().getCode() != intent.getIntExtra("tradeType", -1)) {
                    // Reached when the id is a prefix of 1-21-4-1 or 1-21-4-2 (for example 1-21-4
                    // itself, but not 1-21-4-1-3). The session's type code must also differ from
                    // the tradeType extra, which reads as -1 when absent. A tradeType of 3
                    // requires a type-three session; any other value requires type one.
                    if (intent.getIntExtra("tradeType", -1) == 3) {
                        performLogin = checkTradeLogin(fromContext, 3, 3, toActivityId, intent);
                    } else {
                        performLogin = checkTradeLogin(fromContext, 1, 1, toActivityId, intent);
                    }
                } else if (toActivityId.startsWith("1-21-24")
                        && !currentSession.isInvestorTypeFour()) {
                    performLogin = checkTradeLogin(fromContext, 4, 4, toActivityId, intent);
                } else if (toActivityId.equals("1-21-39")
                        && !currentSession.isInvestorTypeOne()) {
                    performLogin = checkTradeLogin(fromContext, 1, 1, toActivityId, intent);
                } else if (toActivityId.startsWith("1-21-30")
                        && !currentSession.isInvestorTypeOne()) {
                    performLogin = checkTradeLogin(fromContext, 1, 1, toActivityId, intent);
                } else if (toActivityId.startsWith("2-8-3") && !currentSession.isInvestorTypeTwo()) {
                    performLogin = checkTradeLogin(fromContext, 2, 2, toActivityId, intent);
                } else {
                    // No session switch is needed here; type-three sessions still have 1-21-4-1
                    // and 1-21-4-2 rewritten to their 1-21-9-1 counterparts.
                    if (currentSession.isInvestorTypeThree()) {
                        if (toActivityId.equals("1-21-4-1")) {
                            toActivityId = "1-21-9-1-1";
                        } else if (toActivityId.equals("1-21-4-2")) {
                            toActivityId = "1-21-9-1-2";
                        }
                    }

                    // Every id except 1-21-6-1 and 1-21-6-2 gets its title from the quote cache
                    // and a fromActivity extra holding the id.
                    if (!toActivityId.equals("1-21-6-1") && !toActivityId.equals("1-21-6-2")) {
                        String title = AppContext.getInstance().getQuoteCache().getTitle(toActivityId);
                        intent.putExtra("title", title);
                        intent.putExtra("fromActivity", toActivityId);
                    }
                    navigateTo(fromContext, toActivityId, intent);
                }
            } else {
                // A null or empty id uses the same defaults as a verified session, but here
                // navigation goes straight to the chosen screen rather than through 5-1.
                if (!currentSession.isInvestorTypeOne()) {
                    if (currentSession.isInvestorTypeTwo()) {
                        toActivityId = "2-6";
                    } else if (currentSession.isInvestorTypeThree()) {
                        toActivityId = "1-21-9";
                    } else if (currentSession.isInvestorTypeFour()) {
                        toActivityId = "1-21-24";
                    } else {
                        toActivityId = "1-21-4";
                    }
                } else {
                    toActivityId = "1-21-4";
                }
                navigateTo(fromContext, toActivityId, intent);
            }

            // Runs only after checkTradeLogin found a matching session and made it current. The
            // type-three check reads the newly selected current session.
            if (performLogin) {
                if (AppContext.getInstance().getQuoteStore().getCurrentSession().isInvestorTypeThree()) {
                    if (toActivityId.equals("1-21-4-1")) {
                        toActivityId = "1-21-9-1-1";
                    } else if (toActivityId.equals("1-21-4-2")) {
                        toActivityId = "1-21-9-1-2";
                    }
                }

                // This path sets the title but not the fromActivity extra that the direct branch
                // sets.
                String title = AppContext.getInstance().getQuoteCache().getTitle(toActivityId);
                intent.putExtra("title", title);
                navigateTo(fromContext, toActivityId, intent);
            }
        }
    }

    public static void openTrade(Context fromContext, StockPosition stockPosition, boolean isBuy, double price) {
        Intent intent = new Intent();
        // The index extra is 0 for buy and 1 for sell.
        intent.putExtra("index", true == isBuy ? 0 : 1);
        // The stock is attached only when its quote kind is not treated as an empty code by
        // StringUtils.isEmptyCode.
        if (!StringUtils.isEmptyCode(stockPosition.getQuoteKind())) {
            intent.putExtra("stock_key", stockPosition);
        }
        intent.putExtra("trade_is_buy_key", isBuy);
        // Only a price above 0.00001 is passed, so zero or negative prices leave the trade screen
        // without a preset price.
        if (0.00001 < price) {
            intent.putExtra("stock_price_key", price);
        }

        intent.putExtra("trade_is_market_key", false);

        // When the default trade type setting is 3, buy and sell go to their own screens.
        // Otherwise 1-21-4 is used, which is a prefix of 1-21-4-1. When the session's type code is
        // not -1, that id meets the tradeType check in navigateAfterLogin, and the missing extra
        // leads to a type-one requirement.
        if (AppContext.getInstance().getConfig().getString("hs_setting_default_trade_type").equals("3")) {
            if (isBuy) {
                navigateAfterLogin(fromContext, "1-21-9-2-1", intent);
            } else {
                navigateAfterLogin(fromContext, "1-21-9-3-1", intent);
            }
        } else {
            navigateAfterLogin(fromContext, "1-21-4", intent);
        }
    }


    public static void openInfoDetail(Context fromContext, String summaryKey, String contentTitle,
                                      String infoDate, String infoSerial, String indexNo, String attachNum) {
        Intent intent = new Intent();
        // These extra keys, spelled as they are, must match what the 1-18-2 screen reads.
        intent.putExtra("content_title_key", contentTitle);
        intent.putExtra("info_date", infoDate);
        intent.putExtra("summary_key", summaryKey);
        intent.putExtra("info_serial", infoSerial);
        intent.putExtra("index_no", indexNo);
        intent.putExtra("atattch_num", attachNum);
        navigateTo(fromContext, "1-18-2", intent);
    }

    public static void openFenshiDetail(Activity fromActivity, StockPosition stockPosition) {
        Intent intent = new Intent();
        intent.putExtra("stock_key", stockPosition);
        // Uses 1-6-2 directly with the fenshi_detail_key flag, not the kind-based choice in
        // openStockActivity.
        intent.putExtra("fenshi_detail_key", true);
        navigateTo(fromActivity, "1-6-2", intent);
    }

    public static void openDdeFromActivity(Activity context, StockPosition stock) {

        Intent intent = new Intent();
        // Goes straight to 1-23-1, without the info_site extra and the kind-based routing that
        // openDde applies.
        intent.putExtra("stock_key", stock);

        navigateTo(context, "1-23-1", intent);
    }

    public static void openContract(Activity context, StockPosition stockDetailState) {
        openStockActivity(context, ContractActivity.class, stockDetailState);
    }

    public static void openStockDetail(Context context, StockPosition stockPosition) {
        openStockActivity(context, StockDetailActivity.class, stockPosition);
    }

    public static void openTickDetail(Context context, StockPosition stockPosition) {
        openStockActivity(context, ChengjiaomingxiActivity.class, stockPosition);
    }

    public static void openF10(Activity context, StockPosition stockDetailState) {
        openStockActivity(context, NewF10QuoteActivity.class, stockDetailState);
    }

    public static void openStockDetailOrSelf(Activity context, StockPosition stockDetailState) {
        // An IndexWidgetSetting reopens its own class, which openStockActivity maps to 1-4-1 when
        // the class's own id is used.
        if (context instanceof IndexWidgetSetting) {
            openStockActivity(context, context.getClass(), stockDetailState);
        } else {
            openStockActivity(context, StockDetailActivity.class, stockDetailState);
        }
    }

    public static void openPage(Context context, String title, short market) {
        Intent intent = new Intent();
        // The market is stored as a short extra, so the reader must fetch it as a short.
        intent.putExtra("page_market", market);
        intent.putExtra("page_title", title);
        navigateTo(context, "1-13", intent);
    }

    public static void openStockInformation(Context context, StockPosition stockDetailState) {
        openStockActivity(context, StockInformationMoreActivity.class, stockDetailState);
    }

    public static void openDde(Context context, StockPosition stockDetailState) {
        openStockActivity(context, StockDDEActivity.class, stockDetailState);
    }

    public static void openStockBlock(Context context, StockPosition stockDetailState) {
        openStockActivity(context, StockBlockActivity.class, stockDetailState);
    }
}
