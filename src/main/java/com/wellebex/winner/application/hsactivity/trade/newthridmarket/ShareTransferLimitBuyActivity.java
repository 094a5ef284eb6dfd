/*
 * Hosts a single ShareTransferLimitBuyPage in a TabViewPager with the tab bar hidden. A
 * StockPosition passed as the stock_key intent extra is handed to the page in its arguments;
 * without that extra the page gets no arguments. On every resume the pager is set back to its
 * first and only page.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.bus.geguqiquan.NewthridmarketFixPricePage;
import com.wellebex.winner.trade.bus.geguqiquan.ShareTransferLimitBuyPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行界面、跳转至它 
 * 
 *
 */
public class ShareTransferLimitBuyActivity extends AbstractTradeActivity {

	TabViewPager pager;
	
	@Override
	public void onWellebexCreate(Bundle bundle) {

		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(bundle);
		// 隐藏tab导航栏
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		pager = (TabViewPager) findViewById(R.id.tab_pager);
		
		List<TabPage> mDataList = new ArrayList<TabPage>();
		
		NewthridmarketFixPricePage buy = new ShareTransferLimitBuyPage(this);
		
		StockPosition stockPosition;
		if ((stockPosition = (StockPosition) this.getIntent()
				.getSerializableExtra("stock_key")) != null) {
			Bundle b = new Bundle();
			b.putSerializable("stock_key", stockPosition);
			// The arguments are set before initKeyBoard runs and before the page goes into the
			// adapter.
			buy.setArguments(b);
		}
		
		buy.initKeyBoard(this);
		mDataList.add(buy);
		
		TabPageAdapter pageAdapter = new TabPageAdapter(mDataList);
		pager.setAdapter(pageAdapter);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		pager.setCurrentItem(0, false);
		
	}
}
