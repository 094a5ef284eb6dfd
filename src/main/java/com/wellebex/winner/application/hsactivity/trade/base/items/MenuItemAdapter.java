/*
 * List adapter that shows the caption of each TradeMenuItem, one row per item, from an internal
 * copy of the list. It inflates the menu item layout for new rows and reuses rows the list passes
 * back.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

/**
 * 菜单项列表适配器。 用于显示菜单项文字的列表。
 */
public final class MenuItemAdapter extends BaseAdapter {
	private ArrayList<TradeMenuItem> items = new ArrayList<TradeMenuItem>();
	private Context context;
	
	public MenuItemAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Replaces the contents with a copy of the given list, and null leaves the list empty.
	 * Observers are not notified here, so callers must refresh a list that is already shown.
	 */
	public final void setItems(ArrayList<TradeMenuItem> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
	}
	
	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return items == null ? null : items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		// Row ids are positions, so they do not stay tied to an item across setItems calls.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.winner_trade_main_menu_item, null);
		}
		TextView txt = (TextView) convertView.findViewById(R.id.text);
		TradeMenuItem item = items.get(position);
		// A null entry shows as an empty row.
		txt.setText(item != null ? item.caption : "");
		return convertView;
	}
	
}
