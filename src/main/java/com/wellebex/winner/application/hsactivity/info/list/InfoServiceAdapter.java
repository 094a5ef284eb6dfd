/*
 * Supplies a list view with one InfoServiceItemView for each InfoNode in items, copying the node's
 * title, service number, children and code into the row. Until setItems is called, or after it is
 * given null, the count is 0.
 */
package com.wellebex.winner.application.hsactivity.info.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;

import java.util.ArrayList;

/**
 * 资讯适配器
 */
public final class InfoServiceAdapter extends BaseAdapter {
	private ArrayList<InfoNode> items;
	private Context context;

	public final void setItems(ArrayList<InfoNode> items) {
		this.items = items;
	}

	public InfoServiceAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 获取总数
	 */
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if (items != null && position >= 0 && position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
	}

	/**
	 * 获取item的id
	 */
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when items is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View viewItem = null;
		// A null list or an out-of-range position returns a null view.
		if (position >= 0 && items != null && position < items.size()) {
			if (convertView == null) {
				// A recycled view is reused as it is and cast to InfoServiceItemView, so this
				// adapter expects only rows it created itself.
				viewItem = new InfoServiceItemView(context);
			} else {
				viewItem = convertView;
			}
			// 设置数据
			((InfoServiceItemView) viewItem).setName(items.get(position).getTitle());
			((InfoServiceItemView) viewItem).setCode(items.get(position).getService());
			((InfoServiceItemView) viewItem).setChildren(items.get(position).getChildren());
			((InfoServiceItemView) viewItem).setExtra(items.get(position).getCode());
		}
		return viewItem;
	}
}
