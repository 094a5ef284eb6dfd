/*
 * Uses the same single-page pager as the limit-buy screen, but hosts a ShareTransferLimitSellPage.
 * A stock_key StockPosition extra, when present, goes into the page's arguments, and the pager
 * returns to its first page on each resume.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.bus.geguqiquan.ShareTransferLimitSellPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShareTransferLimitSellActivity extends AbstractTradeActivity {

	TabViewPager pager;
	
	@Override
	public void onWellebexCreate(Bundle bundle) {

		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(bundle);
		// 隐藏tab导航栏
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		pager = (TabViewPager) findViewById(R.id.tab_pager);
		
		List<TabPage> mDataList = new ArrayList<TabPage>();
		
		// Held as the TabPage supertype, so only TabPage methods are used on it.
		TabPage page = new ShareTransferLimitSellPage(this);
		page.initKeyBoard(this);
		StockPosition stockPosition;
		if ((stockPosition = (StockPosition) this.getIntent()
				.getSerializableExtra("stock_key")) != null) {
			Bundle b = new Bundle();
			b.putSerializable("stock_key", stockPosition);
			page.setArguments(b);
		}
		
		page.initKeyBoard(this);
		// The adapter gets a one-element list, so the pager has exactly one page.
		mDataList.add(page);
		
		TabPageAdapter pageAdapter = new TabPageAdapter(mDataList);
		pager.setAdapter(pageAdapter);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		pager.setCurrentItem(0, false);
		
	}
}
