/*
 * Opens the news live page. When "talkigdata_enable" is "1" it first reports event "100010" for
 * the activity. It then reads "news_live_url" from the watch items, fills its placeholders for the
 * activity and opens target "1-65" with the result as the "url" extra.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.UrlBuilder;
import com.tendcloud.tenddata.TCAgent;

final class NewsLiveClickListener implements View.OnClickListener {
    final HomeComponentHost host;

    NewsLiveClickListener(HomeComponentHost host) {
        this.host = host;
    }

    public final void onClick(View v) {
        if (AppContext.getInstance().getConfig().getValue("talkigdata_enable").equals("1")) {
            TCAgent.onEvent(this.host.activity, "100010");
        }
        Intent intent = new Intent();
        String pushGateUrl = AppContext.getInstance().getWatchItems().getValue("news_live_url");
        intent.putExtra("url", UrlBuilder.fillPlaceholders(host.activity, pushGateUrl));
        ActivityNavigator.openActivity(host.activity, "1-65", intent);
    }
}
