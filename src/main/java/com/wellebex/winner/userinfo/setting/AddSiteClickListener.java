/*
 * Builds a site entry from the address and two port fields of AddSiteActivity and saves it as the
 * current site. The activity validates the input first, then the entry is written to the config
 * and user store, and the form is cleared.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.SiteOfferManager;
import com.wellebex.winner.helper.StringUtils;

final class AddSiteClickListener implements View.OnClickListener {

	final AddSiteActivity activity;

	AddSiteClickListener(AddSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// If validation fails, nothing is stored and the form keeps its contents.
		if (!activity.validateInputs()) {
			return;
		}

		String name = activity.siteName.getText().toString().trim();
		String cm = activity.siteIp.getText().toString().trim() + ":5001:"
				+ activity.siteTcp.getText().toString().trim() + ":5002:"
				+ activity.siteSsl.getText().toString().trim() + ":" + name;
		activity.hideKeyboard();
		SiteOfferManager.getInstance().lock();

		// The two other site keys are reset to empty, and the same string is saved both as the
		// config entry and as the user's current site.
		AppContext.getInstance().getConfig().putValue("site_ct", "");
		AppContext.getInstance().getConfig().putValue("site_un", "");
		AppContext.getInstance().getConfig().putValue("site_cm", cm);
		AppContext.getInstance().getUserStore().putValue("site_current", cm);
		StringUtils.showMessage(activity, "添加新站点成功");
		activity.clearInputs();
	}
}
