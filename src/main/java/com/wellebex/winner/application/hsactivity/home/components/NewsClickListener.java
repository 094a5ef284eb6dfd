package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.model.SessionData;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.JumpHelper;

/**
 * 新闻通告点击事件
 */
final class NewsClickListener implements View.OnClickListener {
    final NoticeWidget owner;

    NewsClickListener(NoticeWidget widget) {
        this.owner = widget;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a NoticeItem set by whoever builds the row; a view with no tag does
        // nothing on click.
        NoticeItem item = (NoticeItem) view.getTag();

        if (item != null) {
            // dataFetchType 1 opens page "1-65" with an Intent; any other value goes through JumpHelper
            // with a SessionData instead.
            if (this.owner.dataFetchType == 1) {
                Intent intent = new Intent();
                intent.putExtra("url", item.getUrl());
                String title = item.getTitle();
                // Both branches fall back to "公告" so the target page never gets a null title.
                if (title == null) {
                    title = "公告";
                }
                intent.putExtra("title_name", title);
                ActivityNavigator.openActivity(
                        this.owner.activity, "1-65", intent);
            } else {
                SessionData session = new SessionData();
                session.setEndpoint(item.getUrl());
                String title = item.getTitle();
                if (title == null) {
                    title = "公告";
                }
                session.putParam("title_name", title);
                JumpHelper.navigate(session,
                        this.owner.activity);
            }
        }
    }
}
