package com.torvora.app.sjkh;

import android.content.Intent;

import com.torvora.app.sjkh.ui.SingleVideoActivity;

class MainActivity$WebviewClick$25 implements Runnable {
	final /* synthetic */ MainActivity.WebviewClick webviewClick;

	MainActivity$WebviewClick$25(MainActivity.WebviewClick webviewClick) {
		this.webviewClick = webviewClick;
	}

	public void run() {
		Intent i = new Intent();
		i.setClass(webviewClick.activity, SingleVideoActivity.class);
		webviewClick.activity.startActivity(i);
	}
}
