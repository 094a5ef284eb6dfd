/*
 * Screen that shows blocks related to the current stock in a BaseHList, and then the stocks of a
 * chosen block. mode selects the request: 0 loads the related blocks for the stock, and 1 and 2
 * load the list for currentBlock through requestSortDown or requestSortUp. Data is requested when
 * the window attaches and again on each resume after that. Any pending request is cancelled on
 * pause.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;

public class StockBlockActivity extends AbstractStockActivity {

    private String[] columnNames;
    private int[] columnIds;
    private byte[] columnTypes;
    private byte[] columnFlags;
    private int sortColumn;
    private short sortField;
    private int marketType;
    private ArrayList<Byte> selectedBytes;

    BaseHList blockList;
    byte mode;
    ItemKey currentBlock;
    private boolean hasAttached;

    private UpdateCallback listener = new StockBlockUpdateCallback(this);

    public Handler handler = new StockBlockMessageHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new StockBlockItemClickListener(this);

    // switches the list to the stocks of the selected block
    static void showBlockStocks(StockBlockActivity activity, DdxQueryResponse response) {
        // mode is set to 1 before refreshData, so the request goes through requestSortDown for the
        // new block. The block code comes from value 114 of the selected row, and its market type
        // comes from the row's record.
        activity.mode = 1;
        activity.currentBlock = new ItemKey(response.getValueString((byte) 114), response.getCurrentRecord().getType());
        activity.blockList.setMarketType(activity.currentBlock.getType());
        activity.refreshData();
    }

    @Override
    public void onWellebexCreate(Bundle paramBundle) {
        super.onWellebexCreate(paramBundle);

        setContentView(R.layout.quote_stock_block_activity);
        blockList = (BaseHList) findViewById(R.id.base_h_list);

        initColumns();

        blockList.setOnItemClickListener(itemClickListener);
        blockList.setListener(listener);
        blockList.setSelectionCallback(new StockBlockRefreshCallback(this));
    }

    private void initColumns() {
        mode = 0;
        // Every column id is -1, so setColumns records no field names and draws no sort title.
        columnNames = new String[]{"板块名称", "加权涨跌", "领涨股", "领涨幅", "领跌股", "领跌幅"};
        columnIds = new int[]{-1, -1, -1, -1, -1, -1};
        sortColumn = -1;
        columnTypes = new byte[]{113, 112, 116, 108, 110, 119, 109, 111, 115, 114};
        columnFlags = new byte[]{36, -1, 35, 42, 38, 48, 39};
        marketType = 0;
        // setColumns receives sortColumn as the sort field, marketType as the label column, and
        // the stock's type as the market type.
        sortField = (short) stock.getQuote().getType();
        blockList.setColumns(columnNames, columnIds, columnFlags, columnTypes, sortColumn, marketType, sortField);
        // With auto refresh off, replies for this screen never subscribe the list to pushes.
        blockList.setAutoRefresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectedBytes = new ArrayList<Byte>();
        // The first load comes from onAttachedToWindow; hasAttached stops onResume from requesting
        // before then.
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
        switch (mode) {
            case 0:
                blockList.requestLoadMore(stock.getQuote());
                break;
            case 1:
                blockList.requestSortDown(currentBlock);
                break;
            case 2:
                blockList.requestSortUp(currentBlock);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        blockList.cancelRequest();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the columns and returns mode to 0 without requesting data; the next onResume
        // requests it once the window has attached.
        initColumns();
    }


    @Override
    protected final void showPrevStock(StockPosition n1) {
        Navigator.openStockBlock((Context) this, n1);
    }

    @Override
    protected final void showNextStock(StockPosition n1) {
        Navigator.openStockBlock((Context) this, n1);
    }

    @Override
    protected final boolean canSwitchStock() {
        // Stock switching is disabled for this screen.
        return false;
    }

    @Override
    public final void updateTitle() {
        super.updateTitle();
        // Mode 1 keeps the title set by super.updateTitle.
        switch (mode) {
            case 0:
                titleText.setText("关联板块");
                break;
            case 2:
                titleText.setText(StringUtils.formatName(this.stock.getStockCode()));
                break;
            default:
                break;
        }

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils
                .getDimension(R.dimen.font_large));

        childTitleText.setVisibility(View.GONE);
        downLayout.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }
}
