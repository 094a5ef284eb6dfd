/*
 * Handles a tap on a marquee line. The view's Integer tag indexes MarqueeComponent's parallel
 * lists, and the matching title, date and serial go as intent extras, with an empty content_key,
 * to Navigator under route 1-18-2.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.Navigator;

final class MarqueeItemClickListener implements View.OnClickListener {
	final MarqueeComponent owner;

	MarqueeItemClickListener(MarqueeComponent marqueeComponent) {
		owner = marqueeComponent;
	}

	@Override
	public final void onClick(View view) {
		// The tag is set by MarqueeUpdateTask, and a view without an Integer tag throws here.
		int key = (Integer) view.getTag();
		Intent intent = new Intent();
		intent.putExtra("content_title_key", (String) owner.titles.get(key));
		intent.putExtra("info_date", (String) owner.dates.get(key));
		intent.putExtra("content_key", "");
		intent.putExtra("info_serial",
				(String) owner.serials.get(key));
		Navigator.navigateTo(owner.activity, "1-18-2", intent);
	}
}
