/*
 * Drives the splash flow for one SplashActivity. start handles a version upgrade, opens trading
 * with an update callback and registers a default trade listener. navigateAfterSplash then picks
 * the first screen. The upgrade flag is static, so it stays set for the rest of the process.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.preference.PreferenceManager;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.trade2.TradeEntry;
import com.wellebex.winner.trade2.TradeManager;

/**
 * 启动页面导航员<br>
 * 负责把启动界面带到相应的界面
 *
 */
public final class SplashNavigator {

    SplashActivity activity;

    // 用于获取应用程序相关数据
    AppContext appContext;

    //版本是否更新
    private static boolean versionUpgraded = false;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
        appContext = AppContext.getInstance();

    }

    public final void start() {
        // A missing clientversion preference reads as "0". When compareVersion of the built-in
        // version against it is positive, upgrade handling runs and first_time is stored as false.
        String version = PreferenceManager.getDefaultSharedPreferences(activity).getString("clientversion", "0");
        if (StringUtils.compareVersion("5.7.2.1", version) > 0) {
            StringUtils.handleUpgrade(activity);
            // 只要更新就将第一次使用标志置为false
            AppContext.getInstance().getUserStore().putString("first_time", "false");
            versionUpgraded = true;
        }

        TradeManager tm = TradeManager.getInstance();
        tm.openTrade(activity, new SplashUpdateCallback(this, tm));

        // 初始化session
        TradeEntry.getInstance().initSession();
        TradeDispatcher.setListener(new SplashDefaultCallback(this));
    }

    /**
     * Always returns true after dropping the trade connection.
     */
    public static boolean connectNetwork() {
        // 断开交易socket的连接
        NetworkManager.disconnectTrade();
        return true;
    }

    public final void navigateAfterSplash() {
        ConnectionManager.getInstance().setPort((short) 32);
        // When show_type_home is 3, "1-4" is always opened. Otherwise an upgraded run opens "1",
        // and any other run first fills a blank user_telephone from the store's phone number and
        // then opens "1-4".
        if (3 == appContext.getConfig().getInt("show_type_home")) {
            activity.startTarget("1-4");
        } else {
            if (versionUpgraded) {
                activity.startTarget("1");
                if ((!appContext.getUserStore().isUserLoggedIn() && appContext.getConfig().getBoolean("is_forbidden_reg")) || !appContext.getUserStore().isUserLoggedIn()) {
                }
            } else {
                if (StringUtils.isBlank(appContext.getUserStore().getString("user_telephone"))) {
                    appContext.getUserStore().putString("user_telephone", appContext.getUserStore().getPhoneNumber());
                }
                activity.startTarget("1-4");
            }
        }
    }

    public final void onSplashFinished() {
        // Reached from SplashTimeoutTask once a scheduled timeout has elapsed.
        appContext.setAllReady();
        TradeManager.getInstance().deactivate();
    }
}
