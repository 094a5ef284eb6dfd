/*
 * Handles the picker's two buttons. The speed-test button starts a probe of every listed site
 * unless a probe thread is still alive. The confirm button moves the chosen site to the front of
 * the stored site_current list, locks site updates and closes the picker.
 */
package com.wellebex.winner.application.hsactivity.sites;

import android.view.View;
import android.widget.Toast;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.SiteOfferManager;

final class SiteActionClickListener implements android.view.View.OnClickListener {

	final SiteSelectActivity activity;

	SiteActionClickListener(SiteSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == activity.velocimetryButton.getId()) {
			activity.pendingSite = ConnectionManager.getInstance().getSessionKey();
			if (activity.pingThread == null || !activity.pingThread.isAlive()) {
				activity.pingThread = new SitePingThread(activity);
				activity.pingThread.start();
			}
			ConnectionManager.getInstance().setSessionKey(activity.pendingSite);
		} else if (v.getId() == activity.confirmButton.getId()) {
			if (activity.selectedSite == null) {
				Toast.makeText(activity, "请选择一个地址.", Toast.LENGTH_SHORT).show();
			}else if(SiteOfferManager.getInstance().isDisabled()){
				activity.showToast("站点更新，请重启后修改");
				activity.finish();
				return;
			}else{
				// For selectedSite "B" and stored "A,B,C", the loop builds "B,A,C," and the last
				// comma is cut off, giving "B,A,C"; stored copies of the chosen site are left out.
				String[] currentSites = AppContext.getInstance().getUserStore().getString("site_current").split(",");
				String newSite = activity.selectedSite + ",";
				for (int i = 0; i < currentSites.length; i++) {
					if (!activity.selectedSite.equals(currentSites[i])) {
						newSite += currentSites[i] + ",";
					}
				}
				// Static, so the next picker opened in this process preselects from site_current
				// instead of the session numbers.
				SiteSelectActivity.currentSiteOnly = true;
				SiteOfferManager.getInstance().lock();   //站点更新被锁定
				AppContext.getInstance().getUserStore().putString("site_current", newSite.substring(0, newSite.length() - 1));
				Toast.makeText(activity, "重启软件后生效.", Toast.LENGTH_LONG).show();
				activity.finish();
			}
		}
	}

}
