/*
 * Tab click handler that opens the message-editing screen, using the stored notice activity both
 * as the intent's source context and to start it.
 */
package com.wellebex.winner.userinfo.message;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.widget.OnTabClickListener;

/** 编辑消息点击监听器 */
final class EditMessageClickListener implements OnTabClickListener {

	/**
	 * 编辑消息点击监听器的构造函数
	 * 
	 * @param activity 用户信息消息通知
	 */
	EditMessageClickListener(UserInfoNoticeMessageActivity activity) {
		this.activity = activity;
	}

	final UserInfoNoticeMessageActivity activity;

	/** 重载的方法，点击编辑按钮之后，进入编辑消息界面 */
	@Override
	public final void onClick(View v) {
		// An explicit intent with no extras is sent.
		Intent intent = new Intent();
		intent.setClass(activity, UserInfoEditMessageActivity.class);
		activity.startActivity(intent);
	}

}
