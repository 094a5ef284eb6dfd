/*
 * Shows a sortable, push-updated list of securities for the item key of the current stock. The
 * creation callback sets up fixed columns and issues the first request. onAttachedToWindow
 * requests again and enables a refresh on each later resume. onPause cancels the pending request.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

public class StockBlockDetailActivity extends AbstractStockActivity {

    private ItemKey stock2;
    private String[] columnNames;
    private int[] columnIds;
    private byte[] columnTypes;
    private byte[] columnFlags;
    private int sortField;
    private short displayFlags;
    private int decimals;
    private boolean hasAttached;

    BaseHList blockList;

    private UpdateCallback listener = new StockBlockDetailUpdateCallback(this);

    public Handler handler = new StockBlockDetailMessageHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new StockBlockDetailItemClickListener(this);

    @Override
    public void onWellebexCreate(Bundle paramBundle) {
        super.onWellebexCreate(paramBundle);

        setContentView(R.layout.quote_stock_block_activity);
        blockList = (BaseHList) findViewById(R.id.base_h_list);

        stock2 = stock.getQuote();

        columnNames = new String[]{"证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率"};
        // Ids of -1 get no entry in fieldNames. sortField 10057 matches the id of the fourth
        // column, so that column's title gets the sort arrow.
        columnIds = new int[]{-1, 10049, 10050, 10057, 10059, 10051, 10067, 10053, 10054, 10070, 10060, 10122, -1, -1};
        columnTypes = new byte[]{1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 14, 3, 93, 72};
        columnFlags = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12, 15, 16};
        sortField = 10057;
        displayFlags = 3840;
        decimals = 3;
        // decimals is passed as the level argument, so labelColumn becomes 3; displayFlags becomes
        // the list's market type.
        blockList.setColumns(columnNames, columnIds, columnFlags, columnTypes, sortField, decimals, displayFlags);
        // With auto refresh on, each reply stores its codes and subscribes the list to pushes.
        blockList.setAutoRefresh(true);

        // onAttachedToWindow issues another request after this one.
        refreshData();

        blockList.setOnItemClickListener(itemClickListener);
        blockList.setListener(listener);
        blockList.setSelectionCallback(new StockBlockDetailRefreshCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasAttached) {
            refreshData();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshData();
        hasAttached = true;
    }

    final void refreshData() {
        blockList.requestSortUp(stock2);
    }

    @Override
    protected void onPause() {
        blockList.cancelRequest();
        super.onPause();
    }

    /**
     * Switching is disabled, so the previous and next handlers have no body.
     */
    @Override
    protected final void showPrevStock(StockPosition n1) {
    }

    @Override
    protected final void showNextStock(StockPosition n1) {
    }

    @Override
    protected final boolean canSwitchStock() {
        return false;
    }

    @Override
    public final void updateTitle() {
        this.childTitleText.setVisibility(View.GONE);
        this.downLayout.setVisibility(View.GONE);

        this.leftButton.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);

        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils
                .getDimension(R.dimen.font_large));
        this.titleText.setText(StringUtils.formatName(stock.getStockCode()));
    }
}
