/*
 * Shows a single-page ranking list of stocks for one market. The market comes from the intent's
 * market_type and market_name extras, and defaults to code 0x1101 and 上证A股. initColumns sets the
 * fourteen columns and their request bytes, then switches to that market. onNewIntent repeats the
 * market choice for a reused activity and refreshes the title first.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaimingStockActivity extends AbstractSinglePageHListActivity {

	private String marketName;

	private boolean firstLoad = true;
	
	protected List<StockPosition> stockList = new ArrayList<StockPosition>();
	private String otherLabel = "其他";//选择“其他”后显示的window便签
	private HashMap<String, String> marketCodes = new HashMap<String, String>();//标签的名字：对应的代号
	ArrayList<String> tabNames = new ArrayList<String>();//标签的名字
	private int maxMarkets = 3;//占显示的市场数目
	ArrayList<String> subMarketNames = new ArrayList<String>();//子市场
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new extras rather than the launch intent.
		setIntent(intent);
		// The default 0x1101 is decoded to the short 4353 and widened to int for getIntExtra.
		functionId = intent.getIntExtra("market_type", Short.decode("0x1101") );
		marketName = intent.getStringExtra("market_name");
		if(marketName==null) {
			marketName = "上证A股";
		}
		setCustomeTitle(buildTitle());
		changeFunction(functionId, marketName);
		
	}

	@Override
	protected final void initColumns() {
		this.columnTitles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收",
				"成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率" };
		// columnIds and columnTitles pair index by index, fourteen entries each.
		this.columnIds = new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067,
				10053, 10054, 10070, 10060, 10122, -1, -1 };
		this.extraParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41,
				14, 12, 3, 93, 72 };

		this.levelBytes = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12,
				15, 16 };
		// sortField equals columnIds[3], the id paired with the 涨幅 column.
		this.sortField = 10057;
		this.titleColumnIndex = 3;
		Intent intent = super.getIntent();
		functionId = intent.getIntExtra("market_type", Short.decode("0x1101") );
		marketName = intent.getStringExtra("market_name");
		//未传入市场名称时默认为上证A股
		if(marketName==null) {
			marketName = "上证A股";
		}
		// The column setup is complete before the switch, so the first load uses these columns.
		changeFunction(functionId, marketName);
	}
}
