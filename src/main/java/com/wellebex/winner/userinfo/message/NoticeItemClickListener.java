/*
 * Opens a tapped notice in the general web view screen, passing the notice's title as "title_name"
 * and its forward page as "url", both read from the activity's message list.
 */
package com.wellebex.winner.userinfo.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.hybird.WebViewGeneralActivity;

/** 通知条目被点击时的监听器 */
final class NoticeItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 通知条目被点击时的监听器的构造函数
	 * 
	 * @param activity 用户信息消息通知
	 */
	NoticeItemClickListener(UserInfoNoticeMessageActivity activity) {
		this.activity = activity;
	}

	final UserInfoNoticeMessageActivity activity;

	/** 重载的方法，在点击条目之后对应作出反应 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Position is offset by one, so position 1 reads message 0; the list view's rows are taken
		// to run one ahead of the message list.
		intent.putExtra("title_name", activity.messages.get(position - 1).getAccountId());
		intent.putExtra("url", activity.messages.get(position - 1).getToken());
		intent.setClass(this.activity, WebViewGeneralActivity.class);
		activity.startActivity(intent);
	}

}
