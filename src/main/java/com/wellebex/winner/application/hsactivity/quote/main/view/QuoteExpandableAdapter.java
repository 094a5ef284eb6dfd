/*
 * Adapts the quote screen's expand list to an ExpandableListView. Groups are the titles in
 * groupTitles, and each title's entry in quoteMap decides how its rows are drawn. A
 * MarketIndexExtChart entry yields rows of three tiles read from receiver charts chosen by group
 * position. A DdxQueryResponse entry yields one stock row per record. Data is read by moving each
 * response's cursor with setIndex and then building cells with QuoteCells, so rows show whatever
 * the shared responses hold when drawn.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MarketIndexExtChart;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.adapter.QuoteField;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.QuoteCells;

final class QuoteExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Holds all state read here: the titles, quoteMap, the receivers, the key arrays, the sort
     * subscriber and the click listeners.
     */
    final MainQuoteExpandList expandList;

    QuoteExpandableAdapter(MainQuoteExpandList list) {
        super();
        expandList = list;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Every child of a group returns the same group-level response; childPosition is not used.
        return expandList.quoteMap.get(expandList.groupTitles.get(groupPosition));
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are simply child positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {

        // The type stored under the group title picks the layout. Chart groups get tile rows and
        // all other groups get stock rows.
        if (expandList.quoteMap.get(expandList.groupTitles.get(groupPosition)) instanceof MarketIndexExtChart) {
            if (childPosition == 0) {
                // Locks on priceReceiver when it exists, otherwise on the adapter, while the
                // receiver and sortSubscriber cursors are moved.
                synchronized (expandList.priceReceiver != null ? expandList.priceReceiver : this) {
                    MarketIndexExtChart sortReceiver = null;
                    // Row 0 takes its receiver from the group position: groups 0 to 4 map to the
                    // price, amount, low, close and ratio receivers. Any other group leaves it
                    // null, so the loop below stops at once and the row stays empty.
                    if (groupPosition == 0) {
                        sortReceiver = expandList.priceReceiver;
                    } else if (groupPosition == 1) {
                        sortReceiver = expandList.amountReceiver;
                    } else if (groupPosition == 2) {
                        sortReceiver = expandList.lowReceiver;
                    } else if (groupPosition == 3) {
                        sortReceiver = expandList.closeReceiver;
                    } else if (groupPosition == 4) {
                        sortReceiver = expandList.ratioReceiver;
                    }

                    // A fresh horizontal row is built on every call, so convertView is never
                    // reused for tile rows.
                    LinearLayout tempLayout = new LinearLayout(
                            expandList.context);
                    convertView = tempLayout;
                    tempLayout
                    .setBackgroundColor(ColorConst.getColor(R.color.white_list_bg));
                    tempLayout.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.FILL_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT));
                    tempLayout.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout tempLayout2;

                    // For row 0, i runs from 0 to 2. The same i indexes the receiver record, the
                    // sortSubscriber, sortedStocks and the tile tag.
                    for (int i = childPosition * 3; i < (childPosition + 1) * 3; i++) {

                        // The sortSubscriber cursor is moved even when the loop then stops for a
                        // missing receiver.
                        if (expandList.sortSubscriber != null) {
                            expandList.sortSubscriber.setIndex(i);
                        }
                        if (sortReceiver == null) {
                            break;
                        }

                        sortReceiver.setIndex(i);
                        // Cells come out in sortKeys order. Slots 0, 1, 2 and 4 fill the block
                        // name, block percent, stock name and stock percent.
                        QuoteField[] quotes = QuoteCells
                        .buildCells(sortReceiver,
                                expandList.sortKeys);

                        tempLayout2 = (LinearLayout) LayoutInflater
                                .from(expandList.context).inflate(
                                        R.layout.quote_block_item,
                                        null);
                        // Zero width with weight 1 splits the row evenly among the tiles added,
                        // which is three when all records are present.
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params2.weight = 1;
                        tempLayout2.setLayoutParams(params2);
                        tempLayout2.setGravity(Gravity.CENTER);

                        tempLayout2.setOnClickListener(expandList.clickListener);
                        // The tag holds the tile's overall index: 0 to 2 in this row and 3 to 5 in
                        // row 1.
                        tempLayout2.setTag(i);

                        ((LinearLayout) tempLayout2.findViewById(
                                R.id.lead_stock_linear)).setVisibility(View.GONE);
                        TextView blockName = (TextView) tempLayout2
                                .findViewById(R.id.block_name);
                        TextView blockPercent = (TextView) tempLayout2
                                .findViewById(R.id.block_percent);
                        TextView stockName = (TextView) tempLayout2
                                .findViewById(R.id.lead_stock_name);
                        TextView stockNew = (TextView) tempLayout2
                                .findViewById(R.id.lead_stock_value);
                        TextView stockPercent = (TextView) tempLayout2
                                .findViewById(R.id.lead_stock_percent);

                        blockName.setText(quotes[0].getText());
                        String percent = quotes[1].getText();
                        // A value without a leading minus gets an explicit plus sign, so "1.25%"
                        // shows as "+1.25%" and "-0.80%" stays as it is.
                        if (!percent.startsWith("-")) {
                            percent = "+" + percent;
                        }
                        blockPercent.setText(percent);
                        blockPercent.setTextColor(quotes[1].getColor());

                        stockName.setText(quotes[2].getText());

                        if (expandList.sortSubscriber != null) {
                            // A price is shown only when i lies inside sortedStocks and
                            // sortSubscriber.findItem succeeds for that key. The price then comes
                            // from sortSubscriber and is formatted with
                            // SecurityInfoReport.formatFor for the same key. Otherwise "--" is
                            // shown.
                            if (i < expandList.sortedStocks.size()
                                    && expandList.sortSubscriber
                                    .findItem((ItemKey) expandList.sortedStocks.get(i))) {
                                float price = expandList.sortSubscriber
                                        .getPrice();
                                stockNew.setText("" + SecurityInfoReport
                                        .formatFor((ItemKey) expandList.sortedStocks
                                                .get(i)).format(
                                                        price));
                            } else {
                                stockNew.setText("--");
                            }
                        } else {
                            stockNew.setText("--");
                        }

                        percent = quotes[4].getText();
                        if (!percent.startsWith("-")) {
                            percent = "+" + percent;
                        }
                        stockPercent.setText(percent);

                        // Each tile is added in index order, so the tiles sit left to right in
                        // record order.
                        tempLayout.addView(tempLayout2);
                    }
                    return convertView;
                }
            } else if (childPosition == 1) {
                // Row 1 locks on volumeReceiver when present. It maps groups 0 to 4 to the volume,
                // high, open, turnover and market receivers, and falls back to priceReceiver for
                // any other group.
                synchronized (expandList.volumeReceiver != null ? expandList.volumeReceiver : this) {
                    MarketIndexExtChart sortReceiver = null;
                    if (groupPosition == 0) {
                        sortReceiver = expandList.volumeReceiver;
                    } else if (groupPosition == 1) {
                        sortReceiver = expandList.highReceiver;
                    } else if (groupPosition == 2) {
                        sortReceiver = expandList.openReceiver;
                    } else if (groupPosition == 3) {
                        sortReceiver = expandList.turnoverReceiver;
                    } else if (groupPosition == 4) {
                        sortReceiver = expandList.marketReceiver;
                    } else {
                        sortReceiver = expandList.priceReceiver;
                    }

                    LinearLayout tempLayout = new LinearLayout(
                            expandList.context);
                    convertView = tempLayout;
                    tempLayout.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.FILL_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT));
                    tempLayout
                    .setBackgroundColor(ColorConst.getColor(R.color.white_list_bg));
                    tempLayout.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout tempLayout2 = null;

                    // Receiver records 0 to 2 are read, but the subscriber, sortedStocks and tags
                    // are offset by 3, so this row covers overall positions 3 to 5.
                    for (int i = 0; i < 3; i++) {

                        if (expandList.sortSubscriber != null) {
                            expandList.sortSubscriber.setIndex(i + 3);
                        }
                        if (sortReceiver == null) {
                            break;
                        }
                        sortReceiver.setIndex(i);
                        QuoteField[] quotes = QuoteCells
                        .buildCells(sortReceiver,
                                expandList.sortKeys);

                        tempLayout2 = (LinearLayout) LayoutInflater
                                .from(expandList.context).inflate(
                                        R.layout.quote_block_item,
                                        null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1;
                        tempLayout2.setLayoutParams(params);
                        tempLayout2.setGravity(Gravity.CENTER);

                        tempLayout2.setOnClickListener(expandList.clickListener);
                        tempLayout2.setTag(i + 3);

                        ((LinearLayout) tempLayout2.findViewById(
                                R.id.lead_stock_linear)).setVisibility(View.GONE);
                        TextView blockName = (TextView) tempLayout2
                                .findViewById(R.id.block_name);
                        TextView blockPercent = (TextView) tempLayout2
                                .findViewById(R.id.block_percent);
                        TextView stockName = (TextView) tempLayout2
                                .findViewById(R.id.lead_stock_name);
                        TextView stockNew = (TextView) tempLayout2
                                .findViewById(R.id.lead_stock_value);
                        TextView stockPercent = (TextView) tempLayout2
                                .findViewById(R.id.lead_stock_percent);

                        blockName.setText(quotes[0].getText());
                        String percent = quotes[1].getText();
                        if (!percent.startsWith("-")) {
                            percent = "+" + percent;
                        }
                        blockPercent.setText(percent);
                        blockPercent.setTextColor(quotes[1].getColor());

                        stockName.setText(quotes[2].getText());

                        if (expandList.sortSubscriber != null) {
                            // Same price rule as row 0, checked at sortedStocks position i + 3:
                            // with six keys, i = 2 reads key 5 and with five keys it shows "--".
                            if (expandList.sortedStocks.size() > i + 3
                                    && expandList.sortSubscriber
                                    .findItem((ItemKey) expandList.sortedStocks
                                            .get(i + 3))) {
                                float price = expandList.sortSubscriber
                                        .getPrice();
                                stockNew.setText("" + SecurityInfoReport
                                        .formatFor(
                                                (ItemKey) expandList.sortedStocks
                                                .get(i + 3)).format(
                                                        price));
                            } else {
                                stockNew.setText("--");
                            }
                        } else {
                            stockNew.setText("--");
                        }

                        percent = quotes[4].getText();
                        if (!percent.startsWith("-")) {
                            percent = "+" + percent;
                        }
                        stockPercent.setText(percent);

                        tempLayout.addView(tempLayout2);
                    }
                    return convertView;
                }
            }
            convertView = null;
        } else {
            StockItemHolder holder;
            // A tagged view is a recycled stock row and keeps its holder. An untagged one, such as
            // a tile row whose outer layout has no tag, has its children removed and is replaced
            // by a freshly inflated stock row.
            if (convertView != null && convertView.getTag() != null) {
                holder = (StockItemHolder) convertView.getTag();
            } else {
                holder = new StockItemHolder(
                        expandList);
                if (convertView != null) {
                    ((LinearLayout) convertView).removeAllViews();
                }
                convertView = LayoutInflater.from(expandList.context).inflate(
                        R.layout.quote_main_stock_item, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.stock_name);
                holder.codeView = (TextView) convertView
                        .findViewById(R.id.stock_code);
                holder.priceView = (TextView) convertView
                        .findViewById(R.id.stock_new_price);
                holder.percentView = (TextView) convertView
                        .findViewById(R.id.stock_percent);
                // Storing the holder as the tag is what lets a later call take the reuse branch
                // above.
                convertView.setTag(holder);
            }
            // Non-chart groups are read as DdxQueryResponse, one record per child position.
            DdxQueryResponse groupItem = (DdxQueryResponse) expandList.quoteMap
            .get(expandList.groupTitles.get(groupPosition));

            groupItem.setIndex(childPosition);
            // columnKeys slots: 0 is the name, 1 the code, 2 the price with its color, and 3 or 4
            // fill the percent column.
            QuoteField[] childQuotes = QuoteCells
            .buildCells(groupItem,
                    expandList.columnKeys);

            holder.nameView.setText(childQuotes[0].getText());
            holder.codeView.setText(childQuotes[1].getText());
            holder.priceView.setText(childQuotes[2].getText());
            holder.priceView.setTextColor(childQuotes[2].getColor());

            // The "换手率榜" group shows slot 4 instead of slot 3 in the percent column.
            if (expandList.groupTitles.get(groupPosition).equals("换手率榜")) {

                holder.percentView.setText(childQuotes[4].getText());
                holder.percentView.setTextColor(childQuotes[4].getColor());
            } else {
                holder.percentView.setText(childQuotes[3].getText());
                holder.percentView.setTextColor(childQuotes[3].getColor());
            }
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        Object obj = expandList.quoteMap.get(expandList.groupTitles
                .get(groupPosition));
        // A title with no quoteMap entry yet has no rows.
        if (obj != null) {

            if (expandList.quoteMap.get(expandList.groupTitles
                    .get(groupPosition)) instanceof MarketIndexExtChart) {

                // Chart groups get one row per three records across both receivers, using integer
                // division: 3 + 3 records give 2 rows and 3 + 2 give 1. A missing receiver counts
                // as 0.
                int size = 0;
                if (expandList.priceReceiver != null) {
                    size = expandList.priceReceiver.size2();
                }
                int volumeSize = 0;
                if (expandList.volumeReceiver != null) {
                    volumeSize = expandList.volumeReceiver.size2();
                }
                return (size + volumeSize) / 3;

            } else
                return ((DdxQueryResponse) (expandList.quoteMap
                        .get(expandList.groupTitles.get(groupPosition))))
                        .size2();
        } else
            return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return expandList.groupTitles.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        // Counts every title, including those not yet in quoteMap; these show as headers with no
        // rows.
        return expandList.groupTitles.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {

        // The header is inflated anew on each call, ignoring convertView, so each header gets a
        // new LoadMoreClickListener bound to its current position.
        convertView = LayoutInflater.from(expandList.context).inflate(
                R.layout.quote_hs_group_item, null);
        ImageView dropImg = (ImageView) convertView
                .findViewById(R.id.drop_img);
        TextView groupName = (TextView) convertView
                .findViewById(R.id.group_name);
        ImageView moreImg = (ImageView) convertView
                .findViewById(R.id.load_more_img);

        // The arrow image follows the expanded state passed in by the list.
        if (isExpanded) {
            dropImg
            .setImageResource(R.drawable.quote_open_group);
        } else {
            dropImg
            .setImageResource(R.drawable.quote_close_group);
        }

        groupName.setText((CharSequence) expandList.groupTitles.get(groupPosition));

        moreImg.setOnClickListener(new LoadMoreClickListener(this, groupPosition));

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks are reported to the list's listener.
        return true;
    }
}
