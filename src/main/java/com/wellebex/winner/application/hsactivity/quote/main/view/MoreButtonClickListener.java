/*
 * Opens the full list page behind a group's "more" button on the quote screen. The page and its
 * Bundle are chosen from the title at the given position in view.titleList. The market-name title
 * opens the region page with the view's market type. The three ranking titles open the quote list
 * page with fixed market settings. Each branch first logs an event through TCAgent when the config
 * value talkigdata_enable is "1".
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Bundle;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.tendcloud.tenddata.TCAgent;

/**
 * 沪深行情界面“更多”按钮的监听器
 * 
 */
final class MoreButtonClickListener implements HuShenItemClickListener {

    /**
     * 沪深行情界面
     */
    final HuShenMainView view;

    MoreButtonClickListener(HuShenMainView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(int position) {
        final String talkingDataEnable = AppContext.getInstance().getConfig()
                .getValue("talkigdata_enable");

        // Titles are tested in order, so the marketName branch wins if it equals a ranking title.
        // A title that matches none of them does nothing.
        if (view.titleList.get(position).equals(HuShenMainView.marketName)) {
                	if (talkingDataEnable.equals("1")) {
						TCAgent.onEvent(view.getContext(), "100024",
								HuShenMainView.marketName + "更多按钮");
					}
                    Bundle bundle = new Bundle();
                    bundle.putString("market_name", HuShenMainView.marketName);
                    bundle.putInt("market_type", view.marketType);
                    PageNavigator.getInstance().openView(
                            BottomMenuConfig.regionMenuKey, bundle);
        } else if (view.titleList.get(position).equals("涨幅榜")) {
        	if (talkingDataEnable.equals("1")) {
				TCAgent.onEvent(view.getContext(), "100024", "涨幅榜更多按钮");
			}
            // 涨幅榜 and 跌幅榜 share sequenceId 10057 and market_type 0x1301. They differ only in
            // upDownType, which is 1 here and 0 below.
            Bundle guanggu = new Bundle();
            guanggu.putString("market_name", "沪深");
            guanggu.putByte("upDownType", (byte) 1);
            guanggu.putInt("sequenceId", 10057);
            guanggu.putInt("market_type", 0x1301);
            PageNavigator.getInstance().openView(BottomMenuConfig.quoteListMenuKey,
                    guanggu);
        } else if ((view.titleList.get(position))
                .equals("跌幅榜")) {
        	if (talkingDataEnable.equals("1")) {
				TCAgent.onEvent(view.getContext(), "100024", "跌幅榜更多按钮");
			}
            Bundle jiaoyi = new Bundle();
            jiaoyi.putString("market_name", "沪深");
            jiaoyi.putByte("upDownType", (byte) 0);
            jiaoyi.putInt("sequenceId", 10057);
            jiaoyi.putInt("market_type", 0x1301);
            PageNavigator.getInstance().openView(BottomMenuConfig.quoteListMenuKey,
                    jiaoyi);
        } else if (view.titleList.get(position).equals(
                "换手率榜")) {
        	if (talkingDataEnable.equals("1")) {
				TCAgent.onEvent(view.getContext(), "100024", "换手率榜更多按钮");
			}
            // 换手率榜 keeps upDownType 1 but uses sequenceId 10122 instead of 10057.
            Bundle shizhi = new Bundle();
            shizhi.putString("market_name", "沪深");
            shizhi.putByte("upDownType", (byte) 1);
            shizhi.putInt("sequenceId", 10122);
            shizhi.putInt("market_type", 0x1301);
            PageNavigator.getInstance().openView(BottomMenuConfig.quoteListMenuKey,
                    shizhi);
        }

    }

}
