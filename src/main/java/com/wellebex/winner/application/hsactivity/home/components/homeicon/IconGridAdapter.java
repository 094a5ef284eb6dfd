/*
 * Serves a fixed list of prebuilt icon views to one grid page; a null list counts as empty.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

final class IconGridAdapter extends BaseAdapter {
	
	final HomeIconView owner;
	private List<View> items;
	
	public IconGridAdapter(HomeIconView homeiconview, List<View> list) {
		super();
		owner = homeiconview;
		items = list;
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int i) {
		return items != null ? (View) items.get(i) : null;
	}

	public long getItemId(int i) {
		return (long) i;
	}

	/**
	 * Ignores convertView and returns the stored view, so each position always shows the same
	 * instance and nothing is inflated here.
	 */
	public View getView(int i, View view, ViewGroup viewgroup) {
		return (View) items.get(i);
	}
}
