/*
 * List row inflated from info_list_item with a title text view and a content text view. The
 * getters return stored strings: title starts empty, while subtitle and content start null.
 * Nothing in this class assigns those strings or writes to the text views after inflation.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;

public class InfoTitleView extends BaseListItemView {
    protected TextView contentView;
    private String content;
    private String subtitle;
    private String title = "";
    protected TextView titleView;

    public InfoTitleView(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.info_list_item, this, true);
        this.titleView = (TextView) findViewById(R.id.info_text);
        this.contentView = (TextView) findViewById(R.id.info_content);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getContent() {
        return this.content;
    }
}
