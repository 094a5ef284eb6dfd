/*
 * Quote list for one of two block categories chosen by the bundle's "HK_SH" value: 0 selects 4353,
 * and any other value selects 9729. initPageLayout sets the columns, category and name. onResume
 * resets the sort, picks the title label and switches category. requestQuotes replaces the base
 * request with a TradeRequests2 large request limited to that single block, with replies going to
 * dataHandler.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.wellebex.packet.ErrorCodeMapper;
import com.wellebex.winner.application.base.viewImpl.AbstractSinglePageHListView;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public class HkShMainBordView extends AbstractSinglePageHListView {
	
	private String marketName;
	
	private boolean isFirstLoad = true;
	
	protected List<StockPosition> dataList = new ArrayList<StockPosition>();
	private int hkShType;

	@Override
	public final void initView() {
		super.initView();
		this.updateSortTitle();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The label starts as the bundle's "market_name", but HK_SH 1 or 0 overrides it. A missing
		// HK_SH reads as 0, so "market_name" survives only for other values.
		String labelName = "沪港通";
		if(this.getBundle() != null){
			if(this.getBundle().get("market_name") != null){
				labelName = this.getBundle().get("market_name")
						.toString();	
			}
			hkShType = bundle.getInt("HK_SH");
			if(hkShType==1){
				labelName = "港股通";
			}else if(hkShType ==0 ){
				labelName = "沪股通";
			}
		}
		// Sorts on field 10057 with sortOrder 1, and the title column is 3.
		sortFieldId = 10057;
		titleColumn = 3;
		sortOrder = 1;
		this.refreshAdapterPlain();
		// The label becomes sortKey and marketName before updateSortTitle builds the title.
		super.sortKey = labelName;
		marketName = sortKey;
		TitleBarManager.getInstance().setTitle(this.updateSortTitle());
		// categoryId is the value initPageLayout chose from hkShType.
		this.switchCategory(categoryId, marketName);
	}
	
	/**
	 * This empty override means the base pause step does not run.
	 */
	@Override
	public void onPause() {
	}



	public HkShMainBordView(Context context, String pageId, Bundle bundle) {
		super(context, pageId, bundle);
		// The type is read before initView(); a null bundle leaves it 0, which selects the first
		// category.
		if(bundle!=null){
			hkShType  = bundle.getInt("HK_SH");
		}
		this.initView();
	}

	@Override
	protected final void initPageLayout() {
		columnNames = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量",
				"成交额", "最高", "最低", "振幅", "换手", "量比", "市盈", "市净率" };
		columnIds = new int[] { -1, 10049, 10050, 10057, 10059, 10051, 10067,
				10053, 10054, 10070, 10122, -1, -1, -1 };

		fieldTypes = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12,
				8, 3, 93, 72 };

		fieldFormats = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 12,
				13, 15, 16 };

		 this.sortFieldId = 10057;
		titleColumn = 3;
		marketName = "沪港通";
		if(this.getBundle() != null && this.getBundle().get("market_name") != null){
			marketName = this.getBundle().get("market_name")
					.toString();	
		}
		// Both branches overwrite marketName, so the bundle name read above does not last past
		// this point.
		if(hkShType ==0){
			categoryId = 4353;
			marketName = "沪股通";
		}else{
			marketName = "港股通";
			categoryId = 9729;
		}
		this.switchCategory(categoryId, marketName);
	}

	@Override
	protected final void requestQuotes() {
		// sortRequest is removed as a network observer before any new request goes out.
		NetworkManager.removeObserver(sortRequest);
		// With no category and no codes, the adapter is emptied and a notify runs on the UI
		// thread. If no adapter exists yet, nothing happens.
		if ((this.categoryId == -1) && (this.codeList == null || codeList.size() == 0)) {
			if (adapter == null)
				return;
			adapter.setCount(0);
			((Activity) context)
					.runOnUiThread(new HkShNotifyRunnable(this));
		} else {
			// The sort field id is converted by ErrorCodeMapper.mapErrorCode into the column index
			// used for sorting.
			int columnIdx = ErrorCodeMapper.mapErrorCode(sortFieldId);
			// Each branch sends a one-element block list and a fixed long argument; the returned
			// token is kept in requestToken.
			if(hkShType==0){
				List<Short> blockCats = new ArrayList<Short>();
				blockCats.add(Short.valueOf((short) 4353));
				requestToken = TradeRequests2
				.submitLargeRequest(fieldTypes, startPos, pageSize, columnIdx,
						sortOrder, 80L, blockCats,
						dataHandler);
			}else{
				List<Short> blockCats = new ArrayList<Short>();
				blockCats.add(Short.valueOf((short) 9729));
				requestToken = TradeRequests2
				.submitLargeRequest(fieldTypes, startPos, pageSize, columnIdx,
						sortOrder, 160L, blockCats,
						dataHandler);
			}
		}
	}

}
