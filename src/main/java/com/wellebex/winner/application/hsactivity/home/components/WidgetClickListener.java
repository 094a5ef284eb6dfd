/*
 * Handles taps on home grid buttons by turning the Bundle in the button's tag into an Intent. When
 * login is needed, it opens LoginActivity with the tapped id as next_activity_id. Otherwise it
 * routes directly, but only for ids whose StringUtils.getJumpType is 1.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.ViewStateListener;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;

final class WidgetClickListener implements ViewStateListener {
	final HomeWidgetList owner;
	
	WidgetClickListener(HomeWidgetList owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onViewStateChanged(View view, boolean needsLogin) {
		Bundle state = (Bundle) view.getTag();
		int newTradeType = state.getInt("tradeType");
		String curActId = state.getString("jumpId");
		int index = state.getInt("index");
		Intent intent = new Intent();
		// Only these two ids carry a fixed button index; for other ids, Bundle.getInt has already
		// returned 0, and that value is not forwarded.
		if(curActId.equals("1-21-39")|| curActId.equals("1-21-58")){
			intent.putExtra("index", index);
		}
		String title = state.getString("title");
		String titleName = state.getString("titleName");
		String name = state.getString("name");
		if (needsLogin) {
			// ===============需要登录==============================================================
			intent.setClass(view.getContext(), LoginActivity.class);
			if(title != null)
				intent.putExtra("title", title);
			// When titleName is present, it overwrites the title extra, since both use the same
			// key.
			if(titleName != null)
				intent.putExtra("title", titleName);
			if(name != null)
				intent.putExtra("name", name);
			intent.putExtra("tradeType", newTradeType);

			// The login screen gets 1-21-1 as its own id, and the tapped id goes into both
			// next_activity_id and fromActivity.
			intent.putExtra("activity_id", "1-21-1");
			// 添加点击的id

			intent.putExtra("next_activity_id", curActId);
			intent.putExtra("fromActivity", curActId);

			// 跳转登录
			view.getContext().startActivity(intent);
		} else {
			// =============不需要登录
			// 跳转的活动
			if (StringUtils.getJumpType(curActId) == 1) {
				// This is reached only when getJumpType is 1; any other type makes the tap do
				// nothing.
				intent.putExtra("next_activity_id", curActId);
				intent.putExtra("fromActivity", curActId);
				if(title != null)
					intent.putExtra("title", title);
				if(titleName != null)
					intent.putExtra("title", titleName);
				if(name != null)
					intent.putExtra("name", name);
				intent.putExtra("tradeType", newTradeType);
				ActivityNavigator.routeActivity(view.getContext(), curActId, intent);
			}
		}
	}
}
