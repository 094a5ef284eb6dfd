/*
 * Makes the site rows act as one radio group: a tap on a row checks its radio button, unchecks all
 * the others and records that row's address as the selected site.
 */
package com.wellebex.winner.application.hsactivity.sites;

import android.view.View;
import android.widget.RadioButton;

import com.wellebex.stockwinner.ajzq.R;

final class SiteItemClickListener implements android.view.View.OnClickListener {

	final SiteSelectActivity activity;

	SiteItemClickListener(SiteSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RadioButton siteRadioBtn = ((RadioButton) v.findViewById(R.id.site_radiobtn));
		for (int i = 0; i < activity.sitesList.getChildCount(); i++) {
			RadioButton site = (RadioButton) activity.sitesList.getChildAt(i).findViewById(R.id.site_radiobtn);
			if (site.equals(siteRadioBtn)) {
				site.setChecked(true);
				// The address comes from the radio button's tag, which is set when the rows are
				// built.
				activity.selectedSite = site.getTag().toString();
			} else {
				site.setChecked(false);
			}
		}
	}
}
