/*
 * Builds the rows of an expandable quote list from data held by MainQuoteExpandList. Each group
 * title maps through quoteMap to its data: a MarketIndexExtChart group draws block rows of three
 * cells, child 0 from priceReceiver and child 1 from volumeReceiver, while any other group is a
 * DdxQueryResponse with one stock row per record. Cell text comes from QuoteCells.buildCells on
 * the record picked with setIndex, so drawing moves the cursors of these shared response objects.
 * Headers record their expanded state in selectedGroups and wire their more icon to
 * GroupMoreClickListener.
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

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MarketIndexExtChart;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.application.hsactivity.base.adapter.QuoteField;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.QuoteCells;
import com.wellebex.stockwinner.ajzq.R;

/**
 * 大盘首页扩展列表适配器
 */
final class QuoteExpandAdapter extends BaseExpandableListAdapter {
    final MainQuoteExpandList expandList;

    QuoteExpandAdapter(MainQuoteExpandList expandList) {
        this.expandList = expandList;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Every child of a group returns the same group-wide data object, not a per-row item.
        return expandList.quoteMap.get(expandList.groupTitles.get(groupPosition));
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        // Block groups never reuse convertView; each call builds a new row.
        if (expandList.quoteMap.get(expandList.groupTitles.get(groupPosition)) instanceof MarketIndexExtChart) {
            convertView = null;
            int i;
            // Child 0 draws records 0 to 2 of priceReceiver, tagged 0 to 2; child 1 is handled
            // below, and any other child position returns null.
            if (childPosition == 0) {
                final MarketIndexExtChart response = expandList.priceReceiver;
                // Holds the response's monitor while its cursor is moved and read; with no
                // response it locks the adapter instead and the loop stops on its first pass,
                // leaving an empty row.
                synchronized (response != null ? response : this) {
                    convertView = new LinearLayout(expandList.context);
                    convertView.setBackgroundColor(ColorConst.getColor(R.color.white_list_bg));
                    convertView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                    ((LinearLayout) convertView).setOrientation(LinearLayout.HORIZONTAL);
                    for (i = childPosition * 3; i < (childPosition + 1) * 3; i++) {
                        // sortSubscriber's cursor is moved to the block slot even when the
                        // response is null and the loop breaks right after.
                        if (expandList.sortSubscriber != null) {
                            expandList.sortSubscriber.setIndex(i);
                        }
                        if (response == null) break;
                        response.setIndex(i);
                        // Cells 0, 1, 2 and 4 fill block name, change percent, lead stock name and
                        // lead stock change; only the percent takes a cell color.
                        final QuoteField[] cells = QuoteCells.buildCells(response, expandList.sortKeys);
                        final LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(expandList.context).inflate(R.layout.quote_block_item, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Zero width with weight 1 gives each of the three cells an equal share of
                        // the row width.
                        layoutParams.weight = 1.0f;
                        itemLayout.setLayoutParams(layoutParams);
                        itemLayout.setGravity(Gravity.CENTER);
                        // All cells share the list's click listener; the Integer tag carries the
                        // block slot, 0 to 5 across both children.
                        itemLayout.setOnClickListener(expandList.clickListener);
                        itemLayout.setTag(i);
                        TextView block_name = (TextView) itemLayout.findViewById(R.id.block_name);
                        TextView block_percent = (TextView) itemLayout.findViewById(R.id.block_percent);
                        TextView lead_stock_name = (TextView) itemLayout.findViewById(R.id.lead_stock_name);
                        TextView lead_stock_value = (TextView) itemLayout.findViewById(R.id.lead_stock_value);
                        TextView lead_stock_percent = (TextView) itemLayout.findViewById(R.id.lead_stock_percent);
                        block_name.setText(cells[0].getText());
                        String changePercent = cells[1].getText();
                        // Values not starting with "-" gain a leading "+", e.g. "1.25%" becomes
                        // "+1.25%".
                        if (!changePercent.startsWith("-")) {
                            changePercent = "+" + changePercent;
                        }
                        block_percent.setText(changePercent);
                        block_percent.setTextColor(cells[1].getColor());
                        lead_stock_name.setText(cells[2].getText());
                        //领涨股数值
                        if (expandList.sortSubscriber != null) {
                            // The lead stock price is shown only when sortedStocks has an entry
                            // for this slot and sortSubscriber selects it; otherwise "--".
                            if (i < expandList.sortedStocks.size() && expandList.sortSubscriber.selectByCode((ItemKey) expandList.sortedStocks.get(i))) {
                                float value = expandList.sortSubscriber.getNewPrice();
                                lead_stock_value.setText("" + SecurityInfoReport.formatFor((ItemKey) expandList.sortedStocks.get(i)).format(value));
                            } else {
                                lead_stock_value.setText("--");
                            }
                        } else {
                            lead_stock_value.setText("--");
                        }
                        String range = cells[4].getText();
                        if (!range.startsWith("-")) {
                            range = "+" + range;
                        }
                        lead_stock_percent.setText(range);
                        ((LinearLayout) convertView).addView(itemLayout);
                    }
                }
            } else if (childPosition == 1) {
                // Same layout as child 0, but records 0 to 2 of volumeReceiver use slots 3 to 5
                // for the tag, sortSubscriber and sortedStocks.
                final MarketIndexExtChart response = expandList.volumeReceiver;
                synchronized (response != null ? response : this) {
                    convertView = new LinearLayout(expandList.context);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                    convertView.setBackgroundColor(ColorConst.getColor(R.color.white_list_bg));
                    ((LinearLayout) convertView).setOrientation(LinearLayout.HORIZONTAL);
                    for (i = 0; i < 3; i++) {
                        if (expandList.sortSubscriber != null) {
                            expandList.sortSubscriber.setIndex(i + 3);
                        }
                        if (response == null) break;
                        response.setIndex(i);
                        final QuoteField[] cells = QuoteCells.buildCells(response, expandList.sortKeys);
                        final LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(expandList.context).inflate(R.layout.quote_block_item, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.weight = 1.0f;
                        itemLayout.setLayoutParams(layoutParams);
                        itemLayout.setGravity(Gravity.CENTER);
                        itemLayout.setOnClickListener(expandList.clickListener);
                        itemLayout.setTag(i + 3);
                        TextView block_name = (TextView) itemLayout.findViewById(R.id.block_name);
                        TextView block_percent = (TextView) itemLayout.findViewById(R.id.block_percent);
                        TextView lead_stock_name = (TextView) itemLayout.findViewById(R.id.lead_stock_name);
                        TextView lead_stock_value = (TextView) itemLayout.findViewById(R.id.lead_stock_value);
                        TextView lead_stock_percent = (TextView) itemLayout.findViewById(R.id.lead_stock_percent);
                        block_name.setText(cells[0].getText());
                        String changePercent = cells[1].getText();
                        if (!changePercent.startsWith("-")) {
                            changePercent = "+" + changePercent;
                        }
                        block_percent.setText(changePercent);
                        block_percent.setTextColor(cells[1].getColor());
                        lead_stock_name.setText(cells[2].getText());
                        //领涨股数值
                        if (expandList.sortSubscriber != null) {
                            if (expandList.sortedStocks.size() > i + 3 && expandList.sortSubscriber.selectByCode((ItemKey) expandList.sortedStocks.get(i + 3))) {
                                float value = expandList.sortSubscriber.getNewPrice();
                                lead_stock_value.setText("" + SecurityInfoReport.formatFor((ItemKey) expandList.sortedStocks.get(i + 3)).format(value));
                            } else {
                                lead_stock_value.setText("--");
                            }
                        } else {
                            lead_stock_value.setText("--");
                        }
                        String range = cells[4].getText();
                        if (!range.startsWith("-")) {
                            range = "+" + range;
                        }
                        lead_stock_percent.setText(range);
                        ((LinearLayout) convertView).addView(itemLayout);
                    }
                }
            }
        } else {
            final StockItemHolder holder;
            // Reuses convertView only when it carries a holder tag; block rows have none, so their
            // children are removed and a fresh stock row is inflated.
            if (convertView == null || (convertView != null && convertView.getTag() == null)) {
                holder = new StockItemHolder(expandList);
                if (convertView != null) {
                    ((LinearLayout) convertView).removeAllViews();
                }
                convertView = LayoutInflater.from(expandList.context).inflate(R.layout.quote_main_stock_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.stock_name);
                holder.codeView = (TextView) convertView.findViewById(R.id.stock_code);
                holder.priceView = (TextView) convertView.findViewById(R.id.stock_new_price);
                holder.percentView = (TextView) convertView.findViewById(R.id.stock_percent);
                // The holder is stored as the tag so later reuse skips the findViewById lookups.
                convertView.setTag(holder);
            } else {
                holder = (StockItemHolder) convertView.getTag();
            }
            // Every non-block group is cast to DdxQueryResponse; any other type in quoteMap would
            // throw here.
            final DdxQueryResponse ddxResponse = (DdxQueryResponse) expandList.quoteMap.get(expandList.groupTitles.get(groupPosition));
            ddxResponse.setIndex(childPosition);
            // Stock rows use columnKeys, while block cells use sortKeys.
            final QuoteField[] cells = QuoteCells.buildCells(ddxResponse, expandList.columnKeys);
            holder.nameView.setText(cells[0].getText());
            holder.codeView.setText(cells[1].getText());
            holder.priceView.setText(cells[2].getText());
            holder.priceView.setTextColor(cells[2].getColor());
            // The group titled 换手率榜 shows cell 4 in the percent column; every other group shows
            // cell 3.
            if (expandList.groupTitles.get(groupPosition).equals("换手率榜")) {
                holder.percentView.setText(cells[4].getText());
                holder.percentView.setTextColor(cells[4].getColor());
            } else {
                holder.percentView.setText(cells[3].getText());
                holder.percentView.setTextColor(cells[3].getColor());
            }
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(final int groupPosition) {
        int position = 0;
        // A group with no data in quoteMap has zero children.
        if (expandList.quoteMap.get(expandList.groupTitles.get(groupPosition)) != null) {
            if (expandList.quoteMap.get(expandList.groupTitles.get(groupPosition)) instanceof MarketIndexExtChart) {
                int i = 0;
                int j = 0;
                if (expandList.priceReceiver != null) {
                    i = expandList.priceReceiver.size2();
                }
                if (expandList.volumeReceiver != null) {
                    j = expandList.volumeReceiver.size2();
                }
                // One child per three records across both receivers, rounded down: 3 + 3 records
                // give 2 children, 3 + 2 give 1.
                position = (i + j) / 3;
            } else {
                // Other groups get one child per record in their DdxQueryResponse.
                position = ((DdxQueryResponse) expandList.quoteMap.get(expandList.groupTitles.get(groupPosition))).size2();
            }
        }
        return position;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return expandList.groupTitles.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return expandList.groupTitles.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Headers are inflated fresh on every call; convertView is not reused.
        convertView = LayoutInflater.from(expandList.context).inflate(R.layout.quote_hs_group_item, null);
        final ImageView drop_img = (ImageView) convertView.findViewById(R.id.drop_img);
        final TextView group_name = (TextView) convertView.findViewById(R.id.group_name);
        final ImageView load_more_img = (ImageView) convertView.findViewById(R.id.load_more_img);
        if (isExpanded) {
            drop_img.setImageResource(R.drawable.quote_open_group);
        } else {
            drop_img.setImageResource(R.drawable.quote_close_group);
        }
        // selectedGroups must be at least as long as groupTitles; each entry is updated only when
        // that header is drawn.
        expandList.selectedGroups[groupPosition] = isExpanded;
        group_name.setText((CharSequence) expandList.groupTitles.get(groupPosition));
        // A new listener per draw binds the more icon to this group's position.
        load_more_img.setOnClickListener(new GroupMoreClickListener(this, groupPosition));
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
