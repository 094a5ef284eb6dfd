/*
 * List adapter over HomeMessageListView's messageData. It reads each row through the data object's
 * shared row cursor. Each getItem or getView call moves that cursor to the requested index, so the
 * object reflects whichever row was asked for last. A null messageData gives an empty list.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

final class HomeMessageAdapter extends BaseAdapter {
	
	final HomeMessageListView view;

	HomeMessageAdapter(HomeMessageListView view) {
		this.view = view;
	}

	@Override
	public final int getCount() {
		return view.messageData == null ? 0 : view.messageData.getRowCount();
	}

	@Override
	public final Object getItem(int index) {
		if (view.messageData == null) {
			return null;
		}
		view.messageData.setRowIndex(index);
		// The same object is returned for every index, so a caller must read it before another row
		// is selected.
		return view.messageData;
	}
	
	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(view.getContext(), R.layout.info_list_item, null);
			// A new row fills the parent's width and is 48dp tall; its 5-unit padding is in raw
			// pixels, not dp.
			convertView.setLayoutParams(
					new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					StringUtils.dpToPx(48.0F)));
			convertView.setPadding(5, 5, 5, 5);
		}
		TextView textView = (TextView)convertView.findViewById(R.id.info_text);
		if (view.messageData != null) {
			view.messageData.setRowIndex(index);
			textView.setText(view.messageData.getPushMsgTitle());
			switch(view.messageData.getPushReceiptStatus()) {
			case "0":
			default:
				break;
			}
		} else {
			// Blank text keeps a recycled row from showing an old title when there is no data.
			textView.setText("");
		}
		return convertView;
	}
	
}
