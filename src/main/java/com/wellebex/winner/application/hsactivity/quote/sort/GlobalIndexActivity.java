/*
 * Shows quotes for index markets in two tab levels. getTitles turns each market entry whose key
 * lies in [20736, 21247) and has a detail array into a top tab. It stores that market's named
 * sub-entries as a PageInfo under the market name. The first sub-entry of the first market becomes
 * the default title and blockId, and getSelectedIndexes reports every top tab. A more menu built
 * from the same key range, sorted by code, lets the user switch category directly. getFilter
 * lazily creates a GlobalIndexTabListener for this activity.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.view.View;
import android.view.ViewGroup;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockEntry;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.hsactivity.base.activity.PageInfo;
import com.wellebex.winner.application.hsactivity.base.listener.ListProvider;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.model.IconMenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class GlobalIndexActivity extends AbstractBaseHListActivity
        implements ListProvider {
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private ViewFilter helper;

    protected List<QuoteItem> items;

    private int sortIndex;
    protected int pageIndex2;

    /**
     * Top tab labels in the order found; rebuilt on each getTitles call.
     */
    ArrayList<String> indexNames;
    /**
     * Market names in insertion order. indexData is a TreeMap ordered by name, so this list, not
     * the map, tells which market came first.
     */
    private ArrayList<String> indexKeys;

    /**
     * Maps each market name to its sub-entry PageInfo; a repeated name replaces the earlier
     * PageInfo.
     */
    TreeMap<String, PageInfo> indexData;

    public GlobalIndexActivity() {
        items = new ArrayList<QuoteItem>();
        sortIndex = 1;
        pageIndex2 = 1;
        indexKeys = new ArrayList<String>();
        indexData = new TreeMap<String, PageInfo>();
    }

    @Override
    protected final boolean onMenuItemClick(View view, IconMenuItem subMenuItem) {
        int id = subMenuItem.code;
        boolean flag = false;
        switch (id) {
            default:
                break;

            case com.wellebex.stockwinner.ajzq.R.string.mt_FShiChangs:
                flag = true;
                // The data holds the Integer sub-market code stored when the menu was built. The
                // name comes from findDetail, or failing that from the item title.
                short marketType = ((Integer) subMenuItem.data).shortValue();
                StockField v = SecurityInfoReport.findDetail(
                        marketType);
                if (v != null) {
                    switchCategory(marketType, v.name.trim());
                    functionBar.hideMenu();
                } else {
                    switchCategory(marketType, subMenuItem.getTitle(this).toString());
                    functionBar.hideMenu();
                }
                break;
                
            case com.wellebex.stockwinner.ajzq.R.string.mt_ShiChang:
                flag = true;
                List<IconMenuItem> subMarkets = new LinkedList<IconMenuItem>();
                List<StockEntry> markets = SecurityInfoReport.getInstance().getAllDetails();
                if (markets != null) {
                    for (StockEntry marketEntry : markets) {
                        IconMenuItem menuItem;
                        StringBuffer childMenuDesc = new StringBuffer();
                        if (!(marketEntry.position.key < 20736 || marketEntry.position.key >= 21247)) {
                            StockField marketArr[] = SecurityInfoReport.getInstance().getDetails(
                                    marketEntry.position.key & 0xff00);
                            if (marketArr != null) {
                                for (StockField subMarketEntry : marketArr) {
                                    if (subMarketEntry != null
                                            && subMarketEntry.name != null
                                            && subMarketEntry.name.trim().length() > 0) {
                                        menuItem = new IconMenuItem(
                                                com.wellebex.stockwinner.ajzq.R.string.mt_FShiChangs,
                                                subMarketEntry.name.trim(),
                                                subMarketEntry.code);

                                        childMenuDesc.append((new StringBuilder(String.valueOf(subMarketEntry.name.trim())))
                                                .append("-").append("0x").append(Integer.toHexString(subMarketEntry.code))
                                                .append(",").toString());
                                        // insertion position that keeps the menu sorted by market code
                                        int i1 = 0;
                                        // Counts items whose code is at most the new one, which
                                        // gives the ascending-code slot; equal codes go after
                                        // those already present.
                                        for (Iterator<IconMenuItem> iterator = subMarkets
                                                .iterator(); iterator.hasNext(); ) {
                                            IconMenuItem existing = iterator
                                                    .next();
                                            if (((Integer) existing.data)
                                                    .intValue() <= subMarketEntry.code)
                                                i1++;
                                        }

                                        subMarkets.add(i1, menuItem);
                                    }
                                }

                            }
                        }
                    }

                }

                // The array fills the more menu, which is then shown.
                IconMenuItem aMenu[] = new IconMenuItem[subMarkets.size()];
                for (int i = 0; i < aMenu.length; i++)
                    aMenu[i] = (IconMenuItem) subMarkets.get(i);
                setMoreMenuItems(aMenu);
                // Shows the more menu just set.
                displayMoreMenu();
                break;
        }

        return flag;
    }

    @Override
    protected final void setupContent() {
        columnTitles = (new String[]{
                "现价", "涨跌幅", "涨跌", "昨收", "最高", "最低", "成交额", "买价", "卖价", "开盘", "振幅"
        });
        requestParams = (new byte[]{1, 49, 2, 77, 46, 78, 50, 51, 47, 48, 40, 41, 53, 63});
        columnIds = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1, -1, -1, -1};
        rowData = (new byte[]{0, 1, 2, 4, 3, 5, 22, 23, 7, 43, 44, 21, 10});
        sortField = 10058;
        titleColumn = 2;
        // Fallback title; getTitles overwrites it when it finds a market.
        title = "全球指数";
    }

    @Override
    public final ViewFilter getFilter() {
        if (helper == null) {
            helper = new GlobalIndexTabListener(this);
        }

        return helper;
    }

    @Override
    public final String[] getTitles() {
        indexNames = new ArrayList<String>();
        // With no SecurityInfoReport instance, no tabs are built and the default title and blockId
        // below are not set.
        if (SecurityInfoReport.getInstance() != null) {
            for (StockEntry market : SecurityInfoReport.getInstance().getAllDetails()) {
                // Same half-open range as the menu: keys 20736 through 21246 are kept.
                if (market.position.key < 20736 || market.position.key >= 21247) {
                    continue;
                }

                List<String> linArr = new ArrayList<String>();
                List<Integer> makretIds = new ArrayList<Integer>();

                StockField[] marketArr = SecurityInfoReport.getInstance().findDetails(
                        market.position.key, -16);
                // Only entries with a detail array become tabs. One whose details are all blank
                // still gets a tab, with an empty PageInfo.
                if (marketArr != null) {

                    indexNames.add(market.name.trim());
                    for (StockField dAttr : marketArr) {
                        if (dAttr != null && dAttr.name != null
                                && dAttr.name.trim().length() > 0) {
                            linArr.add(dAttr.name.trim());
                            makretIds.add(Integer.valueOf(dAttr.code));
                        }
                    }
                    indexKeys.add(market.name.trim());
                    indexData.put(market.name.trim(), new PageInfo(
                            this, linArr, makretIds));
                }
            }
        }

        //设置默认tab选中为 第一个tab的 第一个子tab
        if (indexData.size() > 0) {
            // Relies on the first market's PageInfo holding at least one entry, since titles[0]
            // and ids[0] are read directly.
            title = indexData.get(indexKeys.get(0)).titles[0];
            blockId = indexData
                    .get(indexKeys.get(0)).ids[0];
        }
        return indexNames.toArray(new String[0]);
    }

    @Override
    public final ArrayList<Integer> getSelectedIndexes() {
        ArrayList<Integer> indexs = new ArrayList<Integer>();

        // One index per stored market, from 0 to size-1: three markets give [0, 1, 2].
        for (int index = 0; index < indexData.size(); index++) {
            indexs.add(index);
        }

        return indexs;
    }

    @Override
    public final ViewGroup getContainer() {
        return null;
    }
}
