/*
 * List adapter that shows each TradeItem's name in a single text view.
 */
package com.wellebex.winner.trade.query;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.adapter.ListDataAdapter;
import com.wellebex.winner.trade.model.TradeItem;
import com.wellebex.winner.trades.R;

public final class TradeQueryListAdapter extends ListDataAdapter {
	
	public TradeQueryListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		// Rows are inflated only when no recycled view is given; a recycled row only has its text
		// replaced.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.trade_query_listview_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.text);
		// Each item in this adapter must be a TradeItem, or the cast fails.
		TradeItem item = (TradeItem) getItem(position);
		tv.setText(item.getName());
		return convertView;
	}

}
