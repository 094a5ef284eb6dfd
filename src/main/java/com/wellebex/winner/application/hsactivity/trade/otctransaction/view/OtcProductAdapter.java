/*
 * Binds an OTC product list to the rows of one ResponsePacket. Every call moves the packet's row
 * cursor with setRowIndex before reading columns. getView inflates the row layout once, caches its
 * views in an OtcProductViewHolder kept as the view's tag, and then fills the name, rate, minimum
 * share, dates and trade label from the current row. The trade label gets a new
 * OtcBuyButtonListener on each bind, carrying the position and the en_allow_busin flags. setData
 * swaps in another packet and asks the list to redraw.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public final class OtcProductAdapter extends BaseAdapter
{
	/**
	 * context is used to inflate rows and, through OtcBuyButtonListener, to open screens. That
	 * listener also reads data directly, so both fields are shared with it.
	 */
	Context context;
	ResponsePacket data;

	public OtcProductAdapter(Context context, ResponsePacket data)
	{
		this.context = context;
		this.data = data;
	}

	public final int getCount()
	{
		return this.data.getRowCount();
	}

	/**
	 * Returns the shared packet itself, positioned at the row, not a separate row object. A later
	 * setRowIndex by any caller changes what the returned reference reads.
	 */
	public final Object getItem(int position)
	{
		this.data.setRowIndex(position);
		return this.data;
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final void setData(ResponsePacket data)
	{
		this.data = data;
		notifyDataSetChanged();
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		this.data.setRowIndex(position);
		OtcProductViewHolder holder;
		// Recycled views already carry their holder as the tag, so the findViewById lookups run
		// only when a row is first inflated.
		if (convertView == null)
		{
			holder = new OtcProductViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.otc_list_item, null);
			holder.nameView = ((TextView)convertView.findViewById(R.id.otc_list_tile));
			holder.percentView = ((TextView)convertView.findViewById(R.id.otc_list_precent));
			holder.moneyView = ((TextView)convertView.findViewById(R.id.otc_list_money));
			holder.remainView = ((TextView)convertView.findViewById(R.id.otc_remain_money));
			holder.startTimeView = ((TextView)convertView.findViewById(R.id.otc_list_starttime));
			holder.endTimeView = ((TextView)convertView.findViewById(R.id.otc_list_endtime));
			holder.codeView = ((TextView)convertView.findViewById(R.id.otc_list_code));
			holder.tradeText = ((TextView)convertView.findViewById(R.id.otc_list_trade_tv));
			holder.tradeIcon = ((ImageView)convertView.findViewById(R.id.otc_list_trade_iv));
			convertView.setTag(holder);
		}
		else
		{
			holder = (OtcProductViewHolder)convertView.getTag();
		}

		holder.codeView.setText(this.data.getString("prod_code"));

		String name = data.getString("prod_name");
		String precent = "";
		String startTime = "\u5f00\u59cb\u65e5:" + data.getString("ipo_begin_date");
		String endTime = "";
		String money = data.getString("min_share");

		System.out.println("prodrisk_level_name......" + data.getString("prodrisk_level_name"));
		// When income_type is "1", the rate text is the formatted prodpre_ratio plus a percent
		// sign and the second line shows ipo_end_date. When it is "3", the rate text is nav and
		// the second line shows prodrisk_level_name. Any other value leaves both texts empty.
		if (data.getString("income_type").equals("1"))
		{
			precent = StringUtils.formatRatio(data.getString("prodpre_ratio")) + "%";
			endTime = "\u7ed3\u675f\u65e5:" + data.getString("ipo_end_date");
		}
		else if (data.getString("income_type").equals("3"))
		{
			precent = data.getString("nav");
			endTime = "\u98ce\u9669\u7b49\u7ea7:" + data.getString("prodrisk_level_name");
		}

		holder.nameView.setText(name);
		holder.percentView.setText(precent);
		holder.moneyView.setText(StringUtils.formatShareAmount(money) + "\u8d77\u8d2d");
		holder.remainView.setText("\u5269\u4f59\u53ef\u6295");
		holder.startTimeView.setText(startTime);
		holder.endTimeView.setText(endTime);

		String busiFlag = data.getString("en_allow_busin");

		// Index 4 of the flag string wins over index 2, matching OtcBuyButtonListener. Both cases
		// use the same drawable and differ only in label text. With neither flag set, the label
		// and icon are cleared, so a recycled view does not keep the previous row's button.
		if ('T' == busiFlag.charAt(4))
		{
			holder.tradeIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.otc_trans_cjmr));
			holder.tradeText.setText("\u8ba4\u8d2d");
		}
		else if ('T' == busiFlag.charAt(2))
		{
			holder.tradeIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.otc_trans_cjmr));
			holder.tradeText.setText("\u7533\u8d2d");
		}
		else
		{
			holder.tradeText.setText("");
			holder.tradeIcon.setImageDrawable(null);
		}

		// A new listener is attached on every bind, so a recycled view never keeps the position
		// and flags of the row it showed before.
		holder.tradeText.setOnClickListener(new OtcBuyButtonListener(this, position, busiFlag));

		return convertView;
	}
}
