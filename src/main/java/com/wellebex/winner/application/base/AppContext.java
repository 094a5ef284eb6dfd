/*
 * Holds the process-wide application state in one eagerly created singleton. init builds the
 * configuration, settings, account, cache and quote-list objects from a Context, configures the
 * shared ConnectionManager, records screen metrics into static fields and migrates two legacy
 * settings. Other code reaches these objects through getInstance and the getters, which hold null
 * until init has run. Replies to requests sent with the inner handler come back through
 * MessageHandler, which fills the static token fields and the market data field. Four ready flags
 * are combined by isAllReady, and exitApp persists state and ends the process.
 */
package com.wellebex.winner.application.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.wellebex.winner.application.hsactivity.quote.base.items.QuoteItemConfig;
import com.wellebex.winner.application.hsactivity.quote.base.items.ServiceUrlConfig;
import com.wellebex.winner.application.hsactivity.quote.main.view.IndexGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppContext {
    /**
     * Created when the class loads, so getInstance never returns null, but its members stay unset
     * until init is called.
     */
    private static AppContext instance = new AppContext();
    /**
     * Filled by MessageHandler from replies to requestTokens; an empty string means not yet
     * received, which requestTokens checks before asking again.
     */
    public static String token = "";
    public static String tokenT = "";
    public static boolean aciton = true;
    /**
     * Screen sizes stay -1 until init reads the display; density 1.0 and densityDpi 160 are the
     * platform's baseline pair until then.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    /**
     * realScreenHeight starts as the metrics height and is replaced by the hidden full height when
     * that lookup works; contentHeight is that value minus the status bar.
     */
    public static int realScreenHeight = -1;
    public static int contentHeight = -1;
    public static float density = 1.0F;
    public static int densityDpi = 160;
    private com.wellebex.winner.function.AppFunctionConfig dbHelper;
    /**
     * Last reply with status 5006, written by MessageHandler, which is why this field is
     * package-private.
     */
    com.wellebex.sdk.net.api.message.ProtocolMessage marketData;
    private com.wellebex.winner.application.base.ResultHolder loginState;
    private com.wellebex.winner.application.hsactivity.quote.base.items.QuoteItemConfig marketItems;
    private com.wellebex.winner.application.hsactivity.quote.base.items.ServiceUrlConfig watchItems;
    /**
     * Built lazily by ensureQuoteCache; read it through getQuoteCache so it exists before use.
     */
    public com.wellebex.winner.tradeaccount.TradeFunctionConfig quoteCache;
    private com.wellebex.winner.tradeaccount.TradeAccountManager quoteStore;
    com.wellebex.winner.cache.version.ConfigManager config;
    private com.wellebex.winner.settings.AppSettings userStore = null;
    private com.wellebex.winner.cache.CacheHolder userManager;
    private Context context;
    private byte[] lock = new byte[0];
    private boolean loaded = false;
    /**
     * Ids of the two outstanding token requests; -1 means none pending, and MessageHandler resets
     * a matched id to -1.
     */
    int requestIdMain = -1;
    int requestIdSub = -1;
    /**
     * networkReady starts true while the other three start false, so a fresh instance is not
     * all-ready until markUserReady, markDataReady and markQuoteReady have run.
     */
    private boolean userReady = false;
    private boolean dataReady = false;
    private boolean quoteReady = false;
    private boolean networkReady = true;
    /**
     * Created along with the instance through Handler's no-argument constructor, so it binds to
     * the Looper of the thread that first loads AppContext.
     */
    Handler handler = new com.wellebex.winner.application.base.MessageHandler(this);
    private String cachedValue;

    public final Context getContext() {
        return this.context;
    }

    /**
     * Must run before any getter or exitApp is used. ConfigManager is created before AppSettings
     * and TradeAccountManager, which receive it, and before the ConnectionManager timeout and
     * interval are read from it.
     */
    public final void init(Context con) {
        this.context = con;
        com.wellebex.winner.helper.FileLogger.info("WinnerApplication", "***START***");
        // Loaded here; the same store is read again near the end of init for the settings
        // migration.
        com.wellebex.winner.helper.SettingsStore.getInstance(this.context).load();
        com.wellebex.winner.helper.CrashHandler.install(this.context);
        this.loginState = new com.wellebex.winner.application.base.ResultHolder();
        this.config = new com.wellebex.winner.cache.version.ConfigManager(this.context);
        this.dbHelper = new com.wellebex.winner.function.AppFunctionConfig(this.context);
        this.userStore = new com.wellebex.winner.settings.AppSettings(this.context, this.config);
        this.quoteStore = new com.wellebex.winner.tradeaccount.TradeAccountManager(this.config);
        this.dbHelper.parseRequirements();
        this.dbHelper.refreshDesktopItems();
        this.config.loadConfig();
        this.userStore.loadDefaults();
        this.userManager = new com.wellebex.winner.cache.CacheHolder(con);
        this.userManager.initCache();
        this.marketItems = new com.wellebex.winner.application.hsactivity.quote.base.items.QuoteItemConfig(this.context);
        this.watchItems = new com.wellebex.winner.application.hsactivity.quote.base.items.ServiceUrlConfig(this.context);
        // The IMEI read here becomes the connection token; the local name shadows the static token
        // field, which this method leaves untouched.
        TelephonyManager telManager = (TelephonyManager)this.context.getSystemService("phone");
        String token = com.wellebex.winner.helper.DeviceId.readImei(telManager);
        com.wellebex.net.connection.ConnectionManager.getInstance().setContext(this.context);
        com.wellebex.net.connection.ConnectionManager.getInstance().setTimeout(this.config.getIntConfig("network_timeout"));
        com.wellebex.net.connection.ConnectionManager.getInstance().setInterval((long)this.config.getIntConfig("cmp_interval_time"));
        com.wellebex.net.connection.ConnectionManager.getInstance().setPassword("Aph");
        com.wellebex.net.connection.ConnectionManager.getInstance().setUsername("5.7.2.1");
        com.wellebex.net.connection.ConnectionManager.getInstance().setToken(token);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        densityDpi = metrics.densityDpi;
        // Kept when the API level is below 13 or when the reflective lookup below throws.
        realScreenHeight = screenHeight;
        int sdkVer = Build.VERSION.SDK_INT;
        // The full display height is only reachable through hidden Display methods, named differently per API level
        Method mt;
        if (sdkVer == 13) {
            try {
                mt = display.getClass().getMethod("getRealHeight");
                realScreenHeight = ((Integer)mt.invoke(display)).intValue();
            } catch (Exception ignored) {
                ;
            }
        } else if (sdkVer > 13) {
            try {
                mt = display.getClass().getMethod("getRawHeight");
                realScreenHeight = ((Integer)mt.invoke(display)).intValue();
            } catch (Exception ignored) {
                ;
            }
        }

        // Example: a 1920-pixel real height and a 75-pixel status bar give 1845; if the status bar
        // lookup fails it returns 0, and contentHeight equals realScreenHeight.
        contentHeight = realScreenHeight - this.getStatusBarHeight();
        // Builds the trade function cache now, so later getQuoteCache calls find it already
        // loaded.
        this.ensureQuoteCache();
        com.wellebex.winner.helper.SettingsStore settingsStore = com.wellebex.winner.helper.SettingsStore.getInstance(this.context);
        String tel = settingsStore.getString("op_station");
        String cert = settingsStore.getString("VC-CERT");
        // Values are migrated only as a pair. Each one is removed from SettingsStore right after
        // being copied, so the migration happens at most once.
        if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(cert)) {
            instance.userStore.putSetting("user_telephone", tel);
            settingsStore.remove("op_station");
            instance.userStore.putSetting("user_cert", cert);
            settingsStore.remove("VC-CERT");
        }

        // Turns on the connection manager's reconnecting flag only when packet debugging is
        // configured; exitApp turns it off again.
        if (this.config.getBoolean("dtk_log_packet_debug")) {
            com.wellebex.net.connection.ConnectionManager.getInstance().setReconnecting(true);
        }

    }

    public final com.wellebex.winner.cache.CacheHolder getUserManager() {
        return this.userManager;
    }

    /**
     * Replaces the item list inside loginState, which is null until init creates it.
     */
    public final void setQuoteList(List<com.wellebex.winner.model.StockPosition> list) {
        this.loginState.items = list;
    }

    public final com.wellebex.winner.application.base.ResultHolder getLoginState() {
        return this.loginState;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public final com.wellebex.winner.application.hsactivity.quote.base.items.QuoteItemConfig getMarketItems() {
        return this.marketItems;
    }

    public final com.wellebex.winner.application.hsactivity.quote.base.items.ServiceUrlConfig getWatchItems() {
        return this.watchItems;
    }

    /**
     * Sends both requests whenever either token is still empty, even if the other is already set;
     * the returned ids let MessageHandler tell the two replies apart.
     */
    public final void requestTokens() {
        if (token.equals("") || tokenT.equals("")) {
            this.requestIdMain = com.wellebex.winner.network.TradeRequests.sendDefaultRequest(this.handler, true);
            this.requestIdSub = com.wellebex.winner.network.TradeRequests.sendDefaultRequest(this.handler, false);
        }

    }

    /**
     * Goes through the singleton's userStore, so it depends on init having created it.
     */
    public static void saveUserSetting(String key, String val) {
        instance.userStore.putSetting(key, val);
    }

    public final com.wellebex.winner.settings.AppSettings getUserStore() {
        return this.userStore;
    }

    public final com.wellebex.winner.cache.version.ConfigManager getConfig() {
        return this.config;
    }

    public final com.wellebex.winner.tradeaccount.TradeAccountManager getQuoteStore() {
        return this.quoteStore;
    }

    /**
     * Returns the same TradeAccountManager as getQuoteStore.
     */
    public final com.wellebex.winner.tradeaccount.TradeAccountManager getTradeManager() {
        return this.quoteStore;
    }

    public final com.wellebex.winner.function.AppFunctionConfig getDbHelper() {
        return this.dbHelper;
    }

    public final com.wellebex.winner.tradeaccount.TradeFunctionConfig getQuoteCache() {
        // Creates and loads the cache on first use if it is still null.
        this.ensureQuoteCache();
        return this.quoteCache;
    }

    public static void placeholder() {
    }

    /**
     * Only the first call while quoteCache is null builds and loads a TradeFunctionConfig; later
     * calls do nothing.
     */
    public final void ensureQuoteCache() {
        if (this.quoteCache == null) {
            this.quoteCache = new com.wellebex.winner.tradeaccount.TradeFunctionConfig(this.context);
            this.quoteCache.load();
        }

    }

    /**
     * A null watchItems is recreated without an explicit loadServices call; an existing one is
     * reloaded in place.
     */
    public final void refreshWatchItems() {
        if (this.watchItems == null) {
            this.watchItems = new ServiceUrlConfig(this.context);
        } else {
            this.watchItems.loadServices();
        }
    }

    /**
     * Reloads the tab configuration and, at the first tab named "1-48", sends the initial request
     * and registers the handler, then stops. A null marketItems is recreated instead, and that
     * path sends no request.
     */
    public final void refreshMarketItems() {
        if (this.marketItems != null) {
            this.marketItems.loadConfig();
            Iterator it = this.marketItems.getTabs().iterator();

            while(it.hasNext()) {
                IndexGroup item = (IndexGroup)it.next();
                if ("1-48".equals(item.getName())) {
                    com.wellebex.winner.network.TradeRequests.sendInitialRequest(this.handler);
                    com.wellebex.winner.network.NetworkManager.registerCallback(this.handler);
                    break;
                }
            }
        } else {
            this.marketItems = new QuoteItemConfig(this.context);
        }

    }

    public final void markUserReady() {
        this.userReady = true;
    }

    public final void markQuoteReady() {
        this.quoteReady = true;
    }

    public final void markDataReady() {
        this.dataReady = true;
    }

    public final void setNetworkReady(boolean b) {
        this.networkReady = b;
    }

    /**
     * Returns the flags to their fresh-instance values: three false and networkReady true.
     */
    public final void resetReadyFlags() {
        this.dataReady = false;
        this.quoteReady = false;
        this.userReady = false;
        this.networkReady = true;
    }

    public final void setAllReady() {
        this.dataReady = true;
        this.quoteReady = true;
        this.userReady = true;
        this.networkReady = true;
    }

    /**
     * True only when all four flags are set; setNetworkReady(false) alone is enough to make it
     * false.
     */
    public final boolean isAllReady() {
        return this.userReady && this.quoteReady && this.dataReady && this.networkReady;
    }

    /**
     * Sends a fixed list of ten function codes through TradeRequests with the caller's handler, so
     * the replies go to that handler and not to this class's own.
     */
    public static void subscribePushTypes(Handler handler) {
        List<Short> funcs = new ArrayList<>();
        funcs.add(Short.valueOf((short)4096));
        funcs.add(Short.valueOf((short) 8192));
        funcs.add(Short.valueOf((short)16384));
        funcs.add(Short.valueOf((short)20480));
        funcs.add(Short.valueOf((short)21248));
        funcs.add(Short.valueOf((short) -32768));
        funcs.add(Short.valueOf((short) -28672));
        funcs.add(Short.valueOf((short)28672));
        funcs.add(Short.valueOf((short)12288));
        funcs.add(Short.valueOf((short)24576));
        com.wellebex.winner.network.TradeRequests.sendFunctionList(funcs, handler);
    }

    /**
     * Stores the string and returns it; getCurrentValue reads it back and gives null until the
     * first call.
     */
    public final String setCurrentValue(String key) {
        this.cachedValue = key;
        return this.cachedValue;
    }

    public final String getCurrentValue() {
        return this.cachedValue;
    }

    /**
     * Uses the singleton's stores directly, so init must have run. Reconnection is stopped and all
     * activities are finished before settings, config and cache are saved, and everything is saved
     * before System.exit, since nothing after exit runs.
     */
    public static void exitApp() {
        com.wellebex.net.connection.ConnectionManager.getInstance().setReconnecting(false);
        com.wellebex.winner.application.menu.ActivityStack.getInstance().finishAll();
        String name = AppContext.class.getSimpleName();
        com.wellebex.winner.helper.SiteOfferManager.getInstance().saveCurrentSite();
        instance.quoteStore.clearAccounts();
        // Example: 12 pending requests plus a stored flow_history of 30 saves 42, so the count
        // grows across runs.
        long pendingRequests = com.wellebex.winner.network.NetworkManager.getPendingCount();
        long l = pendingRequests + (long)instance.userStore.getInt("flow_history");
        instance.userStore.putSetting("flow_history", String.valueOf(l));
        instance.userStore.putSetting("first_time", "false");
        instance.userStore.saveRecentStocks();
        instance.userStore.saveAll();
        instance.config.saveAll();
        instance.userManager.flushCache();
        com.wellebex.winner.autopush.PushManager.shutdown();
        com.wellebex.a.c.a.support.ThreadManager.getInstance();
        com.wellebex.a.c.a.support.ThreadManager.shutdown();
        System.runFinalization();
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    // Reads the status bar height from the platform's internal dimension resources
    private int getStatusBarHeight() {
        int statusBarHeight = 0;

        try {
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, which getDimensionPixelSize turns into pixels for the
            // current display.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = this.context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    /**
     * Reads app_type from ConfigManager, which exists only after init.
     */
    public final String getAppType() {
        return this.config.getString("app_type");
    }
}
