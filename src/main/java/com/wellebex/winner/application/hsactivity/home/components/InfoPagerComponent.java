/*
 * Builds a two-page swipe area for the home screen. The first page is the view returned by a
 * HomeNineCaseComponent configured from desktop_function, and the second is a HomeInfoListView.
 * createView puts both into a ViewPager through ComponentPagerAdapter and hooks up a dot indicator
 * and InfoPageChangeListener, which loads the info list when page 1 is selected. refresh only
 * refreshes the function component; the lifecycle and data hooks do nothing.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.NoticeNum;
import com.wellebex.winner.application.widget.HomeInfoListView;

import java.util.ArrayList;
import java.util.List;

public final class InfoPagerComponent extends HomeBaseWidget {

	private HomeNineCaseComponent functionComponent;
	private ViewPager pager;
	/**
	 * Package-private, like infoListView, so InfoPageChangeListener can reach them.
	 */
	NoticeNum noticeNum;
	HomeInfoListView infoListView;
	private ArrayList<String> titles =  new ArrayList<String>();

	public InfoPagerComponent(Activity context, Handler handler) {
		super(context, handler);
		functionComponent = new HomeNineCaseComponent(context, handler);
		infoListView = new HomeInfoListView(context);
	}
	
	@Override
	public void refresh() {
		functionComponent.refresh();
	}

	@Override
	public void onStart() {}

	@Override
	public void onStop() {}

	@Override
	public void onDataReceived(ProtocolMessage message) {}

	@Override
	public void createView(ViewGroup parent) {
		
		String function = AppContext.getInstance().getConfig().getString("desktop_function");
		functionComponent.setFunctionConfig(function);
		// Given no parent here; the view placed in the pager is the one returned by
		// refreshDefaultAccount below.
		functionComponent.createView(null);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View root = inflater.inflate(R.layout.view_page_widget, parent);
		pager = (ViewPager) root.findViewById(R.id.viewpage);
		List<View> views = new ArrayList<View>();
		
		// Insertion order fixes page positions: 0 is the function page and 1 is the info list,
		// which is the position InfoPageChangeListener checks.
		views.add(functionComponent.refreshDefaultAccount());
		views.add(infoListView);
		noticeNum = (NoticeNum) root.findViewById(R.id.dot);
		noticeNum.setSelectorResId(R.drawable.selector_home_radio);
		// One dot per page, so two dots.
		noticeNum.setDotCount(views.size());
		ComponentPagerAdapter adapter = new ComponentPagerAdapter(this, views);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new InfoPageChangeListener(this));
	}
	
}
