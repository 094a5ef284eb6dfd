/*
 * Help button action for STAdequacyQuery: opens the screen registered under menu key
 * "1-21-4-27-1", passing as its title the cached title stored for that same key.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;

final class RiskInfoClickListener implements View.OnClickListener {
    final STAdequacyQuery query;

    RiskInfoClickListener(STAdequacyQuery query) {
        this.query = query;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        String riskIntro = AppContext.getInstance().getQuoteCache().getTitle("1-21-4-27-1");
        intent.putExtra("title", riskIntro);
        ActivityNavigator.openActivity(query, "1-21-4-27-1", intent);
    }
}
