/*
 * Row for a child of the expandable info list, inflated from info_expand_child_view with a title
 * text view and a body text view. Each setter remembers its string and pushes it into the matching
 * view.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.helper.StringUtils;

public class ExpandInfoTitleView extends BaseListItemView {
    protected TextView bodyView;
    private String body;
    private String title;
    protected TextView titleView;

    public ExpandInfoTitleView(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.info_expand_child_view, this, true);
        this.titleView = (TextView) findViewById(R.id.title);
        this.bodyView = (TextView) findViewById(R.id.body);
    }

    public final void setTitle(String title) {
        // A null title is ignored and the view keeps its previous text.
        if (title != null) {
            this.title = title;
            this.titleView.setText(title);
        }
    }

    public final void setBody(String body) {
        // An empty body hides its view, and a later non-empty body shows it again.
        if (StringUtils.isEmpty(body)) {
            this.bodyView.setVisibility(8);
            return;
        }
        this.body = body;
        this.bodyView.setVisibility(0);
        this.bodyView.setText(body);
    }
}
