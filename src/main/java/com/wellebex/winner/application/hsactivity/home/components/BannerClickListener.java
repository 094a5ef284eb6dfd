/*
 * Handles a banner page selection by finding the selected banner item, logging an analytics event
 * when configuration enables it, and opening the item's target through JumpHelper.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;

import com.wellebex.winner.ResourceManage.AdManager;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.helper.JumpHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

final class BannerClickListener implements PageSelectListener
{
	final HomeBannerView owner;

	BannerClickListener(HomeBannerView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onPageSelected(int position)
	{
		// Banners are loaded lazily from AdManager on the first selection that finds the list null
		// or empty.
		if ((this.owner.banners == null) || (this.owner.banners.size() == 0))
			this.owner.banners = AdManager.getAdModels("home_banner", this.owner.sceneImages);
		Activity activity = this.owner.activity;
		List banners = this.owner.banners;
		// A position past the end of the list, for example position 3 with three banners, logs
		// nothing and opens nothing.
		if ((banners != null) && (banners.size() > position) && AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1"))
			TCAgent.onEvent(activity, "100002", ((ItemInfo) banners.get(position)).getValue());
		if ((banners != null) && (banners.size() > position))
			JumpHelper.openMenu((ItemInfo) banners.get(position), activity);
	}
}
