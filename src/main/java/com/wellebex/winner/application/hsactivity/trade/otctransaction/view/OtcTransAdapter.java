/*
 * Binds a list of OTC transfer entries from one ResponsePacket. Each row shows the product code,
 * entrust price, whole-number amount, formatted income ratio and type name. Depending on
 * trans_type, a row shows either a buy area or a sell area, and the visible area carries the row
 * position as its tag. One OtcTransItemListener, created with the adapter, serves all these areas
 * and uses that tag to find its row in the shared packet.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public final class OtcTransAdapter extends BaseAdapter
{
	Context context;
	ResponsePacket data;

	/**
	 * One listener instance serves every row. It tells rows apart only by the position tag that
	 * getView sets on the visible area.
	 */
	View.OnClickListener clickListener = new OtcTransItemListener(this);

	public OtcTransAdapter(Context context, ResponsePacket data)
	{
		this.context = context;
		this.data = data;
	}

	public final int getCount()
	{
		return this.data.getRowCount();
	}

	public final Object getItem(int position)
	{
		this.data.setRowIndex(position);
		return null;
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
		// Moves the packet's shared cursor so the getString calls below read this row.
		this.data.setRowIndex(position);
		ItemHolder holder;
		if (convertView == null)
		{
			holder = new ItemHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.otc_trans_list_view, null);
			holder.codeText = ((TextView)convertView.findViewById(R.id.otc_code));
			holder.priceText = ((TextView)convertView.findViewById(R.id.otc_price));
			holder.amountText = ((TextView)convertView.findViewById(R.id.otc_amount));
			holder.radioText = ((TextView)convertView.findViewById(R.id.otc_radio));
			holder.typeText = ((TextView)convertView.findViewById(R.id.otc_type));
			holder.buyLayout = ((LinearLayout)convertView.findViewById(R.id.otc_trans_cjmr));
			holder.buyLayout.setOnClickListener(this.clickListener);
			holder.sellLayout = ((LinearLayout)convertView.findViewById(R.id.otc_trans_cjmc));
			holder.sellLayout.setOnClickListener(this.clickListener);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemHolder)convertView.getTag();
		}
		
		// OB shows only the sell area and OS only the buy area, and only the visible area receives
		// the position tag. Any other trans_type changes neither visibility nor tag, so a recycled
		// view keeps what its previous row set.
		if(data.getString("trans_type").equals("OB"))
		{
			holder.sellLayout.setVisibility(View.VISIBLE);
			holder.sellLayout.setTag(position);
			holder.buyLayout.setVisibility(View.GONE);
		}
		else if(data.getString("trans_type").equals("OS"))
		{
			holder.buyLayout.setVisibility(View.VISIBLE);
			holder.buyLayout.setTag(position);
			holder.sellLayout.setVisibility(View.GONE);
		}
		

		holder.codeText.setText(this.data.getString("prod_code"));
		
		// 价格
		holder.priceText.setText(data.getString("entrust_price"));
		
		// The amount is parsed as a double and cast to int, which drops the fraction. For example,
		// "1500.75" displays as 1500. An empty value shows "--", and a non-numeric one throws
		// NumberFormatException.
		if(!TextUtils.isEmpty(data.getString("entrust_amount")))
		{
			double amount = Double.parseDouble(data.getString("entrust_amount"));
			
			holder.amountText.setText(String.valueOf((int)amount));
		}
		else
		{
			holder.amountText.setText("--");
		}
		// An empty ratio shows "--". Otherwise the value goes through formatDecimal with 2 as the
		// second argument and gets a percent sign appended.
		if(!TextUtils.isEmpty(data.getString("income_ratio")))
		{
			holder.radioText.setText(StringUtils.formatDecimal(data.getString("income_ratio"),2)+"%");
		}
		else
		{
			holder.radioText.setText("--");
		}
		holder.typeText.setText(data.getString("trans_type_name"));

		return convertView;
	}
}
