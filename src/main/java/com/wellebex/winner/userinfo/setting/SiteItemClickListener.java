/*
 * Makes a tapped site the current one: it clears random mode in the activity and the config and
 * redraws the list. Unless SiteOfferManager is disabled, it also rewrites site_current in the user
 * store with the chosen address first; the new order takes effect after a restart.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.SiteOfferManager;

final class SiteItemClickListener implements AdapterView.OnItemClickListener {
    final AddressSelectActivity activity;

    SiteItemClickListener(AddressSelectActivity addressSelectActivity) {
        activity = addressSelectActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The activity-level select icon, which SiteResetClickListener shows, is hidden once a
        // specific site is chosen.
        if (activity.selectIcon.getVisibility() == View.VISIBLE) {
            activity.selectIcon.setVisibility(View.GONE);
        }
        activity.randomCount = 0;
        AppContext.getInstance().getConfig().setValue("site_random_count",
                "0");
        // The list position is one ahead of siteList, so position 1 selects the first entry.
        activity.currentSite = activity.siteList.get(i - 1).getAddress();
        activity.adapter.notifyDataSetChanged();
        if (SiteOfferManager.getInstance().isDisabled()) {
            Toast.makeText(activity, "站点更新，请重启后修改.", Toast.LENGTH_LONG).show();
        } else {
            // Put the chosen site first, followed by the other stored sites
            String[] sites = AppContext.getInstance().getUserStore().getString("site_current").split(",");
            // With site_current "a,b,c" and current site "b", the builder yields "b,a,c,", and the
            // trailing comma is cut off when stored, leaving "b,a,c".
            StringBuilder builder = new StringBuilder();
            builder.append(activity.currentSite + ",");
            for (int m = 0;m < sites.length;m ++) {
                if (!activity.currentSite.equals(sites[m])) {
                    builder.append(sites[m] + ",");
                }
            }
            String newSite = builder.toString();
            AddressSelectActivity.markSitesLoaded(activity);
            SiteOfferManager.getInstance().lock();
            AppContext.getInstance().getUserStore().putString("site_current", newSite.substring(0, newSite.length() - 1));
            Toast.makeText(activity, "重启软件后生效.", Toast.LENGTH_LONG).show();
        }
    }
}
