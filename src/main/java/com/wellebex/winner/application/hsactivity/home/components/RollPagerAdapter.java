/*
 * Pager adapter that builds one page for each entry in the roll pager's imageUrls. Each page
 * carries the pager's touch listener and an image loaded by Picasso. Pages are added in
 * instantiateItem and removed in destroyItem, and the page view itself serves as the key object.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellebex.stockwinner.ajzq.R;
import com.squareup.picasso.Picasso;

final class RollPagerAdapter extends PagerAdapter {
	final RollViewPager pager;

    RollPagerAdapter(RollViewPager rollViewPager) {
        this.pager = rollViewPager;
    }

    public final Object instantiateItem(ViewGroup view, int position){
		View mView = View.inflate(pager.context, R.layout.viewpager_item, null);
		mView.setOnTouchListener(pager.touchListener);
		ImageView mImageView = (ImageView)mView.findViewById(R.id.image);
		// An entry that parses as an integer is loaded as a drawable resource id. Any other entry
		// fails parsing and is loaded as a URL or path string in the catch block.
		try{
			int res = Integer.valueOf(pager.imageUrls[position]);
			Picasso.with(pager.context).load(res).into(mImageView);
		}catch(Exception e){
			Picasso.with(pager.context).load(pager.imageUrls[position]).into(mImageView);
		}
		view.addView(mView);
		return mView;
	}
	public final int getCount() {
		return pager.imageUrls.length;
	}
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
	public final void finishUpdate(ViewGroup arg0) {}
	public final void restoreState(Parcelable arg0, ClassLoader arg1) {}
	/**
	 * No state is saved, so restoreState has nothing to read.
	 */
	public final Parcelable saveState() {
		return null;
	}
	public final void startUpdate(ViewGroup arg0) {}
	
	public final void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}
	
}
