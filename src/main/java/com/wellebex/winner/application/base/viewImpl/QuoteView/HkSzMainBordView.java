/*
 * Quote list for one of two block categories chosen by the bundle's "HK_SZ" value: 0 selects 4609,
 * and any other value selects 9985. initPageLayout sets the columns and category, keeping the
 * default or bundle market name. onResume resets the sort, picks the title label and switches
 * category. requestQuotes sends a TradeRequests2 large request for just that block, with replies
 * going to dataHandler.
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

public class HkSzMainBordView extends AbstractSinglePageHListView {
	private String marketName;
	
	private boolean isFirstLoad = true;
	
	protected List<StockPosition> dataList = new ArrayList<StockPosition>();
	
	private int hkSzType;

	@Override
	public final void initView() {
		super.initView();
		this.updateSortTitle();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The bundle's "market_name" replaces the default label, and HK_SZ 1 or 0 then overrides
		// it. A missing HK_SZ reads as 0, so its label wins.
		String labelName = "港股通";
		if(this.getBundle() != null){
			if(this.getBundle().get("market_name") != null){
				labelName = this.getBundle().get("market_name")
						.toString();	
			}
			hkSzType = bundle.getInt("HK_SZ");
			if(hkSzType==1){
				labelName = "深港通";
			}else if(hkSzType ==0 ){
				labelName = "深股通";
			}
		}
		// Same sort setup as the layout: field 10057, order 1, title column 3.
		sortFieldId = 10057;
		titleColumn = 3;
		sortOrder = 1;
		this.refreshAdapterPlain();
		// The chosen label is used as both sortKey and marketName for the title and the category
		// switch.
		super.sortKey = labelName;
		marketName = sortKey;
		TitleBarManager.getInstance().setTitle(this.updateSortTitle());
		this.switchCategory(categoryId, marketName);
	}


	public HkSzMainBordView(Context context, String pageId, Bundle bundle) {
		super(context, pageId, bundle);
		// A null bundle leaves hkSzType 0, which selects category 4609.
		if(bundle!=null){
			hkSzType  = bundle.getInt("HK_SZ");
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
		marketName = "港股通";
		// Unlike the category, marketName here keeps the bundle's name when one is present.
		if(this.getBundle() != null && this.getBundle().get("market_name") != null){
			marketName = this.getBundle().get("market_name")
					.toString();	
		}
		if(hkSzType ==0){
			categoryId = 4609;
		}else{
			categoryId = 9985;
		}
		this.switchCategory(categoryId, marketName);
	}

	@Override
	protected final void requestQuotes() {
		NetworkManager.removeObserver(sortRequest);
		// With no category and no code list, the adapter count drops to 0 and a notify runs on the
		// UI thread. If no adapter exists yet, it returns early.
		if ((this.categoryId == -1) && (this.codeList == null || codeList.size() == 0)) {
			if (adapter == null)
				return;
			adapter.setCount(0);
			((Activity) context)
					.runOnUiThread(new HkSzNotifyRunnable(this));
		} else {
			int columnIdx = ErrorCodeMapper.mapErrorCode(sortFieldId);
			// Each branch passes only its own block id plus a fixed long argument; the returned
			// token goes to requestToken.
			if(hkSzType==0){
				List<Short> blockCats = new ArrayList<Short>();
				blockCats.add(Short.valueOf((short) 4609));
				requestToken = TradeRequests2
				.submitLargeRequest(fieldTypes, startPos, pageSize, columnIdx,
						sortOrder, 50331648L, blockCats,
						dataHandler);
			}else{
				List<Short> blockCats = new ArrayList<Short>();
				blockCats.add(Short.valueOf((short) 9985));
				requestToken = TradeRequests2
				.submitLargeRequest(fieldTypes, startPos, pageSize, columnIdx,
						sortOrder, 3145728L, blockCats,
						dataHandler);
			}
		}
	}

}
