/*
 * Base for home-screen widgets. It holds the hosting activity, the handler that subclasses pass to
 * requests, and a ThemeFactory made for each widget, while subclasses supply view creation,
 * refresh, start and stop hooks and a ProtocolMessage callback.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

public abstract class HomeBaseWidget {
	public Activity activity;
	protected Handler handler;
	/**
	 * Left unset here; MarqueeComponent, for one, fills it from homeContext.createTheme().
	 */
	BaseTheme style;
	ThemeFactory homeContext;

	public HomeBaseWidget(Activity context, Handler handler) {
		this.activity = context;
		this.handler = handler;
		this.homeContext = new ThemeFactory(context);
	}
	
	public abstract void refresh();

	public abstract void createView(ViewGroup parent);

	public abstract void onStart();

	public abstract void onStop();

	public abstract void onDataReceived(ProtocolMessage message);
}
