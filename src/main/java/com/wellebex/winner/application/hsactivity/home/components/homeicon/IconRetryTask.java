/*
 * Delayed retry for an icon load: an https URL is loaded again, anything else gets the default
 * drawable. The same callback is reused, so each further failure schedules another retry two
 * seconds later.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import com.wellebex.stockwinner.ajzq.R;
import com.squareup.picasso.Picasso;

final class IconRetryTask implements Runnable {
	final IconImageCallback callback;
	
	IconRetryTask(IconImageCallback iconCallback) {
		callback = iconCallback;
	}

	@Override
	public final void run() {
		if (callback.url.startsWith("https"))
			Picasso.with(callback.owner.getContext()).load(callback.url).into(callback.imageView, callback);
		else
			Picasso.with(callback.owner.getContext()).load(R.drawable.icon_home_default).into(callback.imageView, callback);
	}
}
