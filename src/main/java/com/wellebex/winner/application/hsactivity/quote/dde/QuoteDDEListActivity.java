/*
 * List screen built on AbstractBaseHListActivity that shows DDE columns for a market block or the
 * user's watchlist. getTitles reads the dde_market_type config, a comma-separated list of
 * title-dash-code entries, to set the first block and title, build up to three tab titles and put
 * any further entries into a more menu. setupContent defines the columns, request fields and
 * default sort. Menu clicks either switch category or change which period column sorts the list,
 * and getFilter supplies an ItemClickHandler created on first request.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.view.View;
import android.view.ViewGroup;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.hsactivity.base.listener.ListProvider;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.IconMenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class QuoteDDEListActivity extends AbstractBaseHListActivity implements ListProvider {
    public final int defaultMarketLimit = 3;
    ViewFilter dataProvider;
    /**
     * Set by getTitles when the first configured entry is the watchlist; setupContent loads the
     * watchlist only if this is already true.
     */
    private boolean watchlistSelected;
    public final int headerTextSize = 18;
    /**
     * Maps each tab title to its code string as written in the config.
     */
    HashMap<String, String> marketNames = new HashMap<String, String>();
    String moreLabel = "更多";
    /**
     * Config entries past the third, kept in title-dash-code form for the more menu.
     */
    ArrayList<String> subMarketEntries = new ArrayList<String>();
    public final int rowTextSize = 10;
    public final int subMarketLimit = 3;

    static int resetBlockId(QuoteDDEListActivity activity) {
        activity.blockId = -1;
        return -1;
    }

    /**
     * Example: "3日" sorts on 11001 and renames column 1 to "3日"; any unmatched text, such as "当日",
     * falls back to 11000.
     */
    private void selectPeriod(String period) {
        // Each period sorts on its own field, and the column title changes to match.
        this.sortField = "净流入".equals(period) ? 11003 : "10日".equals(period) ? 11002 : "3日".equals(period) ? 11001 : 11000;
        this.listView.setColumnTitle(1, period);
        sortAscending();
    }

    @Override
    protected final boolean onMenuItemClick(View view, IconMenuItem menuItem2) {
        switch (menuItem2.titleId) {
            case R.string.mt_dde_zixuan:
                // The watchlist uses the stored list directly and passes -1 as its category.
                this.stockList = getWinnerApplication().getUserStore().getMyStockList();
                switchCategory(-1, "自选股");
                return true;
            case R.string.mt_dde_a:
                switchCategory(4097, "沪深A股");
                return true;
            case R.string.mt_dde_net_flow:
                selectPeriod("净流入");
                return true;
            case R.string.mt_dde_DDX10:
                selectPeriod("10日");
                return true;
            case R.string.mt_dde_DDX3:
                selectPeriod("3日");
                return true;
            case R.string.mt_dde_DDX1:
                selectPeriod("当日");
                return true;
            case R.string.mt_stockSubMarket:
                // Sub-market items carry their id as Integer data, narrowed to short; an id with
                // no detail entry changes nothing, yet the click still counts as handled.
                short sub_market_id = (short) ((Integer) menuItem2.data).intValue();
                SecurityInfoReport.getInstance();
                StockField param_detail = SecurityInfoReport.findDetail(sub_market_id);
                if (param_detail != null) {
                    switchCategory(sub_market_id, param_detail.name.trim());
                    this.functionBar.resetSelection();
                }
                return true;
            case R.string.mt_dde_sh_a:
                switchCategory(4353, "上证A股");
                return true;
            case R.string.mt_dde_sz_a:
                switchCategory(4609, "深证A股");
                return true;
            case R.string.mt_dde_zhongXiaoBan:
                switchCategory(4102, "中小板");
                return true;
            case R.string.mt_dde_chuangYeBan:
                switchCategory(4109, "创业板");
                return true;
            default:
                return super.onMenuItemClick(view, menuItem2);
        }
    }

    @Override
    protected final void setupContent() {
        // columnIds line up with columnTitles by index; -1 marks columns with no sort field, and
        // the period columns use the same 11000 to 11003 as selectPeriod.
        this.columnTitles = new String[]{"股票名称", "当日", "3日", "10日", "主力净流入", "涨幅", "涨跌"};
        this.columnIds = new int[]{-1, 11000, 11001, 11002, 11003, -1, -1};
        this.requestParams = new byte[]{(byte) 1, (byte) 102, (byte) 103, (byte) 104, (byte) 105, (byte) 2, (byte) 4, (byte) 5, (byte) 49, (byte) 47, (byte) 48, (byte) 50, (byte) 51};
        this.rowData = new byte[]{(byte) 0, (byte) 1, (byte) 29, (byte) 30, (byte) 31, (byte) 32, (byte) 4, (byte) 3};
        // The default sort is the first period column.
        this.sortField = 11000;
        if (this.watchlistSelected) {
            loadWatchlist();
        }
        this.listStyle = 1;
    }

    /**
     * Rebuilds stockList from the stored codes, reusing the existing list object and skipping
     * empty strings; a null code array changes nothing. When no codes remain, an existing adapter
     * is emptied and refreshed. blockId becomes -1 on every path past the null check except when
     * no codes remain and there is no adapter.
     */
    public final void loadWatchlist() {
        String[] watchList = getWinnerApplication().getUserStore().getStockCodes();
        if (watchList != null) {
            if (this.stockList == null) {
                this.stockList = new ArrayList<ItemKey>();
            } else if (this.stockList.size() > 0) {
                this.stockList.clear();
            }

            for (String code : watchList) {
                if (!"".equals(code)) {
                    ItemKey stock = new ItemKey(code);
                    this.stockList.add(stock);
                }
            }

            if (this.stockList == null || this.stockList.size() <= 0) {
                if (this.adapter != null) {
                    this.adapter.setData((DdxQueryResponse) null, 0);
                    this.adapter.notifyDataSetChanged();
                    this.blockId = -1;
                    return;
                }
                return;
            }
            this.blockId = -1;
        }
    }

    @Override
    protected final String buildTitle() {
        super.buildTitle();
        return this.title + "-DDE决策";
    }

    @Override
    public final ViewFilter getFilter() {
        if (this.dataProvider == null) {
            this.dataProvider = new ItemClickHandler(this);
        }
        return this.dataProvider;
    }

    @Override
    public final String[] getTitles() {
        // Example: "自选股-0,沪深A股-4097,上证A股-4353,中小板-4102" gives three tabs, sets watchlistSelected
        // and blockId 0, and adds one more-menu item for 中小板 with data 4102. Every entry must
        // contain a dash, or indexing [1] throws.
        String[] blockTitles = getWinnerApplication().getConfig().getValue("dde_market_type").split(",");
        ArrayList<String> menuTitles = new ArrayList<String>();
        if (blockTitles.length > 0) {
            if (blockTitles[0].split("-")[0].equals("自选股")) {
                this.watchlistSelected = true;
            } else {
                this.blockId = Short.decode(blockTitles[0].split("-")[1]).shortValue();
            }
        }

        int i = 0;
        // At most three entries become tabs.
        while (i < blockTitles.length && i < 3) {
            String[] data = blockTitles[i].split("-");
            String title = data[0];
            String value = data[1];
            menuTitles.add(title);
            this.marketNames.put(title, value);
            i++;
        }
        this.title = blockTitles[0].split("-")[0];
        // blockId is set from the first entry here in every case, including a watchlist entry.
        this.blockId = Short.decode(blockTitles[0].split("-")[1]).shortValue();
        for(int j = 3; j < blockTitles.length; j++) {
            this.subMarketEntries.add(blockTitles[j]);
        }
        // The more tab appears only when extra entries exist; each item's data is its decoded
        // code, read back as a short in onMenuItemClick.
        if (this.subMarketEntries.size() > 0) {
            menuTitles.add(this.moreLabel);
            ArrayList<IconMenuItem> items = new ArrayList<IconMenuItem>();
            for (String subMarket : this.subMarketEntries) {
                String lab = subMarket.split("-")[0];
                String dec = subMarket.split("-")[1];
                items.add(new IconMenuItem(R.string.mt_stockSubMarket, lab, Integer.decode(dec).intValue()));
            }
            setMoreMenuItems((IconMenuItem[]) items.toArray(new IconMenuItem[0]));
        }
        return (String[]) menuTitles.toArray(new String[0]);
    }

    @Override
    public final ArrayList<Integer> getSelectedIndexes() {
        // Index 3 is the only one ever reported as selected.
        ArrayList<Integer> indexes = new ArrayList<Integer>();
        indexes.add(Integer.valueOf(3));
        return indexes;
    }

    @Override
    public final ViewGroup getContainer() {
        return null;
    }
}
