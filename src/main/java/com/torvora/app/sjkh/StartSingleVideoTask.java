/*
 * Opens SingleVideoActivity from the UI thread without extras; the page gets no answer from here.
 */
package com.torvora.app.sjkh;

import android.content.Intent;

import com.torvora.app.sjkh.ui.SingleVideoActivity;

class StartSingleVideoTask implements Runnable {
	final MainActivity.WebviewClick webviewClick;

	StartSingleVideoTask(MainActivity.WebviewClick webviewClick) {
		this.webviewClick = webviewClick;
	}

	public void run() {
		Intent i = new Intent();
		i.setClass(webviewClick.activity, SingleVideoActivity.class);
		webviewClick.activity.startActivity(i);
	}
}
