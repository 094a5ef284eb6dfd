/*
 * Feeds the reservation list from a ClientInfoResponse. Each row moves the response to its record,
 * shows the date with hyphens removed and the reserve balance, and gives its change and cancel
 * buttons listeners that carry that date. Drawing a row also writes its stock code into the
 * activity's fundCode, which the request listeners read.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.trade.message.ClientInfoResponse;
import com.wellebex.winner.trades.R;

final class ReserveWithdrawAdapter extends BaseAdapter {

	final ReserveWithdrawActivity activity;
	ClientInfoResponse clientInfo;

	public ReserveWithdrawAdapter(ReserveWithdrawActivity activity,
			ClientInfoResponse stockMarketBuyResponse) {
		this.activity = activity;
		this.clientInfo = stockMarketBuyResponse;
	}

	@Override
	public int getCount() {
		return clientInfo.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read from the response's current record, so no item object is returned.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and their buttons get fresh listeners below that replace the
		// previous row's date.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(activity);
			convertView = mInflater.inflate(
					R.layout.reserve_withdraw_item_view, null);
		}
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_date);
		TextView tvBalance = (TextView) convertView
				.findViewById(R.id.tv_balance);
		Button btnChange = (Button) convertView.findViewById(R.id.btn_change);
		Button btnCancel = (Button) convertView.findViewById(R.id.btn_cancel);

		// The response works as a cursor, so selecting the position first makes the getters below
		// read this row.
		clientInfo.selectItem(position);

		String balance = clientInfo.getReserveBalance();
		String time = clientInfo.getValidDate();
		activity.fundCode = clientInfo.getStockCode();
		// Joins the pieces, so "ab-cd-ef" becomes "abcdef"; text with no hyphen stays the same.
		String[] temp = time.split("-");
		String finalTime = "";
		for (int i = 0; i < temp.length; i++) {
			finalTime += temp[i];
		}
		tvTime.setText(finalTime);
		tvBalance.setText(balance);
		// 变更点击事件监听器
		btnChange.setOnClickListener(new ReserveChangeClickListener(activity,
				finalTime));
		// 取消点击事件监听器
		btnCancel.setOnClickListener(new ReserveCancelClickListener(activity,
				finalTime));

		return convertView;
	}

}
