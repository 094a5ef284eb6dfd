/*
 * Adapter over a list of AhStockPair rows that is replaced as a whole through setItems, which also
 * notifies the list view. Rows are shown as AhItemView instances, reused whenever the list passes
 * one back.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AhListAdapter extends BaseAdapter {

	private List<AhStockPair> items = new ArrayList<AhStockPair>();

	private Context context;

	public AhListAdapter(Context context) {
		this.context = context;
	}

	public final void setItems(List<AhStockPair> list) {
		// Keeps a reference to the caller's list rather than a copy.
		items = list;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();

	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, which the click handlers use to look rows up.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View returnView = null;
		// A recycled view is later cast to AhItemView, which holds because this adapter only
		// creates that type.
		if (convertView != null) {
			returnView = convertView;
		} else {
			returnView = new AhItemView(context);
		}
		((AhItemView) returnView).bind(items.get(position));
		return returnView;
	}

}
