/*
 * Hosts the quote tabs: a config string picks which quote pages exist and what their tab titles
 * are, and a ViewPager shows them under a QuoteMianTitle tab bar. Only one page refreshes at a
 * time. Selecting a page stops the previous currentView and starts the new one, and onPause stops
 * it. onResume picks the start page from the bundle and starts it.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.quote.main.view.AbstractQuoteView;
import com.wellebex.winner.application.hsactivity.quote.main.view.BondMainView;
import com.wellebex.winner.application.hsactivity.quote.main.view.FundsMainView;
import com.wellebex.winner.application.hsactivity.quote.main.view.HkShMainView;
import com.wellebex.winner.application.hsactivity.quote.main.view.HkSzMainView;
import com.wellebex.winner.application.hsactivity.quote.main.view.HuShenMainView;
import com.wellebex.winner.application.hsactivity.quote.main.view.QuoteMoreView;
import com.wellebex.winner.application.widget.QuoteMianTitle;
import com.wellebex.winner.cache.version.ConfigManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class QuoteFunctionGuideView extends BasePage {

	QuoteMianTitle		titleBar;
	ViewPager			viewPager;
	List<View>			pageViews;
	private List<String>			titles;
	AbstractQuoteView	currentView;
	int					currentIndex	= 0;
	private HuShenMainView huShenView;
	private HkShMainView hkShView;
	private HkSzMainView hkSzView;
	private QuoteMoreView moreView;
	private FundsMainView fundsView;
	private BondMainView bondView;
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int position) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The tab indicator moves only while the pager is actually offset; with zero pixels it
			// stays where onResume or the last scroll put it.
			if(positionOffsetPixels > 0){
				float positionOffsetF = (float)position + positionOffset; 
				titleBar.setIndicatorPosition(position, positionOffset);
			}
			
		}

		@Override
		public void onPageSelected(int position) {
			// Stopping the old page before switching leaves only the newly selected page
			// refreshing.
			if (currentView != null) {
				currentView.stopRefresh();
			}
			currentIndex = position;
			currentView = (AbstractQuoteView) pageViews.get(currentIndex);
			currentView.startRefresh();
		}
	};

	public QuoteFunctionGuideView(Context cont, String viewId, Bundle viewArgs) {
		super(cont, viewId, viewArgs);
		initView();
	}

	@Override
	public final void initView() {
		// The tab config is a ';'-separated list of id:title items. For example "1:X;3:Y" gives
		// tabs X and Y, backed by HuShenMainView and QuoteMoreView. Empty items are skipped, and
		// an item without ':' throws ArrayIndexOutOfBoundsException.
		String pageTabTitle = AppContext.getInstance().getConfig().getString(ConfigManager.quotePageTabTitleKey);
		rootView = (LinearLayout) inflater.inflate(R.layout.quote_main_activity, null);
		viewPager = (ViewPager) findView(R.id.hs_view_page);
		titleBar = (QuoteMianTitle) findView(R.id.quote_main_title);
		pageViews = new ArrayList<View>();
		titles = new ArrayList<String>();
		
		if (!TextUtils.isEmpty(pageTabTitle)) {
			// 首选项配置界面分页
			String[] pageTabTitleArr = pageTabTitle.split(";");
			for (String s : pageTabTitleArr) {
				if (TextUtils.isEmpty(s)) {
					continue;
				}
				String[] titleItem = s.split(":");
				titles.add(titleItem[1]);
				if (titleItem[0].equals("1")) {
					huShenView = new HuShenMainView(context);
					pageViews.add(huShenView);
					huShenView.markPaused();
				} else if (titleItem[0].equals("2")) {
					hkShView = new HkShMainView(context);
					pageViews.add(hkShView);
				} else if (titleItem[0].equals("3")) {
					moreView = new QuoteMoreView(context);
					pageViews.add(moreView);
				} else if(titleItem[0].equals("4")){
					hkSzView = new HkSzMainView(context);
					pageViews.add(hkSzView);
				} else if(titleItem[0].equals("5")){
					fundsView = new FundsMainView(context);
					pageViews.add(fundsView);
				}else if(titleItem[0].equals("6")){
					bondView = new BondMainView(context);
					pageViews.add(bondView);
				}
				
			}
		} 
		// Titles reach the tab bar in the order they were read from the config, the same order in
		// which the pages were added.
		titleBar.setItems(titles);
		titleBar.buildTabs();
		
		viewPager.setAdapter(new QuoteGuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(pageChangeListener);
		titleBar.setTabListener(new QuoteGuideTabListener(this));
	}

	@Override
	public void onPause() {
		TCAgent.onPageEnd(context, "行情");
		if (currentView != null) {
			currentView.stopRefresh();
		}
	}

	@Override
	public void onResume() {
		TCAgent.onPageStart(context, "行情");
		if (bundle != null) {
			// A market_title that names a tab wins over the index key. If it names no tab,
			// currentIndex keeps its previous value, and without a bundle the last index is
			// reused.
			if (!TextUtils.isEmpty(bundle.getString("market_title"))) {
				String marketTitle = bundle.getString("market_title");
				for (int i = 0; i < titles.size(); i++) {
					if (marketTitle.equals(titles.get(i))) {
						currentIndex = i;
						break;
					}
				}
			} else
				currentIndex = bundle.getInt("index", 0);
		}
		viewPager.setCurrentItem(currentIndex);
		// Requires a page at currentIndex; with an empty tab config pageViews is empty and this
		// get throws.
		currentView = (AbstractQuoteView) pageViews.get(currentIndex);
		currentView.startRefresh();
		// A zero offset snaps the indicator onto the chosen tab, since onPageScrolled moves it
		// only when pixels are offset.
		titleBar.setIndicatorPosition(currentIndex, 0.0f);

	}

}
