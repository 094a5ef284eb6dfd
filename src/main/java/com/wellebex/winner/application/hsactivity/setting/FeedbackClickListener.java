/*
 * Opens the evaluation and feedback page when its preference is tapped. The configured
 * web_evaluation_url and a title are put into an Intent that is navigated to menu entry "1-90". A
 * null URL shows a toast instead, and the click is reported as handled either way.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.Intent;
import android.preference.Preference;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

final class FeedbackClickListener implements Preference.OnPreferenceClickListener {
	final UserSetActivity activity;

	FeedbackClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent();
		final String evaluationUrl = AppContext.getInstance().getConfig().getValue("web_evaluation_url");
		if (null != evaluationUrl) {
			intent.putExtra("key_url", evaluationUrl);
			intent.putExtra("activity_title_key", "评价反馈");
			Navigator.navigateTo(activity, "1-90", intent);
		} else {
			StringUtils.showToast("评价反馈地址未配置！");
		}
		return true;
	}
}
