package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.StockPosition;

/**
 * Adapter over owner.stocks for the index settings list; selectedPosition -1 means no row is
 * hidden.
 */
final class StockListAdapter extends BaseAdapter
{
	final IndexWidgetSetting owner;
	private int selectedPosition = -1;

	StockListAdapter(IndexWidgetSetting owner)
	{
		this.owner = owner;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		// A new row is inflated on every call; convertView is never reused.
		View localView = this.owner.getLayoutInflater().inflate(R.layout.index_widget_setting_element, paramViewGroup, false);
		Button localButton = (Button) localView.findViewById(R.id.stock_search);
		// The row index is stored under key R.id.stock_name; SearchButtonClickListener reads it
		// back from that key.
		localButton.setTag(R.id.stock_name, Integer.valueOf(paramInt));
		TextView localTextView1 = (TextView) localView.findViewById(R.id.stock_name);
		TextView localTextView2 = (TextView) localView.findViewById(R.id.stock_code);
		localView.setMinimumHeight(60);
		localButton.setOnClickListener(new SearchButtonClickListener(this));
		StockPosition localStockPosition = (StockPosition) this.owner.stocks.get(paramInt);
		// Null entries are allowed and leave the row text empty.
		if (localStockPosition != null)
		{
			localTextView1.setText(localStockPosition.getStockCode());
			localTextView2.setText(localStockPosition.getQuoteSymbol());
		}
		// INVISIBLE rather than GONE, so the hidden row still takes up its space.
		if (paramInt == this.selectedPosition)
			localView.setVisibility(4);
		return localView;
	}

	public final void setSelectedPosition(int paramInt)
	{
		this.selectedPosition = paramInt;
	}

	public final void insertItem(StockPosition paramStockPosition, int paramInt)
	{
		this.owner.stocks.add(paramInt, paramStockPosition);
		notifyDataSetChanged();
	}

	public final void removeItem(StockPosition paramStockPosition)
	{
		this.owner.stocks.remove(paramStockPosition);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount()
	{
		return this.owner.stocks.size();
	}

	@Override
	public final Object getItem(int paramInt)
	{
		return this.owner.stocks.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt)
	{
		// Every row reports id 0, so row ids do not identify items.
		return 0L;
	}
}
