/*
 * Shows a single-page ranking list for one market, taken from the intent's market_type and
 * market_name extras, with defaults of code 0x1C05 and 协议转让. initColumns sets the fourteen stock
 * columns and their request bytes, then switches to that market. onNewIntent repeats the choice
 * for a reused activity after refreshing the title. An mt_stockSubMarket menu item switches the
 * list to that code, labeled with SecurityInfoReport's name for it when the code is known.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;
import android.view.View;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareTransferPaimingActivity extends
		AbstractSinglePageHListActivity {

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
		// setIntent makes later getIntent calls see these extras instead of the launch intent.
		setIntent(intent);
		// The default 0x1C05 is decoded to the short 7173 and widened to int for getIntExtra.
		functionId = intent.getIntExtra("market_type", Short.decode("0x1C05"));
		marketName = intent.getStringExtra("market_name");
		if(marketName==null) {
			marketName = "协议转让";
		}
		setCustomeTitle(buildTitle());
		changeFunction(functionId, marketName);
	}

	@Override
	protected final boolean onMenuItemClick(View v, IconMenuItem menu) {
		boolean handled = true;
		switch (menu.titleId) {
		case R.string.mt_stockSubMarket:
			// menu.data carries the code as an Integer; it is narrowed to short for both the
			// lookup and the switch.
			short marketType1 = (short) (((Integer) menu.data).intValue());
			SecurityInfoReport.getInstance();
			StockField stockField = SecurityInfoReport.findDetail(marketType1);
			// Prefers the name SecurityInfoReport holds for the code, falling back to the item's
			// own title.
			if (stockField != null) {
				changeFunction(marketType1, stockField.name.trim());
				functionBar.hideMenu();
			} else {
				changeFunction(marketType1, menu.getTitle(this).toString());
				functionBar.hideMenu();
			}
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	protected final void initColumns() {
		this.columnTitles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收",
				"成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率" };
		this.columnIds = new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067,
				10053, 10054, 10070, 10060, 10122, -1, -1 };
		this.extraParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41,
				14, 12, 3, 93, 72 };
		this.levelBytes = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13,
				12, 15, 16 };
		// sortField equals columnIds[3], the id paired with the 涨幅 column.
		this.sortField = 10057;
		this.titleColumnIndex = 3;
		Intent intent = super.getIntent();
		functionId = intent.getIntExtra("market_type", Short.decode("0x1C05"));
		marketName = intent.getStringExtra("market_name");
		if(marketName==null) {
			marketName = "协议转让";
		}	
		// Runs after all column arrays are set, so the first load uses them.
		changeFunction(functionId, marketName);
	}
}
