/*
 * Adapter that backs the futures list with listView.stockCodes. The count is the array length,
 * each item is its string, the id is the position, and each row shows the string in futures_name.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

final class FuturesListAdapter extends BaseAdapter {

	private final FuturesListView listView;
	
	FuturesListAdapter(FuturesListView view) {
		listView = view;
	}
	
	@Override
	public final int getCount() {
		return listView.stockCodes.length;
	}

	@Override
	public final Object getItem(int position) {
		return listView.stockCodes[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the passed convertView is replaced. With a null
		// parent, the row's root layout params are not taken from the list.
		convertView = LayoutInflater.from(listView.context3).inflate(
				R.layout.futures_list_item, null);
		((TextView) convertView.findViewById(R.id.futures_name))
				.setText(listView.stockCodes[position]);
		return convertView;
	}

}
