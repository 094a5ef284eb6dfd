package com.torvora.app.sjkh;

import android.content.Intent;

import com.torvora.app.sjkh.ui.VideoPreviewActivity;

/**
 * 处理回放相关的内容
 */
class MainActivity$WebviewClick$26 implements Runnable {
	final /* synthetic */ MainActivity.WebviewClick webviewClick;
	private final /* synthetic */ String videoLocalPath;

	MainActivity$WebviewClick$26(MainActivity.WebviewClick webviewClick, String str) {
		this.webviewClick = webviewClick;
		this.videoLocalPath = str;
	}

	public void run() {
		Intent i = new Intent();
		i.setClass(webviewClick.activity, VideoPreviewActivity.class);
		i.putExtra("videoFilePath", videoLocalPath);
		webviewClick.activity.startActivity(i);
	}
}
