/*
 * Extends the date-grouped list with its own date label and row layout. Header entries are drawn
 * by the parent. Data rows inflate a calendar layout and show the row's reason and out_balance
 * values.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

public final class CalendarItemAdapter extends DateGroupAdapter {
    public CalendarItemAdapter(Context context, String column) {
        super(context, column);
    }

    @Override
    protected final String getDateLabel() {
        return "预估到期日";
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        // -1 is the index that DateGroupAdapter gives to group header entries, so those rows use
        // the parent's view.
        if (mapPosition(position) == -1) {
            return super.getView(position, convertView, viewGroup);
        }
        // A new view is inflated on every call and convertView is not reused.
        View itemView = View.inflate(this.context, R.layout.repurchase_calendar_list_item, null);
        bindSixInfoRow(position, itemView);
        return itemView;
    }

    @Override
    protected final void bindSixInfoRow(int position, View view) {
        if (mapPosition(position) == -1) {
            super.bindSixInfoRow(position, view);
            return;
        }
        // Only slots 0 and 2 of the six-slot array are filled; the other slots stay null.
        TextView[] textViewArr = new TextView[6];
        textViewArr[0] = (TextView) view.findViewById(R.id.tv0);
        textViewArr[2] = (TextView) view.findViewById(R.id.tv2);
        if (this.queryResult != null) {
            // The mapped position is the query row index, so the shared cursor is moved there
            // before the two columns are read.
            this.queryResult.setIndex(mapPosition(position));
            textViewArr[2].setText(this.queryResult.getString("out_balance"));
            textViewArr[0].setText(this.queryResult.getString("reason"));
        }
    }
}
