/*
 * Shows quotes for the stocks of one secondary region, named by the "secondary_region_name" extra,
 * one page at a time. requestPage asks for pageSize5 + 1 stock keys starting at pageOffset.
 * RegionDetailHandler then fills stockList and sets hasMore2. PageNavigationListener in the list
 * header moves pageOffset and calls requestPage again.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

public class RegionDetailListActivity extends AbstractBaseHListActivity {

    protected boolean hasMore2;

    private String regionName;

    /**
     * Offset of the first stock on the current page. It is changed only by PageNavigationListener.
     */
    int pageOffset = 0;

    /**
     * Rows shown per page. One extra row is requested to detect whether a further page exists.
     */
    int pageSize5 = 20;

    ArrayList<StockPosition> items = new ArrayList<StockPosition>();

    final void requestPage() {
        showProgressDialog();
        TradeRequests2.queryBlockStocksPage(regionName, pageOffset, pageSize5 + 1, responseHandler);
    }

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * constructs the activity.
     */
    public Handler responseHandler = new RegionDetailHandler(this);

    @Override
    protected void setupContent() {
        columnTitles = new String[] { "证券名称", "最新", "涨幅", "涨跌", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率", };
        columnIds = new int[] { -1, 10049, 10057, 10050, 10059, 10171, 10067, 10053, 10054, 10070, 10060, -1, -1, -1, };
        requestParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 8, 72, };
        rowData = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 22, 23, 10, 13, 12, 15, 16, };
        sortField = 10049;
        blockId = 4353;
        title = getIntent().getStringExtra("secondary_region_name");
        regionName = title;
        autoAttachHeader = true;
        setHeaderWidget(new PageNavigationListener(this));
        // The first page is requested as soon as the content is set up, after regionName has been
        // assigned.
        requestPage();
    }
}
