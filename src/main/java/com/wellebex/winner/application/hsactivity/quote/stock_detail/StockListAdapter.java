/*
 * Feeds the related-stock list from the activity's quoteSnapshot, building one row per record with
 * name, code, price and one more column that depends on the selected tab. The snapshot has a
 * single cursor, so every read first moves it with setIndex; getItem, getView and
 * StockListItemClickListener all move that same cursor.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.adapter.QuoteField;
import com.wellebex.winner.helper.QuoteCells;

final class StockListAdapter extends BaseAdapter {
	final StockDetailActivity			activity;
	/**
	 * Column codes handed to QuoteCells.buildCells; getView reads the resulting cells by index 0
	 * to 6.
	 */
	private byte[]						columnTypes	= {
			0,
			1,
			2,
			4,
			7,
			12,
			13											};

	StockListAdapter( StockDetailActivity activity ){
		this.activity = activity;
	}

	@Override
	public final int getCount(){
		// No snapshot yet means an empty list.
		return this.activity.quoteSnapshot != null ? this.activity.quoteSnapshot.size2() : 0;
	}

	@Override
	public final Object getItem( int position ){
		this.activity.quoteSnapshot.setIndex( position );
		return this.activity.quoteSnapshot.getCurrentRecord();
	}

	@Override
	public final long getItemId( int position ){
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent ){
		StockItemViewHolder itemHolder;
		// A row is inflated only once, with its four text views cached in a StockItemViewHolder
		// kept as the view's tag; recycled rows reuse that holder.
		if( convertView == null ){
			itemHolder = new StockItemViewHolder( this.activity );
			convertView = LinearLayout.inflate( this.activity, R.layout.quote_main_stock_item, null );
			itemHolder.nameView = (TextView) convertView.findViewById( R.id.stock_name );
			itemHolder.codeView = (TextView) convertView.findViewById( R.id.stock_code );
			itemHolder.priceView = (TextView) convertView.findViewById( R.id.stock_new_price );
			itemHolder.percentView = (TextView) convertView.findViewById( R.id.stock_percent );
			convertView.setTag( itemHolder );
		} else {
			itemHolder = (StockItemViewHolder) convertView.getTag();
		}
		this.activity.quoteSnapshot.setIndex( position );
		QuoteField[] fieldArray = QuoteCells.buildCells( this.activity.quoteSnapshot, columnTypes );

		itemHolder.nameView.setText( fieldArray[0].getText() );
		itemHolder.codeView.setText( fieldArray[1].getText() );
		itemHolder.priceView.setText( fieldArray[2].getText() );
		itemHolder.priceView.setTextColor( fieldArray[2].getColor() );

		// The last column follows the selected tab: tabs 1 and 2 show cell 3, tab 3 cell 4, tab 4
		// cell 5 and tab 5 cell 6; any other index leaves that view's text and color as they were.
		switch( this.activity.tabView.getSelectedIndex() ){
		case 1:
		case 2:
			itemHolder.percentView.setText( fieldArray[3].getText() );
			itemHolder.percentView.setTextColor( fieldArray[3].getColor() );
			break;
		case 3:
			itemHolder.percentView.setText( fieldArray[4].getText() );
			itemHolder.percentView.setTextColor( fieldArray[4].getColor() );
			break;
		case 4:
			itemHolder.percentView.setText( fieldArray[5].getText() );
			itemHolder.percentView.setTextColor( fieldArray[5].getColor() );
			break;
		case 5:
			itemHolder.percentView.setText( fieldArray[6].getText() );
			itemHolder.percentView.setTextColor( fieldArray[6].getColor() );
			break;
		}

		return convertView;
	}
}
