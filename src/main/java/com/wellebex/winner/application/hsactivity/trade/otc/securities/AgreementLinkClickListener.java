/*
 * Opens an agreement page when a link view is clicked, passing the title given at construction and
 * the URL kept in the clicked view's tag to ActivityNavigator.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class AgreementLinkClickListener implements View.OnClickListener {

    private final SecuritiesOpenForSC activity;
    private final String title;

    AgreementLinkClickListener(SecuritiesOpenForSC securitiesOpenForSC, String title) {
        activity = securitiesOpenForSC;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        // The tag must hold the URL as a String: a tag of another type makes this cast throw, and
        // a null tag passes a null "key_url".
        intent.putExtra("key_url", (String) v.getTag());
        ActivityNavigator.openActivity(activity.getApplicationContext(), "1-90", intent);
    }
}
