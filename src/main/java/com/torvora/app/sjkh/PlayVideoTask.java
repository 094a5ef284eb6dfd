/*
 * Starts VideoPreviewActivity with the local file path the page gives, under the extra
 * "videoFilePath"; the path is passed unchanged, may be null, and nothing is sent back to the
 * page.
 */
package com.torvora.app.sjkh;

import android.content.Intent;

import com.torvora.app.sjkh.ui.VideoPreviewActivity;

/**
 * 处理回放相关的内容
 */
class PlayVideoTask implements Runnable {
	final MainActivity.WebviewClick webviewClick;
	private final String videoLocalPath;

	PlayVideoTask(MainActivity.WebviewClick webviewClick, String videoLocalPath) {
		this.webviewClick = webviewClick;
		this.videoLocalPath = videoLocalPath;
	}

	public void run() {
		Intent i = new Intent();
		i.setClass(webviewClick.activity, VideoPreviewActivity.class);
		i.putExtra("videoFilePath", videoLocalPath);
		webviewClick.activity.startActivity(i);
	}
}
