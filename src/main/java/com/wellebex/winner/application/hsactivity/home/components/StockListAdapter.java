/*
 * Adapter over owner.stocks for the index setting list. Each row shows a stock's code text and
 * quote symbol with a search button. insertItem and removeItem change the shared list and redraw
 * it, and the drag listeners pair them with setSelectedPosition to move items.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.StockPosition;

final class StockListAdapter extends BaseAdapter
{
	final IndexWidgetSetting owner;
	/**
	 * The row at this position is drawn invisible, which leaves a gap during a drag; -1 hides no
	 * row.
	 */
	private int selectedPosition = -1;

	StockListAdapter(IndexWidgetSetting owner)
	{
		this.owner = owner;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View row = this.owner.getLayoutInflater().inflate(R.layout.index_widget_setting_element, parent, false);
		Button searchButton = (Button) row.findViewById(R.id.stock_search);
		// The row position is stored on the button under the R.id.stock_name key so that
		// SearchButtonClickListener can read it back.
		searchButton.setTag(R.id.stock_name, Integer.valueOf(position));
		TextView nameText = (TextView) row.findViewById(R.id.stock_name);
		TextView codeText = (TextView) row.findViewById(R.id.stock_code);
		row.setMinimumHeight(60);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		StockPosition stock = this.owner.stocks.get(position);
		if (stock != null)
		{
			nameText.setText(stock.getStockCode());
			codeText.setText(stock.getQuoteSymbol());
		}
		if (position == this.selectedPosition)
			row.setVisibility(View.INVISIBLE);
		return row;
	}

	public final void setSelectedPosition(int position)
	{
		this.selectedPosition = position;
	}

	public final void insertItem(StockPosition stock, int position)
	{
		this.owner.stocks.add(position, stock);
		notifyDataSetChanged();
	}

	public final void removeItem(StockPosition stock)
	{
		// Removes the first equal element only, so any later duplicates stay in the list.
		this.owner.stocks.remove(stock);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount()
	{
		return this.owner.stocks.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.owner.stocks.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return 0L;
	}
}
