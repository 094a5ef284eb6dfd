/*
 * Shows a user-chosen set of indexes in a quote list. The intent's index_type extra picks a cache
 * key and a title. The comma-separated codes stored under that key in the app config are parsed
 * into selectedKeys, and loadData requests quotes for exactly those keys. initColumns does this
 * once for the launching intent, and onNewIntent repeats it for a new intent and then resets the
 * window title.
 */
package com.wellebex.winner.application.hsactivity.quote.indexs;

import android.content.Intent;
import android.os.Bundle;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

public class DapanStockActivity extends AbstractSinglePageHListActivity {
    /**
     * Config key that loadCachedIndexes reads from. Every branch of resolveIndexType overwrites
     * it, so this initial value only holds until the first call.
     */
    public String indexCacheKey = "page_indexs"; // 指数缓存索引

    @Override
    protected final void loadData() {
        // Registers the handler with NetworkManager, then sends a quote-list request built from
        // the market, paging, sort, extra parameters and selectedKeys. The id returned for that
        // request is kept in requestId.
        NetworkManager.registerCallback(handler);
        requestId = TradeRequests2.requestQuoteList(marketType, startPosition, pageSize, sortField, sortOrder, extraParams, selectedKeys, handler);
    }

    @Override
    protected final void updateColumnTotal() {
        // While selectedKeys is still null, columnTotal keeps whatever value it had before.
        if (selectedKeys != null) {
            columnTotal = selectedKeys.size();
        }
    }

    // 从缓存中读取逗号分隔的指数代码列表
    private void loadCachedIndexes() {
        // Any failure while reading or parsing the cache is reported with a toast. The existing
        // selectedKeys is not restored.
        try {
            String cachedValue = getWinnerApplication().getConfig()
                    .getString(indexCacheKey);
            // A null or empty cache value leaves selectedKeys untouched, so the previous list stays on
            // screen.
            if (cachedValue != null && cachedValue.length() != 0) {
                // For example "a,b" gives two codes. String.split drops trailing empty strings, so
                // "a,b," also gives two.
                String[] indexCodes = cachedValue.split(",");
                // The list is reused when it already exists, so anything holding a reference to
                // selectedKeys sees the new codes.
                if (selectedKeys == null) {
                    selectedKeys = new ArrayList<ItemKey>();
                } else {
                    selectedKeys.clear();
                }
                for (String indexCode : indexCodes) {
                    // A code that parseCodeInfo returns null for is skipped. selectedKeys can
                    // therefore end up shorter than the cached list, or even empty.
                    ItemKey code = StringUtils.parseCodeInfo(indexCode);
                    if (code != null) {
                        selectedKeys.add(code);
                    }
                }

            }
        } catch (Exception e) {
            showToast("指数缓存出错！");
            e.printStackTrace();
        }
    }

    @Override
    protected final void initColumns() {
        columnTitles = new String[] {"证券名称", "最新", "涨跌", "涨幅", "昨收",
                "成交量", "成交额", "最高", "最低", "振幅", "量比" };
        columnIds = new int[] {-1, 10049, 10050, 10057, -1, 10051, 10067,
                -1, -1, -1, -1 };

        extraParams = new byte[] {1, 49, 77, 2, 50, 51, 47, 48, 3, 93, 72 };
        levelBytes = new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13};

        marketType = -1;
        // resolveIndexType must run before loadCachedIndexes, because it chooses the indexCacheKey
        // that the cache is read from.
        resolveIndexType(getIntent());
        loadCachedIndexes();
        titleColumnIndex = 0;
        sortField = 0;
        functionId = -1;
    }

    /**
     * Maps the index_type extra to a title and a cache key. "sz_indexs" and "zz_indexs" use their
     * own value as the key. Any other value, a null value or missing extras fall back to
     * "page_indexs" with the 大盘指数 title. The chosen title is stored in the title field.
     */
    private void resolveIndexType(Intent intent) {
        String activityTitle = null;
        Bundle bundles = intent.getExtras();
        if (bundles != null) {
            String type = bundles.getString("index_type");
            if(type!=null) {
                if (type.equals("sz_indexs")) {
                    activityTitle = "上证指数";
                    indexCacheKey = "sz_indexs";
                } else if (type.equals("zz_indexs")) {
                    activityTitle = "中证指数";
                    indexCacheKey = "zz_indexs";
                } else {
                    activityTitle = "大盘指数";
                    indexCacheKey = "page_indexs";
                }
            }else{
                activityTitle = "大盘指数";
                indexCacheKey = "page_indexs";
            }
        } else {
            activityTitle = "大盘指数";
            indexCacheKey = "page_indexs";
        }

        title = activityTitle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Follows the same order as initColumns: the key is resolved first, then the cache is
        // read, and then the window title is set from buildTitle.
        resolveIndexType(intent);
        loadCachedIndexes();
        setCustomeTitle(buildTitle());
    }
}
