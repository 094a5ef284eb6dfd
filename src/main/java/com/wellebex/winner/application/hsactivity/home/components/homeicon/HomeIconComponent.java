package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.HomeFunctionButtons;
import com.wellebex.winner.helper.JumpHelper;
import com.wellebex.winner.model.SessionData;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Home grid of menu icons. The icon list is fetched on start and applied on the UI thread by the
 * callback's tasks.
 */
public final class HomeIconComponent extends HomeFunctionButtons {
	HomeIconView homeIconView;

	public HomeIconComponent(Activity activity, Handler handler) {
		super(activity, handler);
	}

	@Override
	public final void onDataReceived(ProtocolMessage message) {
	}

	@Override
	public final void onStop() {
	}

	/**
	 * The menu request is sent on every start; the icons are applied when the reply arrives.
	 */
	@Override
	public final void onStart() {
		Map<String, String> params = new HashMap();
		params.put("template", "tzyj");
		Map<String, String> headers = new HashMap();

		// When no flag is stored, the request sends "app_menu_tzyj=0". The server compares this
		// flag to decide whether the icon list has changed.
		String dataFlag = AppContext.getInstance().getUserManager()
				.getDataCache().getString("home_icon_data_flag",
						"app_menu_tzyj=0");

		headers.put("data_flag", dataFlag);

		OkHttpUtil.getWithHeaders(UserInfoUrls.appMenuUrl, params, headers,
				new HomeIconDataCallback(this));
	}

	@Override
	public final void refresh() {
	}

	@Override
	public final void createView(ViewGroup parent) {
		// The view is created here, and the update and clear tasks reach it through homeIconView,
		// so createView must run before any response arrives.
		this.homeIconView = new HomeIconView(this.activity);
		this.homeIconView.setOnItemClickListener(this);
		this.homeIconView.initView();
		parent.addView(this.homeIconView);
	}

	@Override
	public final void onClick(View v) {
		// Each icon view carries its SessionData under R.id.home_event_data. A view without that
		// tag passes null to navigate.
		SessionData navigationData = (SessionData) v
				.getTag(R.id.home_event_data);

		JumpHelper.navigate(navigationData, this.activity);
	}
}
