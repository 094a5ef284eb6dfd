/*
 * Relays WebView title and progress events to the owning WebViewGeneralActivity. Received page
 * titles may replace the activity's title text, and load progress feeds its animated progress bar.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wellebex.winner.helper.StringUtils;

final class ActivityChromeClient extends WebChromeClient {

	final WebViewGeneralActivity activity;

	ActivityChromeClient(WebViewGeneralActivity activity) {
		this.activity = activity;
	}

	/**
	 * A page title is shown only if all of these hold: titles are wanted (noTitle false), the
	 * activity has no fixed title, the title does not start with "http", and the current url does
	 * not contain it. A null activity url suppresses the title entirely.
	 */
	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		// 需要标题，并且在点击其他连接时，不显示连接
		if (title != null && !title.startsWith("http") && !activity.noTitle
				&& StringUtils.isEmpty(activity.title)) {

			if (activity.url != null) {
				if (!activity.url.contains(title)) {
					activity.titleText.setText(title);
				}
			}

		}

	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// slowProgressBar is nulled in onDestroy, so progress callbacks that arrive after
		// destruction are ignored here.
		if (null != activity.slowProgressBar) {
			activity.slowProgressBar.addProgress(newProgress);
		}

	}
}
