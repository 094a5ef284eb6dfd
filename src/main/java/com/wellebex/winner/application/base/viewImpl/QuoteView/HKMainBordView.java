/*
 * Quote list that switches between the base table and an AHView panel. The market type and name
 * come from the bundle, and initPageLayout defines the columns and adds the AHView, hidden. On
 * each resume, the name "A/H对照" hides the list, requests AHView data and shows the panel. Any
 * other name hides the panel, shows the list and switches to that category.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.winner.application.base.viewImpl.AbstractSinglePageHListView;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.application.hsactivity.quote.hk.AHView;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.model.IconMenuItem;

import java.util.ArrayList;

public class HKMainBordView extends AbstractSinglePageHListView {

	public HKMainBordView(Context context, String pageId, Bundle bundle) {
		super(context, pageId, bundle);
		
		viewContext = context;
		// A missing "market_type" reads as 0; the int is cut to a short. The category is switched
		// before initView() runs.
		marketType = Integer.valueOf(bundle.getInt("market_type"))
				.shortValue();
		marketName = bundle.getString("market_name");
		this.switchCategory(marketType, marketName);
		initView();
	}

	private String marketName;
	private short marketType;

	private AHView ahView;
	
	private Context viewContext;

	ArrayList<IconMenuItem> dataList = new ArrayList<IconMenuItem>();

	@Override
	public final void initView() {
		super.initView();
	}

	@Override
	protected final void initPageLayout() {
		// There are ten titles and ten ids, matched by index.
		columnNames = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量",
				"成交额", "最高", "最低", "振幅" };
		columnIds = new int[] { -1, 10049, 10050, 10057, 10059, 10051, 10067,
				10053, 10054, -1 };

		fieldTypes = new byte[] { 1, 49, 2, 50, 51, 47, 48, 72 };

		fieldFormats = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10 };

		this.sortFieldId = 10057;
		
		// The null check adds the AHView to the content area only once, even if initPageLayout
		// runs again.
		if(ahView == null){
			ahView = new AHView(viewContext);
			// A height of 0 with weight 1 makes the panel take the remaining vertical space of the
			// LinearLayout.
			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 0);
			
			contentParams.weight = 1;
			ahView.setLayoutParams(contentParams);
			this.addContentView(ahView);
			ahView.setVisibility(View.GONE);
		}
		
		DetailViewFactory.getSubMarkets(8192);

		this.loading = true;

	}

	@Override
	public void onResume() {

		// The bundle is reread from the navigator's current view on every resume, replacing the
		// one given to the constructor.
		this.bundle = PageNavigator.getInstance().getCurrentView().getBundle();
		marketType = Integer.valueOf(bundle.getInt("market_type"))
				.shortValue();
		marketName = bundle.getString("market_name");
		
		// The bundle must carry "market_name", and ahView must already exist from initPageLayout.
		if(marketName.equals("A/H对照")){
			this.hideList();
			ahView.requestData();
			ahView.setVisibility(View.VISIBLE);
			TitleBarManager.getInstance().setTitle("A/H对照");
		}else{
			ahView.setVisibility(View.GONE);
			this.showList();
			this.switchCategory(marketType, marketName);
		}
		super.onResume();
	}

}
