/*
 * Opens the detail screen for a tapped row of the related-stock list, first copying every snapshot
 * record into StockPosition objects and storing that list in AppContext as the quote list.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

final class StockListItemClickListener implements AdapterView.OnItemClickListener {
	final StockDetailActivity	activity;

	StockListItemClickListener( StockDetailActivity activity ){
		this.activity = activity;
	}

	@Override
	public final void onItemClick( AdapterView<?> parent, View view, int position, long id ){
		List<StockPosition> stockList = new ArrayList<StockPosition>();
		// Rows are copied in index order, so the adapter's position picks the same record; the
		// loop leaves the snapshot cursor on the last row.
		for( int i = 0; i < this.activity.quoteSnapshot.size2(); i++ ){
			this.activity.quoteSnapshot.setIndex( i );
			stockList.add( new StockPosition( this.activity.quoteSnapshot.getCurrentRecord() ) );
		}
		AppContext.getInstance().setQuoteList( stockList );
		StockPosition selectedStock = stockList.get( position );
		Navigator.openStockDetail( (Context) this.activity, selectedStock );
	}
}
