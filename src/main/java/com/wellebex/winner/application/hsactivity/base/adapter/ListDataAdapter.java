/*
 * Base adapter backed by a plain List: count and item lookup come from the list, and subclasses
 * supply getView.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**<p>用于显示列表的适配器。</p>
 * <p>列表的每一个行显示的内容，可以使用继承的方法实现。</p>
 * */

public abstract class ListDataAdapter extends BaseAdapter {
	
	protected Context context;
	private List<? extends Object> 	items;
	
	public ListDataAdapter(Context aContext) {
		context = aContext;
	}
	
	/**
	 * Does not notify the list; the caller must call notifyDataSetChanged.
	 */
	public final void setItems( List<? extends Object> items) {
		this.items = items;
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	@Override
	public Object getItem(int position) {
		// Out-of-range positions throw as List.get does.
		return items == null ? null : items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

}
