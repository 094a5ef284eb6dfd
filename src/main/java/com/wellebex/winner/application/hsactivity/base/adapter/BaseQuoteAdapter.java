/*
 * Adapts quote records to list rows, each made of a fixed two-line column (name over code)
 * followed by a horizontal strip of value cells. A setData overload installs one of three sources
 * (DdxQueryResponse, CurrencyInfo or StockIndexInfo) and resets the sort order to identity.
 * getView asks getRowFields for the row's QuoteField array, which buildRowFields makes through
 * QuoteCells after moving the source's cursor with setIndex. getView then fills a row view built
 * or reused by createRowView. All rows share one scrollX, so their strips line up, and they share
 * the same LayoutParams objects, so a width change in adjustWidth reaches every cell that uses
 * them.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.BasePacket;
import com.wellebex.trade.notice.CurrencyInfo;
import com.wellebex.trade.notice.StockIndexInfo;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.packet.ItemKey;
import com.wellebex.winner.helper.QuoteCells;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class BaseQuoteAdapter extends BaseAdapter {
    /**
     * Maps a list position to a record index in the source; initOrder fills it with the identity,
     * so position 3 reads record 3.
     */
    private int[] sortOrder;// 发生排序后，使用列表的顺序
    protected Context context;// 显示上下文
    /**
     * Width columnWidth and full height; one instance is shared by the fixed column, every plain
     * strip cell and every sub-field group.
     */
    protected LinearLayout.LayoutParams fullParams;// 显示列宽度
    /**
     * Zero height with weight 1, so the name and code lines split the fixed column's height
     * evenly.
     */
    protected LinearLayout.LayoutParams weightParams;// 显示列（支持2行显示）宽度
    protected LinearLayout.LayoutParams wrapParams;// 显示列的数据占两行的宽度
    /**
     * Created lazily in createRowView from the current row's field count, and set back to null by
     * getRowFields when that count changes.
     */
    protected LinearLayout.LayoutParams cellParams;// 滚动区域的布局参数
    /**
     * Field keys handed to QuoteCells for the ddx source and to fillFieldValues; their count also
     * sets the scroll range in getMaxScroll.
     */
    protected byte[] keys;
    /**
     * Applied in createRowView only to newly built plain strip cells, and only while positive; -1
     * leaves the TextView default.
     */
    private float textSize = -1;// 单元格字体大小
    private DdxQueryResponse ddxQueryResponse;
    protected CurrencyInfo currencyInfo;
    protected StockIndexInfo stockIndexInfo;
    private int columns;// 有几列
    private int columnWidth;// 每列的宽度
    /**
     * -1 means not computed yet; getMaxScroll stores its first result here and returns it from
     * then on.
     */
    private int maxScroll = -1;
    /**
     * Horizontal offset that getView applies to every row's strip, so a recycled row lines up with
     * the rows already shown.
     */
    private int scrollX = 0;
    LinearLayout scrollContent = null;// 是显示LinearLayout
    LinearLayout fixedColumn = null;// 是固定列LinearLayout 包括了名称和代码
    /**
     * Field count of the row being drawn; stored as each row view's tag, so a recycled view with a
     * different count gets rebuilt.
     */
    private int cellCount = 0;// 当前行的列数
    private int paddingTop = 0;
    private int paddingBottom = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;

    /**
     * Reported by getCount; set by setData and setCount rather than read from the source.
     */
    private int count = 0;
    /**
     * When it holds exactly count keys, rows are read straight by position through
     * QuoteCells.buildPairCells, bypassing sortOrder.
     */
    private ArrayList<ItemKey> keyList;
    /**
     * Stored by adjustWidth; createRowView takes a quarter of it off each strip column's width.
     */
    private int totalWidth;

    public BaseQuoteAdapter(Context context) {
        this.context = context;
        initParams();
    }

    public BaseQuoteAdapter(Context context, byte[] keys, int columns) {
        this.context = context;
        this.keys = keys;
        this.columns = columns;
        initParams();
    }

    /**
     * Splits the screen width among the columns visible at once. On a 1080-pixel screen with
     * columns 3, each column is 360 pixels; columns 0 or any value above 3 gives 1080 / 4 = 270.
     */
    private void initParams() {
        if (columns == 0 || columns > 3) {
            columnWidth = context.getResources().getDisplayMetrics().widthPixels / 4;
        } else {
            columnWidth = context.getResources().getDisplayMetrics().widthPixels / columns;
        }
        fullParams = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        wrapParams = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapParams.weight = 1;
        weightParams = new LinearLayout.LayoutParams(columnWidth, 0);
        weightParams.weight = 1;
    }

    /**
     * Each overload installs one source and clears the other two and keyList, so buildRowFields
     * picks that source; the sort order is reset to identity for count rows.
     */
    public final void setData(DdxQueryResponse response, int count) {
        ddxQueryResponse = response;
        currencyInfo = null;
        stockIndexInfo = null;
        keyList = null;
        this.count = count;
        initOrder(this.count);
    }

    public final void setData(CurrencyInfo info, int count) {
        currencyInfo = info;
        ddxQueryResponse = null;
        stockIndexInfo = null;
        keyList = null;
        this.count = count;
        initOrder(this.count);
    }

    public final void setData(StockIndexInfo info, int count) {
        stockIndexInfo = info;
        currencyInfo = null;
        ddxQueryResponse = null;
        keyList = null;
        this.count = count;
        initOrder(this.count);
    }

    /**
     * A count of 0 gives an empty array, so getRowFields returns the placeholder pair for every
     * position.
     */
    private void initOrder(int count) {
        sortOrder = new int[count];
        for (int i = 0; i < sortOrder.length; i++) {
            sortOrder[i] = i;
        }
    }

    /**
     * 创建一个Cell View
     *
     * @param convertView 被重用的View
     * @param fields      相关Cell数据
     * @return cell view
     */
    @SuppressWarnings("deprecation")
    protected final View createRowView(View convertView, QuoteField[] fields) {
        // 没有可重用的View或列数变化时重新创建
        if (null == convertView || (Integer) convertView.getTag() != cellCount) {
            convertView = new LinearLayout(context);
            // 记录列的数量
            convertView.setTag(cellCount);
            // 整个LinearLayout的宽度 行的高度
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            ((LinearLayout) convertView).setMinimumHeight(StringUtils.dipToPx(50.0F));
            convertView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            ((LinearLayout) convertView).setGravity(Gravity.CENTER_VERTICAL);


            // 创建一个长方形LinearLayout显示股票名称和代码
            fixedColumn = new LinearLayout(context);
            fixedColumn.setLayoutParams(fullParams);
            fixedColumn.setOrientation(LinearLayout.VERTICAL);
            fixedColumn.setGravity(Gravity.CENTER);

            // 股票名称的TextView
            TextView top = new TextView(context);
            top.setEllipsize(TextUtils.TruncateAt.END);
            top.setLayoutParams(weightParams);
            top.setSingleLine(true);
            // fields needs at least two entries here, because fields[0] and fields[1] set the
            // alignment of the name and code lines.
            top.setGravity(fields[0].gravity);
            top.setPadding(2, 6, 2, 0);
            // 股票代码的TextView
            TextView bottom = new TextView(context);
            bottom.setEllipsize(TextUtils.TruncateAt.END);
            bottom.setLayoutParams(weightParams);
            bottom.setSingleLine(true);
            bottom.setGravity(fields[1].gravity);
            bottom.setPadding(2, 0, 2, 6);

            fixedColumn.addView(top);
            fixedColumn.addView(bottom);
            // 首先将股票代码和名称加入到列
            ((LinearLayout) convertView).addView(fixedColumn);

            // 创建一个LinearLayout显示其余可滚动的列
            scrollContent = new LinearLayout(context);
            scrollContent.setId(0xff999fff);
            int cellNum = fields.length;
            if (cellParams == null) {
                // The strip is (fields.length - 1) columns wide, each narrowed by totalWidth / 4.
                // With columnWidth 270, totalWidth 80 and 8 fields, each column is 250 and the
                // strip is 7 × 250 = 1750 pixels. Every later row reuses this value until
                // getRowFields clears it.
                int tempColumnWidth = columnWidth - totalWidth / 4;
                cellParams = new LinearLayout.LayoutParams((cellNum - 1) * tempColumnWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }
            scrollContent.setLayoutParams(cellParams);

            // field[2]为从显示的列开始
            for (int marker = 2; marker < fields.length; marker++) {
                // Each field from index 2 adds exactly one strip child, so field i sits at strip
                // index i - 2. A field with subFields becomes a vertical group holding one
                // TextView per sub-field; a field without them becomes a single TextView.
                QuoteField[] sub = fields[marker].subFields;
                // 是否有子dom
                if (null != sub) {
                    LinearLayout childCell = new LinearLayout(context);
                    childCell.setLayoutParams(fullParams);
                    childCell.setOrientation(LinearLayout.VERTICAL);
                    childCell.setGravity(Gravity.CENTER);
                    for (int i = 0; i < sub.length; i++) {
                        TextView subCell = new TextView(context);
                        subCell.setEllipsize(TextUtils.TruncateAt.END);
                        subCell.setLayoutParams(wrapParams);
                        subCell.setGravity(sub[i].gravity);
                        subCell.setSingleLine(true);
                        childCell.addView(subCell);
                    }
                    scrollContent.addView(childCell);
                } else {
                    TextView childCell = new TextView(context);
                    childCell.setEllipsize(TextUtils.TruncateAt.END);
                    childCell.setLayoutParams(fullParams);
                    childCell.setSingleLine(true);
                    childCell.setGravity(fields[marker].gravity);

                    if (textSize > 0) {
                        childCell.setTextSize(textSize);
                    }
                    scrollContent.addView(childCell);
                }
            }
            ((LinearLayout) convertView).addView(scrollContent);
        }
        // Applied again outside the rebuild branch, so reused rows also pick up padding set later
        // by setLeftPadding.
        convertView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return convertView;
    }

    /**
     * Normally reads the record through sortOrder. When keyList holds exactly count keys, it reads
     * directly by position. When position is past sortOrder, for example after setCount raised
     * count above what setData was given, it returns a two-cell "--" placeholder. An out-of-range
     * index inside the builders is caught and gives null, which getView treats as nothing to draw.
     */
    private QuoteField[] getRowFields(int position) {
        try {
            QuoteField[] fields;
            if (null == keyList || keyList.size() != count) {
                if (position < sortOrder.length) {
                    fields = buildRowFields(sortOrder[position]);
                } else {
                    QuoteField placeholder = new QuoteField(new BaseQuoteAdapter(context), "--");
                    // Two fields give cellCount 2, so this row gets a fixed column and an empty
                    // strip.
                    fields = new QuoteField[]{placeholder, placeholder};
                }
            } else {
                fields = buildRowFields(position);
            }
            // A null result (no source installed) counts as two columns for cellCount but is still
            // returned as null.
            int newColCount = fields != null ? fields.length : 2;
            if (newColCount != cellCount) {
                this.cellParams = null;
            }
            cellCount = newColCount;
            return fields;
        } catch (ArrayIndexOutOfBoundsException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Builds or reuses the row, scrolls its strip to the shared scrollX, then copies text, colour
     * and size from each field. When no fields could be built, convertView is returned unchanged.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        QuoteField[] fields = getRowFields(position);
        if (null != fields) {
            convertView = createRowView(convertView, fields);
            // 固定列
            fixedColumn = (LinearLayout) (((LinearLayout) convertView).getChildAt(0));
            // 水平滚动列
            scrollContent = (LinearLayout) (((LinearLayout) convertView).getChildAt(1));
            // 指定X坐标
            scrollContent.scrollTo(scrollX, 0);
            int i = 0;
            TextView field;
            QuoteField cell;
            // 填充固定字段
            while (i < fixedColumn.getChildCount() && i < fields.length) {
                field = (TextView) fixedColumn.getChildAt(i);
                cell = fields[i];
                if (cell.text.trim().length() != 0) {
                    field.setVisibility(View.VISIBLE);
                    field.setText(cell.text);
                    field.setTextColor(cell.textColor);
                    if (i == 0) {
                        field.setTextSize(StringUtils.dipToPx(StringUtils.getDimension(R.dimen.font_small)));
                    } else if (i == 1) {
                        field.setTextSize(StringUtils.dipToPx(StringUtils.getDimension(R.dimen.font_smallest)));
                    }
                } else {
                    field.setVisibility(View.GONE);
                }
                i++;
            }
            i = 2;
            // 填充可滚动字段
            LinearLayout group;
            int j;
            while (i < fields.length) {
                // Strip child i - 2 holds field i, as laid out in createRowView. A child that is
                // not a TextView is a sub-field group, filled in order from fields[i].subFields.
                if (scrollContent.getChildAt(i - 2) instanceof TextView) {
                    field = (TextView) scrollContent.getChildAt(i - 2);
                    cell = fields[i];
                    field.setText(cell.text);
                    field.setTextSize(cell.textSize);
                    field.setTextColor(cell.textColor);
                } else {
                    if (scrollContent.getChildCount() != 0) {
                        group = (LinearLayout) scrollContent.getChildAt(i - 2);
                        j = 0;
                        while (j < group.getChildCount()) {
                            field = (TextView) group.getChildAt(j);
                            cell = fields[i].subFields[j];
                            field.setText(cell.text);
                            field.setTextSize(cell.textSize);
                            field.setTextColor(cell.textColor);
                            j++;
                        }
                    }
                }
                i++;
            }
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    /**
     * The new offset reaches rows only as getView redraws them; this adapter scrolls no view that
     * is already on screen.
     */
    public final void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public final int getScrollX() {
        return scrollX;
    }

    /**
     * Computed once from whichever source is present on the first call. Currency data gets no
     * scroll range, index data gets 11 columns, and key-based data gets keys.length - 5 columns,
     * each minus the horizontal padding and floored at 0. For example, columnWidth 270, 9 keys and
     * left padding 10 give 270 × 4 - 10 = 1070; with no source and no keys the result is 0.
     */
    public final int getMaxScroll() {
        if (maxScroll == -1) {
            if (currencyInfo != null) {
                maxScroll = 0;
            } else if (stockIndexInfo != null) {
                maxScroll = columnWidth * 11 - paddingRight - paddingLeft;
            } else if (keys != null) {
                maxScroll = columnWidth * (keys.length - 4 - 1) - paddingRight - paddingLeft;
            }
            if (maxScroll < 0) {
                maxScroll = 0;
            }
        }
        return maxScroll;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the source object itself after moving its cursor, so the caller reads the row
     * through that shared cursor until the next setIndex, for example from buildRowFields while
     * drawing. The ddx source is indexed through sortOrder, the other two by position.
     */
    public Object getItem(int position) {
        BasePacket item = null;
        if (ddxQueryResponse != null) {
            if (sortOrder != null && position < sortOrder.length) {
                ddxQueryResponse.setIndex(sortOrder[position]);
                item = ddxQueryResponse;
            }
        } else if (currencyInfo != null) {
            currencyInfo.setIndex(position);
            item = currencyInfo;
        } else if (stockIndexInfo != null) {
            stockIndexInfo.setIndex(position);
            item = stockIndexInfo;
        }
        return item;
    }

    public int getCount() {
        return count;
    }

    /**
     * A non-null keyList replaces the requested count with its own size. A count of 0 drops the
     * currency and index sources but keeps the ddx response. sortOrder is not resized, so
     * positions past its length draw placeholder rows.
     */
    public final void setCount(int count) {
        if (null != keyList) {
            count = keyList.size();
        }
        if (0 == count) {
            currencyInfo = null;
            stockIndexInfo = null;
        }
        this.count = count;
    }

    public final void setItemCount(int count) {
        setCount(count);
    }

    public final void setTextSize(float size) {
        textSize = size;

    }

    /**
     * Sources are checked in a fixed order: keyList, ddx response, currency, then index. The first
     * one present is moved to the position and converted by QuoteCells. The ddx response is locked
     * across setIndex and buildCells, so other code locking it cannot move the cursor in between.
     */
    private QuoteField[] buildRowFields(int position) {
        QuoteField[] result = null;
        if (keyList != null && keyList.size() != 0) {
            result = QuoteCells.buildPairCells(keyList, position);
        } else if (ddxQueryResponse != null) {
            synchronized (ddxQueryResponse) {
                ddxQueryResponse.setIndex(position);
                result = QuoteCells.buildCells(ddxQueryResponse, keys);
            }
        } else if (currencyInfo != null) {
            currencyInfo.setIndex(position);
            result = QuoteCells.buildSummaryCells(currencyInfo);
        } else if (stockIndexInfo != null) {
            stockIndexInfo.setIndex(position);
            result = QuoteCells.buildDetailCells(stockIndexInfo);
        }
        return result;
    }

    /**
     * Replaces all four paddings, zeroing top, right and bottom; both new and reused rows take the
     * new values in createRowView.
     */
    public final void setLeftPadding(int padding) {
        paddingTop = 0;
        paddingBottom = 0;
        paddingLeft = padding;
        paddingRight = 0;
    }

    public final DdxQueryResponse getDdxResponse() {
        return ddxQueryResponse;
    }

    public final DdxQueryResponse getData() {
        return getDdxResponse();
    }

    /**
     * Moves the ddx cursor over records 0 to count - 1. For each record the push data selects, it
     * writes the pushed values in through QuoteCells.fillFieldValues using this adapter's keys. A
     * ddx response must already be installed. No change is signalled to the list, so the caller
     * refreshes it.
     */
    public final void applyFilter(MainPushDataBase filterRequest) {
        for (int i = 0; i < count; i++) {
            ddxQueryResponse.setIndex(i);
            if (filterRequest.select(ddxQueryResponse.getCurrentRecord())) {
                QuoteCells.fillFieldValues(ddxQueryResponse, filterRequest, keys);
            }
        }
    }

    public final void updatePushData(MainPushDataBase pushData) {
        applyFilter(pushData);
    }

    /**
     * Narrows the shared params in place by totalWidth / 4 + 1 pixels on each call, so two calls
     * narrow them twice: width 270 with totalWidth 80 becomes 249 after one call. The stored
     * totalWidth also narrows strips built afterwards.
     */
    public final void adjustWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        if (fullParams != null) {
            fullParams.width = fullParams.width - totalWidth / 4 - 1;
        }

        if (fullParams != null) {
            wrapParams.width = wrapParams.width - totalWidth / 4 - 1;
        }

        if (cellParams != null) {
            cellParams.width = cellParams.width - totalWidth / 4 - 1;
        }
    }

    public final ArrayList<ItemKey> getKeys() {
        return keyList;
    }
}
