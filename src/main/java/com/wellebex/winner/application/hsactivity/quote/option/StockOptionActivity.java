/*
 * The option quote list screen has two modes, chosen by the sort_option_type config value. When
 * the value is "0", requests and row clicks go to the parent list activity using a fixed block,
 * with realtime updates enabled. Any other value selects a column set and block from the launching
 * intent. In that mode it sends its own sorted list request and opens the T-quote screen for the
 * tapped row. setupContent must run first, because requestQuoteData and onRowClick both branch on
 * the sortType it stores.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 股票期权行情列表
 */
public class StockOptionActivity extends AbstractBaseHListActivity {

    // 由配置项 sort_option_type 决定, "0" 时沿用父类的行为
    private String sortType = "0";

    @Override
    public final void requestQuoteData() {
        // In the default "0" mode the parent class does the whole request.
        if (sortType.equals("0")) {
            super.requestQuoteData();
        } else {
            // Any earlier sort request is cancelled first so that only one request is in flight.
            NetworkManager.cancelRequest(this.sortRequest);
            // With no block (-1) and no explicit stocks there is nothing to ask for. The adapter
            // is set to zero rows and redrawn instead of sending a request.
            if (blockId == -1 && (stockList == null || stockList.size() == 0)) {
                if (adapter != null) {
                    adapter.setCount(0);
                    runOnUiThread(new ListRefreshTask(this));
                }
            } else {
                // Asks for pageSize + 1 rows starting at startIndex, sorted by sortField and
                // sortOrder. Replies go to this.handler.
                this.requestHandle = TradeRequests2.submitListRequestAlt(blockId, this.startIndex, (short) (this.pageSize + 1), this.sortField, this.sortOrder, this.requestParams,
                    this.stockList, this.handler);
            }
        }

    }

    @Override
    protected final void setupContent() {
        // sortType is replaced here by the config value, so later checks see the configured mode
        // rather than the "0" initial value.
        sortType = AppContext.getInstance().getConfig().getValue("sort_option_type");
        if (sortType.equals("0")) {
            // columnTitles and columnIds line up by position, and -1 marks a column that has no
            // sort id.
            this.columnTitles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "今开", "最高", "最低", "昨结算", "到期时间", "行权价" };
            this.columnIds = new int[] { -1, 10049, 10050, 10057, 10059, 10051, 10048, 10053, 10054, 10180, -1, -1 };
            this.requestParams = new byte[] { 1, 49, 2, 77, 50, 46, 47, 48, 117, 72 };
            this.rowData = new byte[] { 0, 1, 2, 3, 4, 5, 6, 21, 22, 23, 24, 46, 47 };
            this.sortField = 10058;
            this.title = "期权行情";
            this.titleColumn = 0;
            this.blockId = 28928;
            this.realtimeEnabled = true;
        } else {
            this.columnTitles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比",
                "换手" };
            this.columnIds = new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067, 10053, 10054, 10070, 10060, 10122 };
            this.requestParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 3, 93, 72 };
            this.rowData = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12 };
            this.sortField = 10057;
            this.titleColumn = 3;

            Intent intent = super.getIntent();
            // The block comes from the market_type extra. Its default, Short.decode("0X7100"), is
            // 28928, the same block the "0" mode uses.
            this.blockId = intent.getIntExtra("market_type", Short.decode("0X7100").shortValue());
            this.title = intent.getStringExtra("market_name");
            // A missing market_name extra falls back to a fixed title.
            if (this.title == null) {
                this.title = "上海期权";
            }
            this.realtimeEnabled = false;
        }
    }

    @Override
    protected final void onRowClick(ListView paramListView, View paramView, int paramInt, long paramLong) {
        // paramLong is used as the adapter position. Only rows backed by a DdxQueryResponse open
        // the T-quote screen, passing a StockPosition built from that record's key and its field 1
        // string as the code.
        if (sortType.equals("0")) {
            super.onRowClick(paramListView, paramView, paramInt, paramLong);
        } else {
            StockPosition stock = new StockPosition();
            if (this.adapter != null && adapter.getItem((int) paramLong) instanceof DdxQueryResponse) {
                DdxQueryResponse dm = (DdxQueryResponse) adapter.getItem((int) paramLong);
                stock.setQuote(dm.getCurrentRecord());
                stock.setStockCode(dm.getValueString((byte) 1));
                Intent intent = new Intent();
                intent.putExtra("option_object_stock", stock);
                Navigator.navigateTo(this, "1-35-1", intent);
            }
        }

    }
}
