/*
 * Lists the stocks of a delisted-market block in pages of 20, served from a per-block cache.
 * initContentView sets the columns and reads up to three "id-name" markets from the
 * "exit_market_type" config. The bundle's "market_name", defaulting to "上证退市", is looked up in
 * marketMap to choose currentBlock. startQuery resets paging, and loadData either requests the
 * block's stock list or hands the current page slice to the base loader, with savedOffset carrying
 * the offset across the load.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.viewImpl.AbstractBaseHListView;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ExitMarketStockView extends AbstractBaseHListView {
	String currentBlock = "退市板块";
	HashMap<String, ArrayList<ItemKey>> stockCache = new HashMap<String, ArrayList<ItemKey>>();
	private int maxMarkets = 3;
	private HashMap<String, String> marketMap = new HashMap<String, String>();
	ArrayList<String> marketNameList = new ArrayList<String>();
	ArrayList<String> marketIds = new ArrayList<String>();
	private String otherLabel = "其他";
	/**
	 * 0xffffffff is the int -1, which fits a short, so this starts at -1.
	 */
	private short savedOffset = 0xffffffff;

	ResponseHandler exitMarketHandler = new ExitMarketStockHandler(this);

	public ExitMarketStockView(Context context, String jumpId, Bundle bundle) {
		super(context, jumpId, bundle);
		initView();
	}

	public final void initView() {
		super.initView();

	}

	public void onResume() {
		super.onResume();
		this.label = bundle.getString("market_name");
		if (this.label == null) {
			this.label = "上证退市";
		}
		// The label is used as a marketMap key, so it must match a market id from the config;
		// otherwise currentBlock becomes null.
		currentBlock = marketMap.get(this.label);
		startQuery(-1, currentBlock);
	}

	protected final void startQuery(int flag, String block) {
		this.stockCode = flag;
		this.startPos = 0;
		this.pageIndex = 0;
		this.pageSize = 20;
		this.fieldUnit = -1;

		StockField f = SecurityInfoReport.getInstance().findDetail(stockCode);
		if (f != null) {
			this.fieldUnit = f.unit;
		}

		exitMarketHandler.post(new ExitMarketRefreshRunnable(this));
		loadData();
	}

	protected final void initContentView() {
		defaultSortId = 0;
		titles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量",
				"成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率" };
		columnIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
				-1, -1 };
		fieldSorts = new byte[] { 1, 49,
				2, 50, 51,
				47, 48, 7,
				40, 41, 14,
				12, 3, 
				93, 72};
		fieldTypes = new byte[] { 0,
				1, 2,
				3,
				4, 5,
				6, 7, 22, 23,
				10, 13, 12,
				15, 16};

		this.label = bundle.getString("market_name");
		String marketConfig = AppContext.getInstance().getConfig()
				.getString("exit_market_type");

		String[] markets = marketConfig.split(",");

		for (int i = 0; i < markets.length && i < maxMarkets; i++) {
			// Each entry must contain a "-", or reading itemKeys[1] throws.
			String[] itemKeys = markets[i].split("-");

			String marketId = itemKeys[0];
			String marketName = itemKeys[1];

			marketIds.add(marketId);
			marketMap.put(marketId, marketName);
		}
		if (this.label == null) {
			this.label = "上证退市";
		}

		currentBlock = marketMap.get(this.label);
		startQuery(-1, this.label);
	}

	protected final void loadData() {
		ArrayList<ItemKey> fullData = stockCache.get(currentBlock);

		if (fullData == null) {
			// 如果数据不存在，发起外部数据请求
			requestId = TradeRequests2.queryBlockStocks(exitMarketHandler, currentBlock);
		} else {
			int len = 0;
			// The page length is the smaller of pageSize and what is left: 45 cached stocks give
			// 20 at startPos 0 and 5 at startPos 40, while past the end it goes negative and
			// nothing loads.
			if (fullData.size() - startPos > pageSize) {
				len = pageSize;
			} else {
				len = fullData.size() - startPos;
			}

			if (len >= 0) {
				ItemKey[] subItems = new ItemKey[len];

				requestItems = new ArrayList<ItemKey>();

				System.arraycopy(fullData.toArray(new ItemKey[0]), startPos, subItems, 0, len);

				requestItems = new ArrayList<ItemKey>(Arrays.asList(subItems));

				// The short cast wraps offsets above 32767.
				savedOffset = (short) startPos;

				// startPos is zeroed while the base loads requestItems, which already holds only
				// this page; onLoadFinish restores it from savedOffset.
				startPos = 0;

				super.loadData();
			}
		}
	}

	protected final void onLoadFinish() {
		super.onLoadFinish();
		pageIndex = startPos = savedOffset;
	}

	/**
	 * With 45 cached stocks and pageSize 20, startPos 20 gives 45 <= 40, so the page is not the
	 * last, while startPos 40 gives 45 <= 60, so it is.
	 */
	protected final void onLoadStart() {
		// This is the last page unless the cached list reaches past the current page; with no cache
		// for the block it is.
		isLastPage = stockCache.get(currentBlock) == null
				|| stockCache.get(currentBlock).size() <= startPos + pageSize;
	}
}
