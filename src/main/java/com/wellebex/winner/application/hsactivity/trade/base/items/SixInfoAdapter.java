/*
 * Groups the rows of a QueryResult under header rows according to the value of one column.
 * setSixColumns walks the result in order and adds a header entry with index -1 whenever the value
 * changes, then one entry per data row. mapPosition turns a list position into a result row index
 * or -1. getView builds a plain TextView for headers and inflates the row layout for data rows.
 * Only adjacent equal values share a header, so equal values that are not adjacent get separate
 * headers.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class SixInfoAdapter extends TradeInfoAdapter
{
    /**
     * Name of the result field whose value decides the grouping.
     */
    protected String column;
    /**
     * Flat list of header and data entries. It is null until setSixColumns receives data, and
     * again after it receives null.
     */
    protected List<ItemEntry> rows;
    private int textColor;
    private float textSize;

    @Override
    public int getCount()
    {
        // Headers are counted along with data rows. Example: the values A, A, B give five entries:
        // header A, row 0, row 1, header B, row 2.
        return rows == null ? 0 : rows.size();
    }

    public SixInfoAdapter(Context context, String col)
    {
        super(context);
        column = col;
        // Header colour and font size are resolved once here and applied to every header in
        // bindSixInfoRow.
        textColor = this.context.getResources().getColor(R.color.black);
        textSize = StringUtils.scaleFont(StringUtils.resolveDimension(R.dimen.font_smaller));
    }

    @Override
    public void setSixColumns(QueryResult data, List<Integer> columns)
    {
        super.setSixColumns(data, columns);
        if (data != null)
        {
            rows = new ArrayList<ItemEntry>();
            String last = null;
            for (int i = 0; i < data.getRowCount(); i += 1)
            {
                data.setIndex(i);
                String curr = data.getString(column);
                // last is null for the first row and also after any row whose value was null. Each
                // such row therefore opens its own header.
                if (last == null)
                {
                    rows.add(new ItemEntry(this, curr, -1));
                    rows.add(new ItemEntry(this, curr, i));
                }
                else if (last.equals(curr))
                {
                    rows.add(new ItemEntry(this, last, i));
                    curr = last;
                }
                else
                {
                    rows.add(new ItemEntry(this, curr, -1));
                    rows.add(new ItemEntry(this, curr, i));
                }
                last = curr;
            }
        }
        else
        {
            rows = null;
        }
    }

    @Override
    public final int mapPosition(int position)
    {
        // Returns -1 for a header entry. rows must be non-null and position in range.
        return rows.get(position).index;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View contentView;
        // A new view is built on every call and the recycled view is never reused, so a header can
        // never be bound into a data-row layout or the reverse.
        if (mapPosition(position) == -1) {
            TextView textView = new TextView(context);
            textView.setBackgroundResource(R.drawable.zixun_datebar);
            contentView = textView;
        } else {
            contentView = View.inflate(context, R.layout.trade_sixinfo_list_item, null);
        }
        bindSixInfoRow(position, contentView);
        return contentView;
    }

    @Override
    protected void bindSixInfoRow(int position, View itemView)
    {
        if (mapPosition(position) == -1) {
            TextView textView = (TextView)itemView;
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            textView.setEnabled(false);
            textView.setClickable(false);
            textView.setFocusable(false);
            textView.setGravity(19);
            // Sets the left padding to 5 and the vertical padding to zero, and keeps the existing
            // right padding.
            textView.setPadding(5, 0, textView.getPaddingRight(), 0);
            textView.setText(rows.get(position).name);
        } else {
            // Data entries go to the parent's binding with the list position unchanged.
            super.bindSixInfoRow(position, itemView);
        }
    }
}
