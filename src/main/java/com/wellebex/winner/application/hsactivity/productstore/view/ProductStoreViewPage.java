/*
 * Builds the pages of a titled pager for the product store. App type "htzq" gets an invest page
 * and a bank finance page; any other app type gets a calendar page before those two. Only the
 * first page loads data when it is created, and the others load when their title is selected.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.widget.TitleViewPage;

import java.util.ArrayList;
import java.util.List;

public class ProductStoreViewPage extends TitleViewPage {
	CalendarListView calendarList;
	InvestListView investList;
	BankFinanListView bankFinanList;

	public ProductStoreViewPage(Context context) {
		super(context);

	}

	public ProductStoreViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final List<View> createPages() {
		List<View> viewlist = new ArrayList<View>();
		if("htzq".equals(AppContext.getInstance().getAppType())){
			this.investList = new InvestListView(this.getContext());
			this.investList.refresh();

			this.bankFinanList = new BankFinanListView(this.getContext());

			viewlist.add(this.investList);
			viewlist.add(this.bankFinanList);
		}else{
			this.calendarList = new CalendarListView(this.getContext());
			this.calendarList.loadFirstPage();

			this.investList = new InvestListView(this.getContext());

			this.bankFinanList = new BankFinanListView(this.getContext());

			viewlist.add(this.calendarList);
			viewlist.add(this.investList);
			viewlist.add(this.bankFinanList);
		}
		
		return viewlist;
	}

	@Override
	protected final void onTitleSelected(int position) {
		// Positions must follow the order built in createPages. In the "htzq" branch calendarList
		// is never created, so that branch never touches it.
		if ("htzq".equals(AppContext.getInstance().getAppType())) {
			if (0 == position)
				this.investList.refresh();
			else if (1 == position)
				this.bankFinanList.loadFirstPage();
		} else {
			if (0 == position)
				this.calendarList.loadFirstPage();
			else if (1 == position)
				this.investList.refresh();
			else if (2 == position)
				this.bankFinanList.loadFirstPage();
		}
	}
}
