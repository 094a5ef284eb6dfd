/*
 * Click handler for message-center rows: position 1, the second row, opens the notice screen,
 * while every other row shows a "敬请期待" (coming soon) toast.
 */
package com.wellebex.winner.userinfo.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.helper.StringUtils;

/** 消息中心条目点击监听器 */
final class MessageCenterItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 消息中心条目点击监听器的构造函数
	 * 
	 * @param activity 用户信息消息中心
	 */
	MessageCenterItemClickListener(UserInfoMessageCenterActivity activity) {
		this.activity = activity;
	}

	final UserInfoMessageCenterActivity activity;

	/** 重载的消息条目点击事件方法，点击第二个条目进入通知消息界面，其它条目提示敬请期待 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The check is on the raw position, so the notice screen is tied to whichever entry sits
		// second in the list.
		if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(activity, UserInfoNoticeMessageActivity.class);
			activity.startActivity(intent);
		} else {
			StringUtils.showToast("敬请期待");
		}
	}
}
