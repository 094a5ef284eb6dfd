/*
 * Binds a list of GridItem records to recycled icon-and-title cells, with one cell for each list
 * entry. Each cell's tag is set to its item's url, so a click handler can read that url back from
 * the view.
 */
package com.wellebex.winner.application.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

import java.util.ArrayList;

final class GridItemAdapter extends BaseAdapter {

	private ArrayList<GridItem> items;
	
	final AEStyle style;
	
	public GridItemAdapter(AEStyle style, ArrayList<GridItem> items) {
		this.style = style;
		this.items = items;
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View layout = convertView;
		// A recycled view is reused as it is; a new layout is inflated only when the list passes
		// none.
		if (layout == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// With a null root, the layout_ attributes on the XML root are not applied until the
			// parent adds the view.
			layout = inflater.inflate(R.layout.image_and_title_view, null);
		}
		ImageView iv = (ImageView)layout.findViewById(R.id.iv);
		TextView tv = (TextView)layout.findViewById(R.id.tv);
		TextView detail = (TextView)layout.findViewById(R.id.detail);
		GridItem item = items.get(position);
		iv.setImageResource(item.iconRes);
		tv.setText(item.titleRes);
		// detail is an int, so setText treats it as a string resource id, not a number to print.
		detail.setText(item.detail);
		layout.setTag(item.url);
		return layout;
	}

}
