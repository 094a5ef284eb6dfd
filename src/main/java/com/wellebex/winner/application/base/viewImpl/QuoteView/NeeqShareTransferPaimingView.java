/*
 * Quote list on AbstractBaseHListView. initContentView sets 18 titles with matching field ids (-1
 * where a column has none), the sort and type byte arrays, the default sort and the title column.
 * It then reads the market type and name from the bundle and starts a query. initView and onResume
 * each call startQuery again, so every resume issues a fresh query. The fallbacks differ by path:
 * initContentView uses "优先股" and 0x1C0C, while onResume uses "协议转让" and 0x1C05.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;

import com.wellebex.winner.application.base.viewImpl.AbstractBaseHListView;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NeeqShareTransferPaimingView extends AbstractBaseHListView {

    private String marketName;
    private boolean isFirstLoad2 = true;
    protected List<StockPosition> dataList = new ArrayList<StockPosition>();
    private String otherLabel = "其他";
    private HashMap<String, String> marketNameMap = new HashMap<String, String>();
    ArrayList<String> codeList = new ArrayList<String>();
    private int sortMode = 3;
    ArrayList<String> nameList = new ArrayList<String>();

    public NeeqShareTransferPaimingView(Context context, String pageId, Bundle bundle) {
        super(context, pageId, bundle);
        initView();
    }

    @Override
    public final void initView() {
        super.initView();
        TitleBarManager.getInstance().setTitle(this.updateTitle());
        // Queries with whatever stockCode and marketName hold at this point.
        startQuery(stockCode, marketName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Short.decode parses the hex literal; the short is widened to the int default used when
        // "market_type" is missing.
        stockCode = bundle.getInt("market_type", Short.decode("0x1C05").shortValue());
        marketName = bundle.getString("market_name");
        if (marketName == null) {
            marketName = "协议转让";
        }
        startQuery(stockCode, marketName);

    }

    @Override
    protected final void initContentView() {
        titles = new String[]{"证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量",
                "成交额", "最高", "最低", "振幅", "量比", "换手", "发行量", "非限售量",
                "票面股息率", "起息日", "转让状态", "回售标识"};
        // Ids match titles by index; the last six columns have no id.
        columnIds = new int[] { -1, 10049, 10050, 10057, -1, 10051, 10067, 10053, 10054,
                10070, 10060, 10122, -1, -1, -1, -1, -1, -1 };
        fieldSorts = new byte[]{ 1, 49, 72, 2, 50, 51, 47, 48, 3, 93, -27, -28,
                -29, -26, -24, -30 };
        fieldTypes = new byte[]{ 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12, 73,
                74, 75, 72, 70, 76 };

        defaultSortId = 10057;
        titleColumn = 3;
		// The Short result of decode is unboxed and widened to the int default.
		stockCode = bundle.getInt("market_type",
				Short.decode("0x1C0C"));
        marketName = bundle.getString("market_name");
        if (marketName == null) {
            marketName = "优先股";
        }
        startQuery(stockCode, marketName);

    }

}
