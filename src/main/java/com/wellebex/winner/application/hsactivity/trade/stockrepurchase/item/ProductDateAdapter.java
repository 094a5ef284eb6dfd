/*
 * Product list variant that shows each row's srp_kind_name together with a day range built from
 * down_limit_date and up_limit_date; values 7 and 90, for example, read "7-90天". Data handling is
 * inherited, and the rate is not shown.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

/**
 * 个人约定购回产品列表
 */
public final class ProductDateAdapter extends BaseProductAdapter {

	public ProductDateAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.repurchase_product_list_item, null);
		}
		TextView tv1 = (TextView) convertView.findViewById(R.id.name);
		TextView tv2 = (TextView) convertView.findViewById(R.id.date);
		data.setRowIndex(index);
		tv1.setText(data.getString("srp_kind_name"));
		tv2.setText((data.getString("down_limit_date") + "-" + data
				.getString("up_limit_date"))
				+ "天");

		return convertView;
	}

}
