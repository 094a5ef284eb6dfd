/*
 * Row view for a stock news list, inflated from message_list_item. setData shows the packet's
 * vc_title as content and its l_send_time as a formatted time. When the first eight characters of
 * l_send_date equal today's date from StringUtils.formatDate, the infonew_btn drawable is placed
 * above the date; otherwise the date's compound drawables are cleared.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.helper.StringUtils;

import java.util.Calendar;

public class MyStockInfoItemView extends DataSetTableView {
    private TextView contentView;
    private TextView dateView;
    private int textColor;

    public MyStockInfoItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.message_list_item, this);
        this.contentView = (TextView) findViewById(R.id.message_content);
        // -1 as an ARGB int is opaque white. setData replaces it only when textColor is nonzero,
        // so 0 means no override.
        this.contentView.setTextColor(-1);
        this.dateView = (TextView) findViewById(R.id.message_date);
    }

    @Override
    public final void setData(ResponsePacket responsePacket, int i) {
        super.setData(responsePacket, i);
        this.contentView.setText(responsePacket.getString("vc_title"));
        String string = responsePacket.getString("l_send_time");
        String substring = responsePacket.getString("l_send_date").substring(0, 8);
        String formatDate = StringUtils.formatDate(Calendar.getInstance());
        if (!StringUtils.isEmpty(substring) && substring.equals(formatDate)) {
            Drawable drawable = getResources().getDrawable(R.drawable.infonew_btn);
            this.dateView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            this.dateView.setCompoundDrawables(null, null, null, null);
        }
        this.dateView.setText(StringUtils.formatTime(string));
        if (this.textColor != 0) {
            this.contentView.setTextColor(this.textColor);
        }
    }
}
