/*
 * Background thread that picks a server site, connects to it and, when the load-balance protocol
 * is off, starts the splash's first round of requests itself. Replies to those requests arrive on
 * manager.resultHandler, and the splash ends through finishSplash once every ready flag is set. A
 * failed connect instead reports onDestroy or onPause to the callback.
 */
package com.wellebex.winner.application.base;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.VcCodesRequest;
import com.wellebex.a.c.a.support.NetworkUtils;
import com.wellebex.winner.helper.SiteOfferManager;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests;

import java.util.Calendar;

final class SiteSelectThread extends Thread {

	final SplashManager manager;

	SiteSelectThread(SplashManager splashManager) {
		this.manager = splashManager;
	}

	@Override
	public final void run() {
		AppContext.getInstance().resetReadyFlags();
		String site = this.manager.appInstance.getUserStore().getValue("site_current");
		// balance_address_type must be numeric text, or parseInt throws and the thread ends. Type
		// 1 keeps a saved site unless site_random_count is positive, and picks a fresh one when
		// none is saved.
		if (Integer.parseInt(this.manager.balanceAddressType) == 1) {
			int siteCount = this.manager.appInstance.getConfig().getInt("site_random_count");
			if ((site == null) || (site.equals(""))) {
				site = SiteOfferManager.getInstance().pickSites(0);
				AppContext.getInstance().getUserStore().setValue("site_current", site);
			} else if (siteCount > 0) {
				site = SiteOfferManager.getInstance().pickSites(siteCount);
				AppContext.getInstance().getUserStore().setValue("site_current", site);
			}
			String networkType = this.manager.appInstance.getUserStore().getValue("network_type");
			this.manager.networkType = (networkType.equals("tcp") ? 1 : 0);
		} else if (Integer.parseInt(this.manager.balanceAddressType) == 2) {
			site = this.manager.resolveHost(site) + ":7001:7002:7003:7004";
		}
		if (!NetworkManager.connect(site, this.manager.appInstance.getUserStore().getValue("network_type").equals("tcp") ? 1 : 0)) {
			// No network at all maps to onDestroy; a reachable network with a failed connect maps
			// to onPause.
			if (!NetworkUtils.isNetworkConnected())
				this.manager.callback.onDestroy();
			else
				this.manager.callback.onPause();
			return;
		} else {
			if (this.manager.useLoadBalance) {
				NetworkManager.startSession(this.manager.resultHandler);
			} else {
				this.manager.sendRegistration();
				this.manager.appInstance.getConfig().requestServerConfig(this.manager.resultHandler);

				String today = StringUtils2.formatDate(Calendar.getInstance());
				String lastDate = this.manager.appInstance.getConfig().getString("quote_init_date");
				// A stored quote_init_date other than today forces a fresh subscription; on the
				// same day, a saved copy that passes hasValidInitData lets the splash finish
				// without one.
				if ((lastDate == null) || (!lastDate.equals(today))) {
					AppContext.subscribePushTypes(this.manager.resultHandler);
				} else if (this.manager.hasValidInitData()) {
					this.manager.finishSplash();
				} else {
					AppContext.subscribePushTypes(this.manager.resultHandler);
				}
				TradeRequests.sendWithSession(new ResponsePacket(104, 203), this.manager.resultHandler);
				
				String stockList = this.manager.context.getSharedPreferences("pre_my_stock_key", 0).getString("my_stock_key", "");
				if (stockList.trim().length() > 0) {
					VcCodesRequest stockSyncRequest = new VcCodesRequest();
					stockSyncRequest.setVcCodes(stockList);
					NetworkManager.sendEnvelope(stockSyncRequest, this.manager.resultHandler);
				}

				this.manager.callback.onToggle(true);
				return;
			}
		}
	}
}
