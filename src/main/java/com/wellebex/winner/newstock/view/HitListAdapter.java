/*
 * Adapter that shows a list of IpoStockInfo items, giving each row the item's name and code, and
 * inflates rows with the owning dialog's context. It reuses recycled rows through a view holder
 * kept in each row's tag.
 */
package com.wellebex.winner.newstock.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

import java.util.ArrayList;

final class HitListAdapter extends BaseAdapter {
    ArrayList<IpoStockInfo> items;
    final HitDialog dialog;

    public HitListAdapter(HitDialog dialog, ArrayList<IpoStockInfo> arrayList) {
        this.dialog = dialog;
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position is used as the id, so ids do not stay with an item if the list is
        // reordered.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HitListViewHolder viewHolder;
        View rowView;
        // A recycled row already carries its HitListViewHolder in the tag, so only new rows pay
        // for inflation and view lookup; inflate gets a null parent because the ListView attaches
        // the row itself.
        if (convertView == null) {
            View inflate = View.inflate(this.dialog.mContext, R.layout.simple_list_custome_item, null);
            viewHolder = new HitListViewHolder(inflate);
            inflate.setTag(viewHolder);
            rowView = inflate;
        } else {
            viewHolder = (HitListViewHolder) convertView.getTag();
            rowView = convertView;
        }
        viewHolder.stockNameTv.setText(this.items.get(position).getName());
        viewHolder.stockCodeTv.setText(this.items.get(position).getCode());
        return rowView;
    }
}
