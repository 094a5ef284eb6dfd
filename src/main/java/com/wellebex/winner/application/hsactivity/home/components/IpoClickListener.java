/*
 * Opens one of two pages on click, chosen by which keys exist in the quote cache map.
 * "1-21-4-14-7" opens only when "1-21-4-14-5" is absent and either "1-21-4-14-7" or "1-21-9-1-19"
 * is present; "1-21-4-14-5" opens in every other case.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.Navigator;

final class IpoClickListener implements View.OnClickListener {
    final IpoComponent owner;
    
    IpoClickListener(IpoComponent repl) {
        this.owner = repl;
    }
    
    @Override
    public final void onClick(View view) {
        if (AppContext.getInstance().getQuoteCache().getMap().get("1-21-4-14-7") != null || AppContext
                .getInstance().getQuoteCache().getMap().get("1-21-9-1-19") != null) {
            if (AppContext.getInstance().getQuoteCache().getMap().get("1-21-4-14-5") != null) {
                Navigator.navigateTo(this.owner.activity,"1-21-4-14-5");
            } else {
                Navigator.navigateTo(this.owner.activity, "1-21-4-14-7");
            }
        } else {   
            Navigator.navigateTo(this.owner.activity,"1-21-4-14-5");
        }
    }
}
