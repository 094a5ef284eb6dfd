/*
 * Trade menu host for this package: choosing a module opens the activity registered for its menu
 * number, with the menu title passed as the "title" extra.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;

public class STAdequacyActivity extends TradeMainActivity {

    @Override
    protected final void openTradeModule(String menuNo, String title) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        ActivityNavigator.openActivity(this, menuNo, intent);
    }
}
