/*
 * Feeds a list view from ChengjiaomingxiView's entries, inflating the tick row layout only for new
 * views and caching its three text views in a TickViewHolder stored as the view's tag.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

final class MingxiAdapter extends BaseAdapter {
	
	final ChengjiaomingxiView view;

	MingxiAdapter(ChengjiaomingxiView view) {
		
		this.view=view;
	}

	
	public final int getCount() {
		// Count and items read the entries list live, so notifyDataSetChanged must follow any
		// change to it.
		return view.entries.size();
	}

	public final Object getItem(int position) {
		return view.entries.get(position);
	}

	
	public final long getItemId(int position) {
		// The position doubles as the row id, so ids shift when entries are inserted ahead of a
		// row.
		return position;
	}

	
	public final View getView(int position, View convertView, ViewGroup parent) {
		TickViewHolder holder = null;
		// A recycled view already carries its holder as its tag, so the view lookups happen only
		// on first inflation.
		if (convertView == null) {
			holder = new TickViewHolder();
			convertView = LayoutInflater.from(view.getContext()).inflate(
					R.layout.quote_tick_items, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_title_time);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_title_price);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tv_title_amount);
			convertView.setTag(holder);
		} else {
			holder = (TickViewHolder) convertView.getTag();
		}
		// A position past the end returns the view without binding new text.
		if(position>=view.entries.size()) {
			System.out.println(view.entries.size()+"    currentpos"+position);
			return convertView;
		}
	
        TickEntry entry=	view.entries .get(position);
		holder.timeView.setText(entry.getTime());
		holder.priceView.setText(entry.getPrice());
		holder.priceView.setTextColor(entry.getAmountColor());
		holder.amountView.setText(entry.getAmount());
		holder.amountView.setTextColor(entry.getPriceColor());
		return convertView;
	}

}
