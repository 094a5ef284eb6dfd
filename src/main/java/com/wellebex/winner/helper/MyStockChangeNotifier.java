/*
 * Stores the flag through the app's user store as the text true; this class never clears it.
 */
package com.wellebex.winner.helper;

import com.wellebex.winner.application.base.AppContext;

/**
 * 自选股变更通知：置自选股已变更标记，首页和自选股页在显示时据此重新加载
 */
public final class MyStockChangeNotifier {

    private MyStockChangeNotifier() {
    }

    public static void notifyChanged() {
        AppContext.getInstance().getUserStore().putSetting("mystock_change_jug", "true");
    }
}
