/*
 * Routes screen navigation by string activity id. routeActivity checks the current ClientSession
 * and then does one of four things: it sends the user to a login screen, wraps a verified
 * session's target in "5-1", picks a landing screen from the investor type, or first switches the
 * trade account through switchTradeAccount. Every registry-based start then flows through
 * openActivity into startActivityById. That method drops hidden ids, folds several buy, sell and
 * query ids into "1-21-4" with an "index" extra, looks up the ActivityEntry and starts its class.
 * Static state is shared across calls: lastActivityClass and lastJumpTime block a repeat start of
 * the same class within 500 ms, and pendingStruct carries a ResponsePacket from openWithStruct to
 * the opened screen.
 */
package com.wellebex.winner.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.LockTimer;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LockActivity;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.ActivityRegistry;
import com.wellebex.winner.application.menu.ActivityStructProvider;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 没有功能号的activity centre界面跳转 主要负责 解决问题：避免重复跳转 判断跳转进去的条件
 */
public final class ActivityNavigator {

    /**
     * Set only by openWithStruct and read through takePendingStruct or getPendingStruct; it stays
     * set until clearPendingStruct is called, so a later screen can still read an earlier packet.
     */
    private static ResponsePacket pendingStruct = null;
    /**
     * Timestamp in milliseconds of the last start attempt, compared in startActivityById for the
     * 500 ms repeat guard.
     */
    private static long lastJumpTime = 0;
    private static Class<? extends Activity> lastActivityClass;
    static ArrayList<Class> activityClasses = new ArrayList<Class>();

    /**
     * The caller's class name is logged, so from must not be null on this path.
     */
    public static void openActivity(Context from, String activityId, Intent intent) {
        FileLogger.info("from:" + from.getClass().getSimpleName(), "to:" + activityId);
        startActivityById(from, activityId, intent, false);
    }

    public static void openActivityForResult(Context from, String activityId, Intent intent) {
        startActivityById(from, activityId, intent, true);
    }

    /**
     * Returns silently when NetworkManager has no session number or when the database helper marks
     * the id as hidden; the hidden check uses the caller's id, before any remapping to "1-21-4".
     */
    private static void startActivityById(Context from, String toActivityId, Intent intent, boolean isForResult) {
        int index = -1;
        FileLogger.info("toActivityId............" + toActivityId);
        if (NetworkManager.getSessionNumber() == null) return;
        // For "1-18" a "titles" extra is taken from the config key "xninfo_market_type", unless
        // the caller already supplied one.
        if ("1-18".equals(toActivityId)) {
            if (intent == null)
                intent = new Intent();
            if (intent.getStringExtra("titles") == null) {
                intent.putExtra("titles", AppContext.getInstance().getConfig().getConfigValue("xninfo_market_type"));
            }
        }

        ActivityRegistry menuRegistry = ActivityRegistry.getInstance();
        if (AppContext.getInstance().getDbHelper().isHidden(toActivityId))
            return;
        if (intent == null)
            intent = new Intent();


        // Each pair maps an id to a tab index of "1-21-4". For example "1-21-9-1-2" gives index 1
        // and is opened as "1-21-4". The pair "1-21-4-6"/"1-21-9-1-7" also adds "needzichan" =
        // "1".
        if (toActivityId.equals("1-21-4-1") || toActivityId.equals("1-21-9-1-1")) {
            index = 0;
        } else if (toActivityId.equals("1-21-4-2") || toActivityId.equals("1-21-9-1-2")) {
            index = 1;
        } else if (toActivityId.equals("1-21-4-6") || toActivityId.equals("1-21-9-1-7")) {
            index = 3;
            intent.putExtra("needzichan", "1");
        } else if (toActivityId.equals("1-21-4-5") || toActivityId.equals("1-21-9-1-5")) {
            index = 2;
        } else if (toActivityId.equals("general_stock_query")) {
            index = 4;
        } else if (toActivityId.equals("general_stock_other")) {
            index = 5;
        } else if (toActivityId.equals("1-21-4-6")) {
            if (intent.getIntExtra("index", -2) == -2) {
                index = -1;
            } else {
                index = 3;
            }
        }

        // These query_flag extras are added only when the config "app_type" is "xsdzq"; the id
        // itself is left unchanged.
        if (AppContext.getInstance().getConfig().getConfigValue("app_type").equals("xsdzq")) {
            if (toActivityId.equals("1-21-5-7")) {
                intent.putExtra("query_flag", "today_type");
            } else if (toActivityId.equals("1-21-5-17")) {
                intent.putExtra("query_flag", "open_type");
            } else if (toActivityId.equals("1-21-5-18")) {
                intent.putExtra("query_flag", "fen_type");
            }
        }

        // Any mapped id is replaced by "1-21-4" with its index, and a caller's "title" extra is
        // dropped. For example "1-21-4-5" leaves here as "1-21-4" with index 2.
        if (index != -1) {
            intent.putExtra("index", index);
            intent.removeExtra("title");
            toActivityId = "1-21-4";

        }

        // The lookup runs after remapping, so the registry only needs a "1-21-4" entry for all the
        // folded ids.
        ActivityEntry entry = menuRegistry.getEntry(toActivityId);

        if (from instanceof ActivityStructProvider) {
            ((ActivityStructProvider) from).getActivityStruct();
        }

        // A missing entry shows a toast, starts nothing and leaves the repeat-guard state
        // unchanged.
        if (entry == null) {
            StringUtils.showToast("Macs配置错误");
        } else {
            Class target = entry.getActivityClass();

            // 500毫秒内重复跳转同一页面时忽略
            if (lastActivityClass != null && lastActivityClass == target && System.currentTimeMillis() - lastJumpTime < 500) {
                return;
            }

            // The guard state is recorded before the context is checked, so a call whose context
            // is not an Activity still blocks the same class for the next 500 ms.
            lastActivityClass = target;

            // Carries the id after remapping, for example "1-21-4" rather than "1-21-4-1".
            intent.putExtra("activity_id", toActivityId);

            // Ratio of free heap to current total heap. For example, 70 MB free of 100 MB gives
            // 0.7, which is above 0.66, so a collection is requested before the start.
            float availed = (float) Runtime.getRuntime().freeMemory() / Runtime.getRuntime().totalMemory();

            if (availed > 0.66)
                System.gc();
            lastJumpTime = System.currentTimeMillis();

            // Only an Activity can start the target; any other context makes this call a no-op.
            // The for-result path always uses request code 1.
            if (from != null && from instanceof Activity) {
                if (isForResult) {
                    intent.setClass(from, target);
                    ((Activity) from).startActivityForResult(intent, 1);
                } else {
                    intent.setClass(from, target);
                    ((Activity) from).startActivity(intent);
                }
            }
        }

    }

    public static void openActivityById(Context from, String activityId) {
        openActivity(from, activityId, null);
    }

    /**
     * A null context is ignored.
     */
    public static void startIntent(Context context, Intent intent) {
        if (context != null)
            context.startActivity(intent);
    }

    /**
     * With no id and no intent, routeActivity chooses the landing screen from the current session.
     */
    public static void openHome(Context context) {
        routeActivity(context, null, null);
    }

    /**
     * Returns null when nothing is pending. Otherwise it applies rowIndex (unless it is -1) to the
     * stored packet and returns that same object, leaving it stored.
     */
    public static ResponsePacket takePendingStruct(int rowIndex) {
        ResponsePacket result = null;
        if (pendingStruct == null) {
            result = null;
        } else {
            if (rowIndex != -1) {
                pendingStruct.setRowIndex(rowIndex);
            }
            result = pendingStruct;
        }
        return result;
    }

    /**
     * The intent must be non-null because a title is put on it here. The struct is stored even if
     * openActivity later starts nothing.
     */
    public static void openWithStruct(Context from, ResponsePacket struct, Intent intent, String toActivityId) {
        pendingStruct = struct;
        intent.putExtra("title", AppContext.getInstance().getQuoteCache().getTitle(toActivityId));
        openActivity(from, toActivityId, intent);
    }

    /**
     * Returns true when the current session already has kind loginType, or when a session of kind
     * targetType is found and made current. Otherwise it opens login "1-21-1" with
     * login_trade_type and next_activity_id, so login can continue to the target, and returns
     * false. Example: current kind 1, loginType 3, sessions of kinds [1, 3] → the second session
     * becomes current and the result is true. Every call site passes the same value for both
     * kinds.
     */
    private static boolean switchTradeAccount(Context context, int targetType,
                                              int loginType, String toActivityId, Intent intent) {
        boolean result = true;
        if (AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind() != loginType) {
            List<ClientSession> currentAccounts = AppContext.getInstance().getQuoteStore().getSessions();
            result = false;
            for (int i = 0; i < currentAccounts.size(); i++) {
                ClientSession session = currentAccounts.get(i);
                if (session.getInvestorType().getKind() == targetType) {
                    // 更新缓存
                    AppContext.getInstance().getQuoteStore().setCurrentAccount(session);
                    result = true;
                    break;
                }
            }
            if (!result) {
                // 如果没有当前帐号，需要去登陆
                intent.putExtra("login_trade_type", String.valueOf(loginType));
                intent.putExtra("next_activity_id", toActivityId);
                openActivity(context, "1-21-1", intent);
            }
        }
        return result;
    }

    /**
     * 指定从调用方的跳转activity 包含用户验证与重复请求
     *
     * @param fromContext
     * @param toActivityId
     */
    public static void routeActivity(Context fromContext, String toActivityId, Intent intent) {
        if (fromContext == null) {
            FileLogger.info("fromcontext is null,to activityId" + toActivityId);
            return;
        }
        // A null session falls into the login branch below.
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        if (intent == null)
            intent = new Intent();
        Boolean isHomeNewStock = intent.getBooleanExtra("isHomeNewStock", false);

        // 如果账户未登录，那么先转向登录，之后再跳会
        if (session == null
                || session != null && isHomeNewStock
                && session.getInvestorType().getKind() != 1
                ) {
            AppContext.getInstance().getUserStore();
            // With incomplete user info, login "1-21-1" opens with the requested id (possibly
            // null) as next_activity_id. Otherwise "1-21-1" is the fallback next id, and
            // "user_active_mode" equal to 1 starts UserLoginActivity directly, bypassing the
            // registry and the repeat guard; any other value goes through "1-3".
            if (!AppSettings.isUserInfoComplete()) {
                intent.putExtra("next_activity_id", toActivityId);
                openActivity(fromContext, "1-21-1", intent);
            } else {
                intent.putExtra("next_activity_id", toActivityId == null ? "1-21-1" : toActivityId);
                if (AppContext.getInstance().getConfig().getIntConfig("user_active_mode") == 1) {
                    intent.setClass(fromContext, UserLoginActivity.class);
                    fromContext.startActivity(intent);
                } else {
                    openActivity(fromContext, "1-3", intent);
                }
            }
            return;
        }

        // A verified session is routed through "5-1" with the real target in id.
        if (session.isVerified()) {
            // A missing target is resolved by investor type, using the same table as the final
            // else branch. For example, a type-two session gets "2-6", which travels as the "id"
            // extra of "5-1".
            if (toActivityId == null) {
                if (!session.isInvestorTypeOne()) {
                    if (session.isInvestorTypeTwo()) {
                        toActivityId = "2-6";
                    } else if (session.isInvestorTypeThree()) {
                        toActivityId = "1-21-9";
                    } else if (session.isInvestorTypeFour()) {
                        toActivityId = "1-21-24";
                    } else {
                        toActivityId = "1-21-4";
                    }
                } else {
                    toActivityId = "1-21-4";
                }
            }
            intent.putExtra("id", toActivityId);
            openActivity(fromContext, "5-1", intent);
            return;
        }

        // For a non-empty target the branches are tried in order and the first match wins.
        // Switching branches take bIsNeedJump from switchTradeAccount, while the final branch
        // opens the target itself and sets it to false.
        if (toActivityId != null && !toActivityId.equals("")) {
            boolean bIsNeedJump;
            if ((toActivityId.startsWith("1-21-5") || toActivityId.startsWith("1-21-11")) && !session.isInvestorTypeOne()) {
                bIsNeedJump = switchTradeAccount(fromContext, 1, 1, toActivityId, intent);
            } else if ("1-21-4-1".startsWith(toActivityId) || "1-21-4-2".startsWith(toActivityId) || isHomeNewStock
                    || session.getInvestorType().getKind() != intent.getIntExtra("tradeType", -1)) {
                // 按传入的交易类型切换账户
                if (intent.getIntExtra("tradeType", -1) == 3) {
                    // tradeType 3 or 4 switches to that kind, and any other value, including the
                    // -1 default, switches to kind 1. A request without tradeType from a session
                    // whose kind is not -1 lands in this branch before the later prefix branches
                    // are tried.
                    bIsNeedJump = switchTradeAccount(fromContext, 3, 3, toActivityId, intent);
                } else if (intent.getIntExtra("tradeType", -1) == 4) {
                    bIsNeedJump = switchTradeAccount(fromContext, 4, 4, toActivityId, intent);
                } else {
                    bIsNeedJump = switchTradeAccount(fromContext, 1, 1, toActivityId, intent);
                }
            } else if (toActivityId.startsWith("1-21-24") && !session.isInvestorTypeFour()) {
                bIsNeedJump = switchTradeAccount(fromContext, 4, 4, toActivityId, intent);
            } else if (toActivityId.equals("1-21-39") && !session.isInvestorTypeOne()) {
                bIsNeedJump = switchTradeAccount(fromContext, 1, 1, toActivityId, intent);
            } else if (toActivityId.equals("1-21-58") && !session.isInvestorTypeOne()) {
                bIsNeedJump = switchTradeAccount(fromContext, 1, 1, toActivityId, intent);
            } else if (toActivityId.startsWith("1-21-30") && !session.isInvestorTypeOne()) {
                bIsNeedJump = switchTradeAccount(fromContext, 1, 1, toActivityId, intent);
            } else if (toActivityId.startsWith("2-8-3") && !session.isInvestorTypeTwo()) {
                bIsNeedJump = switchTradeAccount(fromContext, 2, 2, toActivityId, intent);
            } else if (toActivityId.startsWith("1-21-9") && !session.isInvestorTypeThree()) {
                bIsNeedJump = switchTradeAccount(fromContext, 3, 3, toActivityId, intent);
            } else if ("htzq".equals(AppContext.getInstance().getAppType())) {
                // For app type "htzq" this branch ends the chain: ids other than "1-21-21-3" get
                // bIsNeedJump false and are not opened here.
                if (toActivityId.startsWith("1-21-21-3") && !session.isInvestorTypeOne()) {
                    bIsNeedJump = switchTradeAccount(fromContext, 1, 1, toActivityId, intent);
                } else {
                    bIsNeedJump = false;
                }
            } else if ("htzq".equals(AppContext.getInstance().getAppType())) {
                if (toActivityId.startsWith("1-6") && !session.isInvestorTypeThree()) {
                    bIsNeedJump = switchTradeAccount(fromContext, 3, 3, toActivityId, intent);
                } else {
                    bIsNeedJump = false;
                }
            } else if ("xsdzq".equals(AppContext.getInstance().getAppType())
                    && toActivityId.startsWith("1-21-4-5") && !session.isInvestorTypeOne()) {
                bIsNeedJump = switchTradeAccount(fromContext, 3, 3, toActivityId, intent);
            } else if (toActivityId.startsWith("1-6") && !session.isInvestorTypeThree()) {
                bIsNeedJump = switchTradeAccount(fromContext, 3, 3, toActivityId, intent);
            } else if (toActivityId.startsWith("8-111") && session.getInvestorType().getKind() != intent.getIntExtra("tradeType", -1)) {
                // The target kind is the tradeType extra, falling back to 1 when it is absent.
                int targetType = intent.getIntExtra("tradeType", 1);
                bIsNeedJump = switchTradeAccount(fromContext, targetType, targetType, toActivityId, intent);
            } else {
                // 普通股票进行跳转
                if (session.isInvestorTypeThree()) {
                    // Type-three sessions redirect these two ids to their "1-21-9-1-*"
                    // counterparts. startActivityById then folds both back to "1-21-4" with index
                    // 0 or 1.
                    if (toActivityId.equals("1-21-4-1")) {
                        toActivityId = "1-21-9-1-1";
                    } else if (toActivityId.equals("1-21-4-2")) {
                        toActivityId = "1-21-9-1-2";
                    }
                }
                // "1-21-6-1" and "1-21-6-2" get neither extra, and "1-21-5-5" gets only
                // fromActivity, keeping any title the caller set.
                if (!toActivityId.equals("1-21-6-1") && !toActivityId.equals("1-21-6-2")) {
                    if (!toActivityId.equals("1-21-5-5")) {
                        intent.putExtra("title", AppContext.getInstance().getQuoteCache().getTitle(toActivityId));
                    }
                    intent.putExtra("fromActivity", toActivityId);
                }
                openActivity(fromContext, toActivityId, intent);
                bIsNeedJump = false;
            }
            if (bIsNeedJump) {
                // 账户切换成功后再跳转；按切换后的当前账户判断
                if (AppContext.getInstance().getQuoteStore().getCurrentSession().isInvestorTypeThree()) {
                    if (toActivityId.equals("1-21-4-1")) {
                        toActivityId = "1-21-9-1-1";
                    } else if (toActivityId.equals("1-21-4-2")) {
                        toActivityId = "1-21-9-1-2";
                    }
                }
                // After a switch the title is always overwritten from the quote cache, unlike the
                // direct branch.
                intent.putExtra("title", AppContext.getInstance().getQuoteCache().getTitle(toActivityId));
                openActivity(fromContext, toActivityId, intent);
            }
        } else {
            // 根据底层返回的账号类型跳转不同的activity
            if (!session.isInvestorTypeOne()) {
                if (session.isInvestorTypeTwo()) {
                    toActivityId = "2-6";
                } else if (session.isInvestorTypeThree()) {
                    toActivityId = "1-21-9";
                } else if (session.isInvestorTypeFour()) {
                    toActivityId = "1-21-24";
                } else {
                    toActivityId = "1-21-4";
                }
            } else {
                toActivityId = "1-21-4";
            }
            // Opened directly, not through "5-1". For example, a type-four session lands on
            // "1-21-24".
            openActivity(fromContext, toActivityId, intent);
        }
    }

    /**
     * 跳转到买入页面
     *
     * @param from     from
     * @param toModule 买入或者卖出 true表示买入 false表示卖出
     */
    public static void openStockOrder(Context from, StockPosition stockInfo, Intent param, boolean toModule) {
        // The intent must be non-null. "1-21-4" is not remapped by startActivityById, so this
        // index (0 buy, 1 sell) reaches the screen unchanged.
        param.putExtra("index", (true == toModule ? 0 : 1));
        param.putExtra("stock_key", stockInfo);
        param.putExtra("trade_is_buy_key", toModule);
        param.putExtra("trade_is_market_key", false);

        // Only when "hs_setting_default_trade_type" is "3" can a "true" string in "rong" or
        // "ignore_rong" send buy to "1-21-9-2-1" and sell to "1-21-9-3-1". A sell without either
        // extra goes to "1-21-4" with index 1, the same as the default path.
        if (AppContext.getInstance().getConfig().getConfigValue("hs_setting_default_trade_type").equals("3")) {
            String isRong = param.getStringExtra("rong");
            String ignoreRong = param.getStringExtra("ignore_rong");
            if (ignoreRong != null && ignoreRong.equals("true") || isRong != null && isRong.equals("true")) {
                if (toModule) {
                    routeActivity(from, "1-21-9-2-1", param);
                } else {
                    routeActivity(from, "1-21-9-3-1", param);
                }
                return;
            }
            if (!toModule) {
                param.putExtra("index", 1);
                routeActivity(from, "1-21-4", param);
                return;
            }
        }

        routeActivity(from, "1-21-4", param);
    }

    /**
     * 打开网页
     *
     * @param from
     * @param url
     */
    public static void openUrl(Context from, String url) {
        // Started straight from the context, without the registry, the session checks or the
        // repeat guard; from must not be null.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        from.startActivity(intent);

    }

    public static ResponsePacket getPendingStruct() {
        return pendingStruct;
    }

    public static void clearPendingStruct() {
        pendingStruct = null;
    }

    /**
     * 立刻跳转到指定的页面
     *
     * @param fromContext context
     * @param intent      intent
     */
    public static void startIntentNow(Context fromContext, Intent intent) {
        // Unlike startIntent there is no null check, so fromContext must be non-null.
        fromContext.startActivity(intent);
    }

    public static void openLockScreen(Context from) {
        // The flag is cleared before starting, so a second call does nothing until LockTimer sets
        // it again. The lock screen bypasses the registry and receives "5-1" as its activity_id.
        if (LockTimer.lockPending) {
            LockTimer.lockPending = false;
            Intent intent = new Intent(from, LockActivity.class);
            intent.putExtra("activity_id", "5-1");
            from.startActivity(intent);
        }
    }

}
