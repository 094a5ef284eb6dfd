/*
 * Row view for a query-result list that lays out eight values across three lines. setData points
 * the shared QueryResult at the given row and fills the eight text views from its display columns.
 * bindExtra then picks a text color from column 1, and setData applies that color to all eight
 * views. Because the row index is set on the shared result in place, the order setRowIndex,
 * bindTextViews, bindExtra matters.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

public class EightInfoViewIncome extends SixInfoViewIncome {

    protected TextView[] valueViews;

    @Override
    protected final void bindExtra(QueryResult result) {
        super.bindExtra(result);
        // This runs after the parent's bindExtra, so the color taken from column 1 replaces any
        // textColor the parent set.
        textColor = resolveColor(result, 1);
    }

    public EightInfoViewIncome(Context context) {
        super(context);
    }

    @Override
    protected final void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trade_eightinfo_list_item, this, true);

        // There are eight slots, matching tv0 to tv7 in the layout; bindTextViews fills at most
        // this many.
        valueViews = new TextView[8];

        firstLine = (LinearLayout) findViewById(R.id.eightinfo_firstlinear);
        secondLine = (LinearLayout) findViewById(R.id.eightinfo_secondlinear);
        thirdLine = (LinearLayout) findViewById(R.id.eightinfo_thirdlinear);

        valueViews[0] = (TextView) findViewById(R.id.tv0);
        valueViews[1] = (TextView) findViewById(R.id.tv1);
        valueViews[2] = (TextView) findViewById(R.id.tv2);
        valueViews[3] = (TextView) findViewById(R.id.tv3);
        valueViews[4] = (TextView) findViewById(R.id.tv4);
        valueViews[5] = (TextView) findViewById(R.id.tv5);
        valueViews[6] = (TextView) findViewById(R.id.tv6);
        valueViews[7] = (TextView) findViewById(R.id.tv7);
    }


    @Override
    public final void setData(ResponsePacket event, int index) {
        this.dataSet = event;
        position = index;

        // 绑定其它数据.
        QueryResult result = (QueryResult) this.dataSet;
        // Moves the shared result's cursor so that getColumnValue reads this row.
        result.setRowIndex(index);

        bindTextViews(result, valueViews);
        bindExtra(result);
        for (TextView textview : valueViews) {
            textview.setTextColor(textColor);
        }

    }

    @Override
    public final void bindTextViews(QueryResult result, TextView[] views) {
        int[] indexes = result.getDisplayColumnIndexes();
        // The loop stops at the shorter of the views and the display columns. With five display
        // columns, views 5 to 7 keep their previous text.
        for (int x = 0; x < views.length && x < indexes.length; x++) {
            String value = result.getColumnValue(indexes[x]);
            value = StringUtils.formatValue(value).trim();
            if (value != null) {
                value = value.trim();
                views[x].setText(value);
            }
            // 第二列不是代码时使用较大字号
            if (x == 1) {
                String fname = result.getColumnName(indexes[x]);
                if (fname != null && !fname.endsWith("码")) {
                    views[x].setTextSize(2, 16);
                }
            }

        }
    }

}
