/*
 * Supplies rows for the sector list of a ColligateStockInfoView, reading each row's values from
 * the view's shared ddxResponse cursor. Positions below the response size get a filled row,
 * position 5 gets a button row that opens the sector screen, and any other position gets an empty
 * placeholder. A filled row moves the cursor with setIndex before building its cells, so the cells
 * describe that row, and its holder is recorded in relationMap under its position.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.adapter.QuoteField;
import com.wellebex.winner.helper.QuoteCells;

final class BlockListAdapter extends BaseAdapter {
    final ColligateStockInfoView view;

    BlockListAdapter(ColligateStockInfoView view) {
        this.view = view;
    }

    @Override
    public final int getCount() {
        // Six rows are reported whenever the response holds any record, and none when it is null
        // or empty; with three records, positions 0 to 2 are filled, 3 and 4 are placeholders and
        // 5 is the button row.
        return this.view.ddxResponse != null && this.view.ddxResponse.size2() != 0 ? 6 : 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BlockItemHolder holder;
        if (position == 5) {
            // Only a freshly inflated button row gets the click listener; a recycled view is
            // returned as it is.
            if (convertView == null) {
                convertView = View.inflate(this.view.getContext(), R.layout.quote_more_block_item_last, null);
                ((Button) convertView.findViewById(R.id.BT_look_more_block)).setOnClickListener(new BlockLookMoreClickListener(this));
            }
        } else if (position >= this.view.ddxResponse.size2()) {
            if (convertView == null) {
                convertView = View.inflate(this.view.getContext(), R.layout.quote_more_block_item_empty, null);
            }
        } else {
            // A recycled view whose tag is not a BlockItemHolder was built as a button or
            // placeholder row, so a new filled row is inflated in its place.
            if (convertView == null || !(convertView.getTag() instanceof BlockItemHolder)) {
                holder = new BlockItemHolder(this.view);
                convertView = View.inflate(this.view.getContext(), R.layout.quote_more_block_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.block_name);
                holder.percentView = (TextView) convertView.findViewById(R.id.block_percent);
                holder.leadNameView = (TextView) convertView.findViewById(R.id.lead_stock_name);
                holder.leadValueView = (TextView) convertView.findViewById(R.id.lead_stock_value);
                holder.leadPercentView = (TextView) convertView.findViewById(R.id.lead_stock_percent);
                convertView.setTag(holder);
            } else {
                holder = (BlockItemHolder) convertView.getTag();
            }
            // The cursor must point at this row before buildCells reads it; fields 0, 1, 2 and 4
            // then feed the name, percent, lead name and lead percent views.
            this.view.ddxResponse.setIndex(position);
            this.view.relationMap.put(position, holder);
            QuoteField[] fields = QuoteCells.buildCells(this.view.ddxResponse, this.view.valueBytes);
            holder.nameView.setText(fields[0].getText());
            String sign = fields[1].getText();
            // Values without a leading minus get an explicit plus sign, so "1.20" shows as "+1.20"
            // while "-0.50" stays as it is.
            if (!sign.startsWith("-")) {
                sign = "+" + sign;
            }
            holder.percentView.setText(sign);
            // Only the sector percent takes the cell's color; the lead views keep the colors from
            // their layout.
            holder.percentView.setTextColor(fields[1].getColor());
            holder.leadNameView.setText(fields[2].getText());
            String stockPercent = fields[4].getText();
            if (!stockPercent.startsWith("-")) {
                stockPercent = "+" + stockPercent;
            }
            holder.leadPercentView.setText(stockPercent);
        }
        return convertView;
    }
}
