/*
 * Builds and installs a grouped adapter on a MyStockInformationView from a FileNotice. Rows are
 * grouped by the text SendDateProvider returns. The view's height is then set to fit every adapter
 * item.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.trade.notice.FileNotice;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupedTableAdapter;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

 final class LoadStockInfoRunnable implements Runnable
  {

	 LoadStockInfoRunnable(MyStockInformationView view, FileNotice data){
		this.view = view;
		this.data =data;
	}
	 final MyStockInformationView view;
	 final FileNotice  data;
    @Override
    public final void run()
    {
    	this.view.setDividerHeight(0);
		// Each run replaces any earlier adapter. StockItemClickListener later reads this same
		// itemAdapter field to map a row position to a data index.
		this.view.itemAdapter = new GroupedTableAdapter<>(this.view.getContext(), MyStockInfoItemView.class);
		this.view.itemAdapter.setBackgroundRes();
		this.view.itemAdapter.setTextColor(ColorConst.getColor(R.color.colligate_stock_infomation));
		this.view.itemAdapter.setDataWithProvider(this.data, new SendDateProvider(this));
		this.view.setAdapter(this.view.itemAdapter);
		// Height is 40dp per item plus 1dp for each gap between items, converted to pixels. For
		// example, 3 items give 120dp + 2dp = 122dp.
		this.view.getLayoutParams().height =(StringUtils.dipToPx(40.0F) * this.view.itemAdapter.getCount() + StringUtils.dipToPx(1.0F) * (this.view.itemAdapter.getCount() - 1));
    }
  }
