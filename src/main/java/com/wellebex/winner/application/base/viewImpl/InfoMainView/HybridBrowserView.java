package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;
import com.wellebex.winner.application.menu.MenuState;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.cache.constants.UrlConstants;
import com.wellebex.winner.helper.UrlBuilder;
import com.tendcloud.tenddata.TCAgent;

/**
 * 资讯H5 web加载类
 */
public class HybridBrowserView extends BasePage {

	/**
	 * 加载的地址
	 */
	private String url;	
	private WinnerWebView webView;
	/**
	 * Keeps the constructor's context for the title resource lookup in onResume.
	 */
	private Context context2;
	public HybridBrowserView(Context context, String type, Bundle data) {
		super(context, type, data);
		context2 = context;
		url = null;
		initView();
	}

	@Override
	protected final void initView() {
		rootView = (LinearLayout) inflater.inflate(
				R.layout.info_hybrid_main_activity, null);
		// 获取webview
		webView = (WinnerWebView) findView(R.id.gapview);
		webView.setIsOpenNewPage(true);
		// 获取资讯服务器地址
		if (pageId.equals("1-18")) {
			url = AppContext.getInstance().getWatchItems().getValue(UrlConstants.webInfoUrl);
		}
		if(url!=null&&url.startsWith("localhost://")){
			url = url.replace("localhost://", "file:///android_asset/www");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onPageStart(context, "资讯");
		// 在onResume中重新加载页面
		webView.loadUrl(UrlBuilder.buildUrl(context,UrlConstants.webInfoUrl,null));		
		// The "htzq" app type gets a fixed title; every other type uses the title resource of the
		// info menu state.
		if("htzq".equals(AppContext.getInstance().getAppType())){
			TitleBarManager.getInstance().setTitle("综合资讯");
		}else{
			TitleBarManager.getInstance().setTitle(context2.getResources().getString(MenuState.ziXun.titleId));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPageEnd(context, "资讯");
	}
}
