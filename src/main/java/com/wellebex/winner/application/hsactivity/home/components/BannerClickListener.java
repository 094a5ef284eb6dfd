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

	BannerClickListener(HomeBannerView paramHomeBannerView)
	{
		this.owner = paramHomeBannerView;
	}

	/**
	 * If the banner list is null or empty, it is reloaded from AdManager before use.
	 */
	@Override
	public final void onPageSelected(int paramInt)
	{
		if ((this.owner.banners == null) || (this.owner.banners.size() == 0))
			this.owner.banners = AdManager.getAdModels("home_banner", this.owner.sceneImages);
		Activity localActivity = this.owner.activity;
		List localList = this.owner.banners;
		if ((localList != null) && (localList.size() > paramInt) && AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1"))
			TCAgent.onEvent(localActivity, "100002", ((ItemInfo) localList.get(paramInt)).getValue());
		// Navigation happens only when the page index is within the banner list.
		if ((localList != null) && (localList.size() > paramInt))
			JumpHelper.openMenu((ItemInfo) localList.get(paramInt), localActivity);
	}
}
