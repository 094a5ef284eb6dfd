/*
 * Handles title bar tab selection. When the talkigdata_enable config value is "1", it sends an
 * analytics event through TCAgent for tabs 0, 3 and 4 only. It then moves the ViewPager to the tab
 * and stores the index the same way QuoteGuidePageListener does.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.widget.OnIndexSelectListener;
import com.tendcloud.tenddata.TCAgent;

final class QuoteGuideTabListener implements OnIndexSelectListener {

	private final QuoteFunctionGuideView guideView;
	
	QuoteGuideTabListener(QuoteFunctionGuideView view) {
		guideView = view;
	}
	@Override
	public final void selectIndex(int which) {
		// A null config value throws NullPointerException at equals; any value other than "1"
		// sends no event.
		if(AppContext.getInstance().getConfig().getValue("talkigdata_enable").equals("1"))
			switch(which) {
			case 0:
				TCAgent.onEvent(guideView.titleBar.getContext(), "100018");
				break;
			case 3:
				TCAgent.onEvent(guideView.titleBar.getContext(), "100021");
				break;
			case 4:
				TCAgent.onEvent(guideView.titleBar.getContext(), "100022");
				break;
		}
		guideView.viewPager.setCurrentItem(which);
		// The index goes into the bundle when one exists, otherwise into currentIndex, matching
		// onPageScrolled.
		if(guideView.bundle != null)
			guideView.bundle.putInt("index", which);
		else
			guideView.currentIndex = which;
	}

}
