/*
 * Adapter that shows each row of a ResponsePacket as a product item with its srp_kind_name and its
 * srp_interest_ratio followed by a percent sign. The packet is handed in through setData, and
 * every read first moves the packet's single row cursor to the wanted row.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.trades.R;

public class BaseProductAdapter extends BaseAdapter {
	protected Context context;
	protected ResponsePacket data;

	public BaseProductAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// With no data set the count is 0, so the list asks getView for no rows while data is
		// null.
		return data == null ? 0 : data.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		if (data == null) {
			return null;
		}
		// Every position returns the same packet object, only moved to that row, so a caller must
		// read it before anything else moves the cursor.
		data.setRowIndex(position);
		return data;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertview, ViewGroup parent) {
		if (convertview == null) {
			convertview = View.inflate(context,
					R.layout.repurchase_product_list_item, null);
		}
		TextView tv1 = (TextView) convertview.findViewById(R.id.name);
		TextView tv2 = (TextView) convertview.findViewById(R.id.rate);
		// The cursor must be set before the getString calls because the packet reads fields from
		// its current row.
		data.setRowIndex(index);
		tv1.setText(data.getString("srp_kind_name"));
		tv2.setText(data.getString("srp_interest_ratio") + "%");
		tv2.getPaint().setFakeBoldText(true);

		return convertview;
	}

	public final void setData(ResponsePacket data) {
		this.data = data;
	}
}
