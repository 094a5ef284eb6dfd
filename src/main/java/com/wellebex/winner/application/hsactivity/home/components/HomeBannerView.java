/*
 * Home-screen banner widget that shows ad images from AdManager under the "home_banner" key in a
 * RollViewPager, with a NoticeNum dot indicator. createView inflates the layout, records the
 * PictureCache counter for that key as bannerVersion, and either builds the pager or hides the
 * banner when there are no items. refresh reads the counter again and rebuilds or updates the
 * image URLs only when it differs from bannerVersion. It then asks AdManager to load ad info and
 * resets the pager to its first page. onRoll starts automatic rolling.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.ResourceManage.AdManager;
import com.wellebex.winner.application.items.NoticeNum;
import com.wellebex.winner.picture.PictureCache;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ItemInfo;

import java.util.List;

/**
 * banner图由RollViewPager轮换切换
 */
public final class HomeBannerView extends HomeBaseWidget implements RollListener {
    private RollViewPager bannerPager;
    private NoticeNum noticeNum;
    private String[] imageUrls;

    /**
     * Local drawables passed to AdManager.getAdModels together with the banner key.
     */
    final int[] sceneImages = {R.drawable.scene1, R.drawable.scene2,
            R.drawable.scene3};


    private Context context = null;

    private View rootView = null;

    List<ItemInfo> banners = null;

    /**
     * Counter value from the last load; -1 until createView reads it. refresh compares against it
     * to decide whether to reload the banners.
     */
    private int bannerVersion = -1;

    public HomeBannerView(Activity activity, Handler handler) {
        super(activity, handler);
        context = activity.getBaseContext();
    }


    @Override
    public final void createView(final ViewGroup homeWrap) {
        rootView = LayoutInflater.from(this.activity).inflate(
                R.layout.common_adv_viewfliper, homeWrap, false);
        homeWrap.addView(rootView);
        bannerPager = (RollViewPager) rootView.findViewById(R.id.vPager);
        noticeNum = (NoticeNum) rootView.findViewById(R.id.item_notice_num);
        // Storing the counter here lets refresh skip the rebuild while the counter has not moved.
        bannerVersion = PictureCache.getInstance().getCounter("home_banner").get();

        banners = AdManager.getAdModels("home_banner", sceneImages);
        if (banners == null || banners.size() == 0) {
            rootView.setVisibility(View.GONE);
        } else {
            setupBanners();
        }
    }

    /**
     * Copies each item's URL into a fresh imageUrls array, sets adv_layout's height to
     * StringUtils.getBannerHeight, and passes the URLs, the dot indicator and a
     * BannerClickListener to the pager. Expects banners to be non-null and non-empty; both callers
     * check this first.
     */
    private void setupBanners() {
        imageUrls = new String[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            ItemInfo item = banners.get(i);
            imageUrls[i] = item.getUrl();
        }
        FrameLayout mAdvLayout = (FrameLayout) rootView.findViewById(R.id.adv_layout);
        if (imageUrls.length > 0) {
            ViewGroup.LayoutParams lp = mAdvLayout.getLayoutParams();
            lp.height = StringUtils.getBannerHeight(activity);
            mAdvLayout.setLayoutParams(lp);
        }
        noticeNum.setDotCount(imageUrls.length);
        bannerPager.setup(imageUrls, noticeNum, new BannerClickListener(this));
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onDataReceived(ProtocolMessage msg) {

    }

    @Override
    public final void refresh() {
        try {
            int v = PictureCache.getInstance().getCounter("home_banner").get();
            if (v != bannerVersion) {
                bannerVersion = v;
                banners = AdManager.getAdModels("home_banner", sceneImages);
                if (banners == null || banners.size() == 0) {
                    rootView.setVisibility(View.GONE);
                } else if (imageUrls == null || imageUrls.length != banners.size()) {
                    rootView.setVisibility(View.VISIBLE);
                    setupBanners();
                    bannerPager.stopRoll();
                } else {
                    rootView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < banners.size(); i++) {
                        ItemInfo item = banners.get(i);
                        imageUrls[i] = item.getUrl();
                    }

                    // A single image is not rolled.
                    if (imageUrls.length < 2) {
                        bannerPager.stopRoll();
                    }
                    FrameLayout mAdvLayout = (FrameLayout) rootView.findViewById(R.id.adv_layout);
                    if (imageUrls.length > 0) {
                        ViewGroup.LayoutParams lp = mAdvLayout.getLayoutParams();
                        int t = StringUtils.getBannerHeight(activity);
                        // Layout params are reapplied only when the computed height differs from
                        // the current one.
                        if (lp.height != t) {
                            lp.height = t;
                            mAdvLayout.setLayoutParams(lp);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 刷新失败时沿用当前banner
        } finally {
            // Runs whether or not the update succeeded, so every refresh requests a new ad load.
            AdManager.loadAdInfo(21, "home_banner");
        }
        // Outside the try, so the pager is refreshed and sent back to its first page even when
        // reading the counter threw; a pager with no items keeps its position.
        bannerPager.refresh();
        if (bannerPager.getAdapter().getCount() > 0) {
            bannerPager.setCurrentItem(0);
        }
    }

    @Override
    public final void onRoll() {
        bannerPager.startRoll();
    }

    @Override
    public final void onStop() {

    }

}
