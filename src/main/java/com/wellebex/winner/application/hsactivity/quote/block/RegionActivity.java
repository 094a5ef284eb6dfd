/*
 * Shows either a list of blocks (viewMode 0) or the constituent stocks of one block (viewMode 1)
 * in the shared horizontal quote list. Choosing a block row, or opening with a push index, calls
 * setupFromItem, which swaps in the stock columns and requests the ranking. Calling switchCategory
 * while in ranking mode restores the block columns and requests the block list again. Both request
 * methods first unregister the current SortQueryTask, and the ranking path and onResume register a
 * new one.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.hsactivity.quote.main.view.MainQuoteExpandList;
import com.wellebex.winner.application.hsactivity.quote.sort.SortQueryTask;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

public class RegionActivity extends AbstractBaseHListActivity {

    /**
     * Market key passed to every request. It is set from the menu, from the intent, or from the
     * chosen block row.
     */
    private ItemKey selectedMarket;

    // 0：板块列表，1：板块成分股
    private byte viewMode = 0;

    /**
     * 0xF00 is 3840, and it is used as blockId while a block's stocks are shown.
     */
    private short sortFlag = 0xF00;

    ArrayList<String> tabNames = new ArrayList<String>();

    @Override
    protected boolean onMenuItemClick(View view, IconMenuItem item) {
        switch(item.titleId) {
            case com.wellebex.stockwinner.ajzq.R.string.mt_stockSubMarket:

                short market = (short)((Integer)item.data).intValue();
                SecurityInfoReport msm = SecurityInfoReport.getInstance();
                StockField area = msm.findDetail(market);
                blockId = 0;
                if(area != null) {
                    selectedMarket = new ItemKey("", market);
                    switchCategory(market, area.name.trim());
                    functionBar.resetSelection();
                } else {
                    selectedMarket = new ItemKey("", market);
                    switchCategory(market, item.getTitle(this).toString());
                    functionBar.resetSelection();
                }
                return true;
        }
        return false;
    }

    @Override
    protected void setupContent() {
        // Block-list columns, shown with sorting disabled and titleColumn 1.
        columnTitles = new String[] { "板块名称", "加权涨跌", "领涨股", "领涨涨幅", "领跌股", "领跌跌幅", };
        columnIds = new int[] { -1, -1, -1, -1, -1, -1, };
        sortField = -1;
        requestParams = new byte[] { 113, 112, 116, 108, 110, 119, 109, 111, 115, 114 };
        rowData = new byte[] { 36, -1, 35, 42, 38, 48, 39 };
        titleColumn = 1;
        sortEnabled = false;
    }

    @Override
    public void requestQuoteData() {
        if(viewMode == 0) {
            requestRegionList();
        } else if(viewMode == 1) {
            requestRegionRanking();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // requestId follows the mode: 5011 for the block list and 5009 for the ranking. onRowClick
        // also uses 5011 to recognise block rows.
        int requestId = 0;
        if(viewMode == 0) {
            requestId = 5011;
        } else if(viewMode == 1) {
            requestId = 5009;
        }

        Intent intent = getIntent();

        int pushIndex = intent.getIntExtra("index", -1);
        // On a push start, the static shared receiver supplies the block row, and setupFromItem
        // switches to ranking mode, so requestId becomes 5009. onPause clears sharedPushReceiver,
        // so this branch runs only on a resume after something has set it.
        if(pushIndex != -1 && MainQuoteExpandList.sharedPushReceiver != null) {
            viewMode = 0;
            MainQuoteExpandList.sharedPushReceiver.setIndex(pushIndex);
            setupFromItem(MainQuoteExpandList.sharedPushReceiver);

            requestId = 5009;
        }

        int marketType = intent.getIntExtra("market_type", -1);
        String marketName = intent.getStringExtra("market_name");
        // Both extras are required. blockId and selectedMarket come from market_type, and
        // switchCategory returns to the block list if ranking mode is active.
        if(marketType != -1 && marketName != null) {
            blockId = marketType;
            selectedMarket = new ItemKey("", marketType);
            switchCategory(blockId, marketName);
        }

        // A new SortQueryTask is built from the current paging and registered on every resume.
        // Like the direct requests, it asks for pageSize + 1 rows.
        sortRequest = new SortQueryTask(blockId, startIndex, (short)(pageSize + 1), sortField, sortOrder, requestParams, selectedMarket, handler, nextRequestId(),
                requestId);
        NetworkManager.addObserver(sortRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainQuoteExpandList.sharedPushReceiver = null;
    }

    @Override
    protected void onRowClick(ListView lv, View v, int position, long id) {
        // Rows that are not a DdxQueryResponse are ignored. Rows with function id 5011 drill into
        // that block, and other rows go to the base handling.
        if(adapter.getItem(position) instanceof DdxQueryResponse) {
            DdxQueryResponse obj = (DdxQueryResponse)adapter.getItem(position);
            if(obj.getFunctionId() == 5011) {
                setupFromItem(obj);
            } else {
                super.onRowClick(lv, v, position, id);
            }
        }

    }

    /**
     * Replaces the column arrays before setupList, so the rebuilt list uses the stock columns. It
     * also resets paging to the first page of 20 rows, takes the title from field 113 of the row,
     * and builds selectedMarket from the code in field 114 plus the record type.
     * requestRegionRanking then sets viewMode to 1.
     */
    private void setupFromItem(DdxQueryResponse item) {
        columnTitles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率", };
        columnIds = new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067, 10053, 10054, 10070, 10060, -1, -1, -1, };
        requestParams = new byte[] { 1, 49, 2, 50, 14, 12, 51, 47, 48, 7, 40, 41, 8, 3, 93, 72, };
        rowData = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12, 15, 16, };
        sortField = 10057;
        titleColumn = 3;
        setupList();

        blockId = sortFlag;
        title = item.getValueString((byte) 113);
        startIndex = 0;
        pageIndex = 0;
        pageSize = 20;
        setCustomeTitle(buildTitle());
        selectedMarket = new ItemKey(item.getValueString((byte) 114), item.getCurrentRecord().getType());
        requestRegionRanking();

    }

    private void requestRegionList() {
        viewMode = 0;
        // Unregisters the SortQueryTask and empties the adapter before the new block-list request
        // goes out.
        NetworkManager.removeSessionListener(sortRequest);

        adapter.setCount(0);
        adapter.notifyDataSetChanged();
        requestHandle = TradeRequests2.submitSingleRequestAlt(blockId, startIndex, (short)(pageSize + 1), sortField, sortOrder, requestParams, selectedMarket, handler);
    }

    private void requestRegionRanking() {
        viewMode = 1;
        NetworkManager.removeSessionListener(sortRequest);
        adapter.setCount(0);
        adapter.notifyDataSetChanged();
        requestHandle = TradeRequests2.submitSingleRequest(blockId, startIndex, (short)(pageSize + 1), sortField, sortOrder, requestParams, selectedMarket, handler);

        // Ranking mode also registers a SortQueryTask with request id 5009, using the same
        // parameters as the direct request.
        sortRequest = new SortQueryTask(blockId, startIndex, (short)(pageSize + 1), sortField, sortOrder, requestParams, selectedMarket, handler, nextRequestId(), 5009);
        NetworkManager.addObserver(sortRequest);

    }

    @Override
    public void switchCategory(int newMarket, String name) {
        // This runs only in ranking mode. requestRegionList sets viewMode to 0, so a later
        // switchCategory call skips it.
        if(viewMode == 1) {
            setupContent();
            setupList();
            requestRegionList();
        }
        super.switchCategory(newMarket, name);
    }

}
