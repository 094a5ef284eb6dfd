/*
 * Page handler for WebViewGeneralActivity, built on BaseWebViewClient. showError records a failure
 * in activity.loadFailed, and onPageFinished reads and clears that flag to decide whether the
 * network error view stays visible, so an error must be reported before its page finishes.
 * Followed links save the current title under the target url so that handleLeftHomeButton can
 * restore it on the way back.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.wellebex.winner.application.base.AppContext;

final class ActivityWebViewClient extends BaseWebViewClient {
	final WebViewGeneralActivity activity;

	public ActivityWebViewClient(WebViewGeneralActivity activity,
			Context context, View contentView) {
		super(context, contentView);
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Re-enables the reload button that ReloadClickListener disables while a reload runs.
		activity.reloadButton.setClickable(true);

		// Under the "sxzq" app type onWellebexCreate never shows the progress dialog, so only
		// other types dismiss it here.
		if (!"sxzq".equals(AppContext.getInstance().getConfig()
				.getValue("app_type"))) {
			activity.dismissProgressDialog();
		}

		// Clearing the flag means the next load that finishes without error hides the error view
		// again.
		if (activity.loadFailed) {
			activity.loadFailed = false;
			contentView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void showError(WebView view, String error) {
		activity.loadFailed = true;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		if (url == null)
			return super.shouldOverrideUrlLoading(null, (String) null);

		if (url.equals("http://hs.app.backlocation.com/")) {
			activity.finish();
			return true;
		} else if (url.startsWith("android://")) {
			return true;
		}

		if (!activity.noTitle) {
			activity.title = null;// 只有当手动点击的时候，才取点击的标题

			// The map is keyed by the link target and holds the title of the page the link was
			// clicked on. Example: on page A titled "A", a click to B stores B→"A"; pressing back
			// on B looks up B and shows "A". Only the first title stored for a url is kept.
			if (!activity.urlTitleMap.containsKey(url)) {
				activity.urlTitleMap.put(url,
						activity.titleText.getText().toString());
			}

			// Kept so that ActivityChromeClient can skip titles that are merely part of the url.
			activity.url = url;
			return super.shouldOverrideUrlLoading(view, url);
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}

	}

}
