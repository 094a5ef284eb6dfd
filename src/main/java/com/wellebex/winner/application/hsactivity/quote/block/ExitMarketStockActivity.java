/*
 * Shows a paged quote list of one block's stocks, titled from the "market_name" extra. The first
 * requestQuoteData for a name queries the block's stock keys through ExitMarketStockHandler, which
 * stores them in stockCache and reselects the category. Later calls cut the current page out of
 * the cached list and pass it to the base class as stockList. updateHasMore and resetPaging work
 * from the same cache and from the saved start index.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 退市板块股票
 */

public class ExitMarketStockActivity extends AbstractBaseHListActivity {
    String currentName = "退市板块";
    /**
     * Stock keys per category name, filled by ExitMarketStockHandler. Once a name has an entry, no
     * further block query is sent for that name.
     */
    HashMap<String, ArrayList<ItemKey>> stockCache = new HashMap<String, ArrayList<ItemKey>>();

    void showCategory(String name) {
        switchCategory(-1, name);
    }

    @Override
    protected void setupContent() {
        sortField = 0;
        columnTitles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率", };
        columnIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, };
        requestParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 3, 93, 72, };
        rowData = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12, 15, 16, };
        title = getIntent().getStringExtra("market_name");
        if(title == null) {
            title = "上证退市";
        }
        currentName = title;
        switchCategory(-1, currentName);
    }

    private int pageSize4 = 3;
    private HashMap<String, String> codeMap = new HashMap<String, String>();
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<String> codes = new ArrayList<String>();
    
    private String otherGroupName = "其他";
    
    @Override
    public void requestQuoteData() {
        ArrayList<ItemKey> list = stockCache.get(this.currentName);
        if(list == null) {
            String blockCode = codeMap.get(currentName);
            requestHandle = TradeRequests2.queryBlockStocks(callback, blockCode);
        } else {
            // count is the smaller of pageSize and the stocks remaining, or 0 when none remain.
            // Example: with 45 cached, startIndex 40 and pageSize 20, count is 5, covering entries
            // 40 to 44.
            int count = list.size() - startIndex > 0 ? ((list.size() - startIndex) > pageSize ? pageSize : (list.size() - startIndex)) : 0;
            ItemKey[] array = new ItemKey[count];
            if(count > 0) System.arraycopy(list.toArray(new ItemKey[0]), startIndex, array, 0, count);

            stockList = new ArrayList<ItemKey>(Arrays.asList(array));
            // The page start is kept in savedIndex and startIndex is zeroed, because stockList now
            // begins at this page's first stock. resetPaging later restores both pageIndex and
            // startIndex from savedIndex.
            savedIndex = startIndex;
            startIndex = 0;
            super.requestQuoteData();
        }

    }
    
    private short savedIndex = -1;

    @Override
    protected void resetPaging() {
        super.resetPaging();
        pageIndex = startIndex = savedIndex;
    }

    ResponseHandler callback = new ExitMarketStockHandler(this);

    @Override
    protected void updateHasMore() {
        // Is true only when the cache holds stocks beyond the current page. Example: with 45
        // cached, startIndex 20 and pageSize 20, 45 > 40, so there is more. With no cache entry,
        // the result is false.
        hasMore = stockCache.get(this.currentName) == null ? false : (stockCache.get(this.currentName).size() > (startIndex + pageSize));
    }

}
