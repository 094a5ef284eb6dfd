/*
 * A trade listener whose close opens stock detail for the given position through
 * Navigator.openStockDetailOrSelf and whose init does nothing. Every other callback keeps the
 * EmptyTradeListener behaviour.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.app.Activity;

import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade2.EmptyTradeListener;

final class SplashDefaultCallback extends EmptyTradeListener {

    final SplashNavigator splashActivity;

    SplashDefaultCallback(final SplashNavigator splashActivity) {
        super();
        this.splashActivity = splashActivity;
    }

    @Override
    public final void close(final Activity activity, final StockPosition position) {
        Navigator.openStockDetailOrSelf(activity, position);
    }

    @Override
    public final void init() {
    }

}
