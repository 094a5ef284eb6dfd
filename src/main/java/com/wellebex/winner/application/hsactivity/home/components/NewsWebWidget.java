/*
 * Adds a web page of news below whatever HomeFunctionButtons.createView puts into the same parent,
 * and tags the web view with a title bundle. onStart logs an analytics event when configuration
 * enables it and loads the URL built by UrlBuilder; onRoll reloads the current page.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;
import com.wellebex.winner.cache.constants.UrlConstants;
import com.wellebex.winner.helper.UrlBuilder;
import com.tendcloud.tenddata.TCAgent;

public final class NewsWebWidget extends HomeFunctionButtons implements RollListener
{

	/**
	 * 财经头条的webview
	 */
	private WinnerWebView webView;
	/**
	 * 当前activity
	 */
	private Activity activity;

	public NewsWebWidget(final Activity activity, final Handler handler)
	{
		super(activity, handler);
		this.activity = activity;
	}

	@Override
	public final void createView(final ViewGroup parent)
	{
		// The parent's views are created first because both layouts inflate into the same parent,
		// and that order decides where the news layout appears.
		super.createView(parent);
		LayoutInflater inflater = LayoutInflater.from(activity);
		LinearLayout contentLayout = (LinearLayout) inflater.inflate(R.layout.news_layout_widget, parent);
		webView = (WinnerWebView) contentLayout.findViewById(R.id.winner_webview);
		Bundle bundle = new Bundle();
		bundle.putString("title_name", activity.getResources().getString(R.string.new_tip_top));
		webView.setWebViewTag(bundle);
	}

	@Override
	public final void refresh()
	{

	}

	@Override
	public final void onStart()
	{

		if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1"))
			TCAgent.onEvent(activity, "220011", "财经头条");
		// Each onStart builds the URL again and loads it fresh, while onRoll keeps the page
		// already loaded.
		String url = UrlBuilder.buildUrl(activity, UrlConstants.homeNewsTipUrl, null);
		webView.loadUrl(url);

	}

	@Override
	public final void onStop()
	{
	}

	@Override
	public final void onRoll()
	{
		webView.reload();
	}

}
