/*
 * Item view for one product calendar row. The constructor inflates its layout and holds its six
 * text views. Each public setter skips the update when StringUtils.isEmpty reports the value
 * empty, so a field keeps its earlier text when a row has nothing for it.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.helper.StringUtils;

/**
 * 产品日历列表Item
 */
public class CalendarListItemView extends BaseListItemView {


    private TextView name;
    private TextView code;

    private TextView line2Text1;
    private TextView line2Text2;

    private TextView line3Text1;
    private TextView line3Text2;


    /**
     * Receives the risk text that CalendarListAdapter builds with the 风险 suffix.
     */
    public final void setLine2Text1(String line2Txt1) {
        if (!StringUtils.isEmpty(line2Txt1))
            this.line2Text1.setText(line2Txt1);
    }

    public final void setLine3Text1(String line3Txt1) {
        if (!StringUtils.isEmpty(line3Txt1))
            this.line3Text1.setText(line3Txt1);
    }

    public final void setLine3Text2(String line3Txt2) {
        if (!StringUtils.isEmpty(line3Txt2))
            this.line3Text2.setText(line3Txt2);
    }


    public final void setName(String name) {
        if (!StringUtils.isEmpty(name))
            this.name.setText(name);
    }

    public final void setCode(String code) {
        if (!StringUtils.isEmpty(code))
            this.code.setText(code);
    }

    /**
     * The fields are assigned only here, after the layout is attached to this view with
     * attachToRoot true, so findViewById finds the inflated children.
     */
    public CalendarListItemView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.product_calendar_list_child_view, this, true);

        this.name = (TextView) findViewById(R.id.name);
        this.code = (TextView) findViewById(R.id.code);
        this.line2Text1 = (TextView) findViewById(R.id.line2_t1);
        this.line2Text2 = (TextView) findViewById(R.id.line2_t2);
        this.line3Text1 = (TextView) findViewById(R.id.line3_t1);
        this.line3Text2 = (TextView) findViewById(R.id.line3_t2);
    }
}
