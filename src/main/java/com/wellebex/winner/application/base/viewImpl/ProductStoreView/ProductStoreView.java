/*
 * Shows a product page whose tab titles depend on the app type, and lets the caller swap it for
 * one of two content views. setupTabs restores the page built in initView. refreshTabs reads the
 * webInfoUrl watch item and either embeds the info service activity as tab "A" or builds, by
 * reflection, the menu page registered under "1-18". mainLayout is emptied before each swap, so it
 * shows one child.
 */
package com.wellebex.winner.application.base.viewImpl.ProductStoreView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.viewImpl.AbstractDoubleTitleView;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.productstore.view.ProductStoreViewPage;
import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.MenuEntry;
import com.wellebex.winner.cache.constants.UrlConstants;
import com.wellebex.winner.helper.StringUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ProductStoreView extends AbstractDoubleTitleView {

	private View contentView; //主内容页下的子页面
	private ProductStoreViewPage productStorePage;
	
	public ProductStoreView(Context context, String jumpId, Bundle bundle) {
		super(context, jumpId, bundle);
		initView();
	}

	@Override
	public final void initView() {
		super.initView();
		

		productStorePage = new ProductStoreViewPage(context);
		ArrayList<String> titles = new ArrayList<String>();
		// Only the app type "htzq" gets the two-title set; any other value, null included, gets
		// three titles starting with the product calendar.
		if ("htzq".equals(AppContext.getInstance().getAppType())) {
			titles.add("投资");
			titles.add("多金融");
		} else {
			titles.add("产品日历");
			titles.add("投资");
			titles.add("融资");
		}
		productStorePage.setTitles( titles );
		mainLayout.addView(productStorePage);

	}

	@Override
	public final void setupTabs() {
		mainLayout.removeAllViews();
		mainLayout.addView(productStorePage);
	}

	/**
	 * 刷新子页面：按配置项载入资讯服务页或综合资讯页
	 */
	@Override
	public final void refreshTabs() {
		// A non-empty webInfoUrl entry selects the info service activity; a missing or empty one
		// falls back to the menu page registered under "1-18".
		if( StringUtils.isNotEmpty(AppContext.getInstance().getWatchItems().getValue(UrlConstants.webInfoUrl))  )
		{ 
			Intent it = new Intent(context, InfoServiceMainActivity.class);
			it.putExtra("isview", "true");
			contentView = startTabActivity("A", it);
		} 
		else
		{
			Bundle bundle = new Bundle();
			bundle.putString( "title_name", "综合资讯");
			bundle.putString( "jumpId", "1-18" );
			try {
				// The target class comes from the bottom menu entry "1-18" and must have a public
				// (Context, String, Bundle) constructor, the same shape as this view's own; a
				// missing entry or constructor ends in the catch below.
				Class<? extends BasePage> pageName = ((MenuEntry) BottomMenuConfig.getInstance().getTabs().get("1-18")).getTargetClass();
				Constructor<?> c = pageName.getConstructor(new Class[] { Context.class, String.class, Bundle.class });
				BasePage page = (BasePage)c.newInstance(new Object[] { mainLayout.getContext(), "1-18", bundle });
				contentView = page.getView();
				// The page is built outside normal navigation, so its onResume is called directly
				// here, after its view has been taken.
				page.onResume();
			} catch (Exception e) {
				// On failure contentView keeps its previous value, which on the first refresh is
				// null and is then not added below.
				e.printStackTrace();
			}
		}
		
		mainLayout.removeAllViews();
		if (contentView != null) {
			mainLayout.addView(contentView);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}
}
