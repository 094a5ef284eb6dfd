/*
 * Switches back to random site choice: it shows the activity's select icon, stores the site count
 * as site_random_count (for example "5" with five sites) and redraws the list.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;

final class SiteResetClickListener implements View.OnClickListener {
    final AddressSelectActivity activity;

    SiteResetClickListener(AddressSelectActivity addressSelectActivity) {
        activity = addressSelectActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectIcon.setVisibility(View.VISIBLE);
        AppContext.getInstance().getConfig().setValue("site_random_count",
                String.valueOf(activity.siteList.size()));
        // An empty string, unlike null, keeps the adapter from choosing row 0 as current again.
        activity.currentSite = "";
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, "站点更新，请重启后修改.", Toast.LENGTH_LONG).show();
    }
}
