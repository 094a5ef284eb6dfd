/*
 * Serves a prebuilt list of cell views to a grid. A position maps straight to the list index, the
 * item id equals the position, and a null list reads as zero items. getView returns the stored
 * view for the position rather than the recycled convertView.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

/**
 * 下方功能适配器
 */
public final class FunctionGridAdapter extends BaseAdapter {
	private ArrayList<View> views;
	private Context context;
	final FunctionGridView menuView;

	public FunctionGridAdapter(FunctionGridView menuView, Context context,
			ArrayList<View> entityList) {
		super();
		this.menuView = menuView;
		this.views = entityList;
		this.context = context;
	}

	@Override
	public final int getCount() {
		if (views == null) {
			return 0;
		}
		return views.size();
	}

	@Override
	public final Object getItem(int position) {
		return getViewAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new Button(context);
		}
		return getViewAt(position);
	}

	/**
	 * A null list returns null; otherwise the position must be within the list, or ArrayList.get
	 * throws IndexOutOfBoundsException.
	 */
	private View getViewAt(int position) {
		if (views == null) {
			return null;
		}
		return views.get(position);
	}
}
