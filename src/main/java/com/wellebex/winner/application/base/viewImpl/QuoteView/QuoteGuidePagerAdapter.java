/*
 * PagerAdapter over guideView.pageViews in which each page's key object is the View itself.
 * instantiateItem adds the view to the container and returns it, destroyItem removes it, and
 * isViewFromObject matches by identity.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class QuoteGuidePagerAdapter extends PagerAdapter {

	private final QuoteFunctionGuideView guideView;

	QuoteGuidePagerAdapter(QuoteFunctionGuideView view) {
		guideView = view;
	}
	
    @Override  
    public final int getCount() {  
        return guideView.pageViews.size();  
    }  
  
    @Override  
    public final boolean isViewFromObject(View view, Object obj) {  
        return view == obj;  
    }  
  
    @Override  
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The view to remove is found by position in pageViews, not from the passed object, so
        // pageViews must keep its order while pages are attached.
        container.removeView((View) guideView.pageViews.get(position));
    }  
  
    @Override  
    public final Object instantiateItem(ViewGroup container, int position) {   
    	
        ((ViewPager)container).addView((View) guideView.pageViews.get(position));
        return guideView.pageViews.get(position);
    }  
}
