/*
 * Picasso callback for one icon: a failed load schedules IconRetryTask on the owner view after
 * 2000 ms, and a successful load from an https URL starts IconDownloadTask on a new thread.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

public final class IconImageCallback implements Callback {
	final FormatNetData owner;
	Runnable retryTask;
	String url;
	ImageView imageView;
	
	@Override
	public final void onError() {
		owner.postDelayed(retryTask, 2000L);
	}

	@Override
	public final void onSuccess() {
		if (url.startsWith("https")) {
			(new Thread(new IconDownloadTask(this))).start();
		}
	}

	public IconImageCallback(FormatNetData iconView, ImageView imageview, String iconurl) {
		owner = iconView;
		retryTask = new IconRetryTask(this);
		url = iconurl;
		imageView = imageview;
	}
}
