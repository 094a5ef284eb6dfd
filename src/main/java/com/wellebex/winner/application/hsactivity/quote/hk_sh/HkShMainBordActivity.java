/*
 * Sets up a single-page quote list for one fixed market. initColumns fills the column titles,
 * field ids and the two byte tables, sets the default sort, and calls initMarket to fix
 * marketType. onNewIntent resets that market and switches the function through changeFunction.
 * onResume sets the window title and the list title.
 */
package com.wellebex.winner.application.hsactivity.quote.hk_sh;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

public class HkShMainBordActivity extends AbstractSinglePageHListActivity {
    private String marketName;
    private boolean initialized = true;
    protected List<StockPosition> stockList = new ArrayList<StockPosition>();

    @Override
    protected final void initColumns() {
        columnTitles = new String[] {"证券名称", "最新", "涨跌", "涨幅", "昨收",
                "成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈",
                "市净率"};
        // columnIds lines up entry by entry with columnTitles, and both hold 14 entries. The sort
        // setting below depends on that index alignment, so a column added or removed in one array
        // must be matched in the other.
        columnIds = new int[] {-1, 10049, 10050, 10057, 10059, -1, 10067,
                10053, 10054, 10070, -1, 10122, -1, -1};

        extraParams = new byte[] {1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 3,
                93, 72};
        levelBytes = new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12,
                15, 16};
        // The default sort is on 涨幅. The field id matches columnIds[3], so titleColumnIndex must
        // stay 3.
        sortField = 10057;
        titleColumnIndex = 3;
        initMarket();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initMarket();
        // initMarket runs before changeFunction, so marketType already holds 9729 when the
        // function switch is made with that same value.
        changeFunction(9729, "港股通");
    }

    private void initMarket() {
        marketName = "港股通";
        marketType = 9729;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCustomeTitle("沪港通");
        title = "港股通";
    }
}
