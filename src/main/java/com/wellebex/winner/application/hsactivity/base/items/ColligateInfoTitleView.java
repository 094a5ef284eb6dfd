/*
 * Row view that inflates a layout holding a title, a date and a new-mark text view, which the
 * adapter fills with summary, date and title. setDate shows the mark only when the date string
 * equals AppContext's current value, using plain string equality. A null title or date leaves the
 * earlier text in place.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;

public class ColligateInfoTitleView extends BaseListItemView {

    /**
     * Only stored; nothing in this class displays it.
     */
    private String summary = "";
    private TextView titleView;
    protected TextView dateView;
    private String tag;

    // 标识是否是最新公告
    public TextView newMarkView;
    private String date;

    public ColligateInfoTitleView(Context context) {
        super(context);
        LayoutInflater inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        inflator.inflate(R.layout.info_list_item_xxdl, this, true);
        titleView = (TextView) findViewById(R.id.info_text);
        dateView = (TextView) findViewById(R.id.info_date);
        newMarkView = (TextView) findViewById(R.id.infonewIv);
        // The title starts white; setTextColor or setTextColorRes replace that colour.
        titleView.setTextColor(Color.WHITE);
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setTitle(String title) {
        if (title != null) {
            this.title = title;
            titleView.setText(title);
        }
    }

    public final void setDate(String date) {
        if (date != null) {
            dateView.setText(date);
            this.date = date;
            
            String currentValue = AppContext.getInstance().getCurrentValue();
            // The match must be exact: equal strings show the mark, and any other difference,
            // including formatting, hides it with GONE.
            if (date.equals(currentValue)) {
            	newMarkView.setVisibility(View.VISIBLE);
            } else {
            	newMarkView.setVisibility(View.GONE);
            }
        }
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTextColor(int c) {
        titleView.setTextColor(c);
    }

    private String title;

    public final void setTextColorRes(int colorId) {
        // colorId must be a colour resource; Resources.getColor throws NotFoundException for an
        // unknown id.
        titleView.setTextColor(getResources().getColor(colorId));
    }

}
