/*
 * Trade menu screen for the bank section. It opens the chosen sub-module with its title and entry
 * id, and picks its own title from the current investor type.
 */
package com.wellebex.winner.application.hsactivity.trade.bank;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trades.R;

public class BankTradeActivity extends TradeMainActivity {

    private int titleMode = 1;

    /**
     * Set each time getCustomeTitle runs; it stays null until then, or if the layout has no screen
     * view.
     */
    public RelativeLayout screenLayout;

    @Override
    protected final void openTradeModule(String activityId, String title) {
        Intent intent = new Intent();

        intent.putExtra("title", title);

        // A null id opens nothing. 1-21-6-1 sets key_bank to true and 1-21-6-2 sets it to false,
        // while 1-21-6-4 sets only fromActivity. Every non-null id, listed or not, gets
        // next_activity_id and is opened.
        if (activityId != null) {
            if (activityId.equals("1-21-6-1")) {
                intent.putExtra("key_bank", true);
                intent.putExtra("fromActivity", "1-21-6-1");
            } else if (activityId.equals("1-21-6-2")) {
                intent.putExtra("key_bank", false);
                intent.putExtra("fromActivity", "1-21-6-2");
            } else if (activityId.equals("1-21-6-4")) {
                intent.putExtra("fromActivity", "1-21-6-4");
            }
            intent.putExtra("next_activity_id", activityId);
            ActivityNavigator.openActivity(this, activityId, intent);
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        // The layout is looked up on every title request. The background changes only when
        // app_type is gszq and the screen view exists.
        screenLayout = (RelativeLayout) findViewById(R.id.screen);
        if ("gszq".equals(AppContext.getInstance().getConfig().getConfigValue("app_type")) && screenLayout != null) {
            screenLayout.setBackgroundResource(R.drawable.stock_item_bgd1);
        }

        // The type defaults to 1 when there is no session. Type 3 uses the margin title, type 4
        // uses the option title; any other type, or a scene with no 1-21-6 of its own, uses the
        // plain title for 1-21-6.
        titleMode = 1;
        if (AppContext.getInstance().getQuoteStore().getCurrentSession() != null) {
            titleMode = AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind();
        }
        String caption = null;
        if (titleMode == 3) {
            caption = AppContext.getInstance().getQuoteCache().getCaption("margin", "1-21-6");
        } else if (titleMode == 4) {
            caption = AppContext.getInstance().getQuoteCache().getCaption("option", "1-21-6");
        }
        return caption != null ? caption : AppContext.getInstance().getQuoteCache().getTitle("1-21-6");
    }

}
