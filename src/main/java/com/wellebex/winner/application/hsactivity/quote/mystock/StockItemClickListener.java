/*
 * Opens the information popup for a tapped row of a MyStockInformationView. It passes the arrays
 * that MyStockQuoteHandler filled, along with the selected data index.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.view.View;
import android.widget.AdapterView;

final class StockItemClickListener implements AdapterView.OnItemClickListener {
		StockItemClickListener( MyStockInformationView myStockInformationView){
			this.view=myStockInformationView;
		}

		final MyStockInformationView view;

		@Override
		public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
		    {
		      // Taps on a null or disabled row view return without opening anything.
		      if ((paramView == null) || (!paramView.isEnabled()))
		        return;
		      // When the adapter item is null, pageOffsetHint keeps its earlier value and the
		      // popup opens at that index.
		      if (paramAdapterView.getAdapter().getItem(paramInt) != null)
		        this.view.pageOffsetHint = this.view.itemAdapter.getDataIndex(paramInt);
		      MyStockInformationView.showInfoPopup(this.view, this.view.titleArray, this.view.dateArray, this.view.summaryArray, this.view.pageSizeHint, this.view.pageOffsetHint, this.view.sourceArray, this.view.urlArray);
		    }

}
