/*
 * Lays out a fixed header row above a scrolling list container, with a thin split line between
 * them, and sizes header cells as fractions of the screen width. The header holds a left-aligned
 * first-column label followed by subRow, a nested row with the remaining column labels.
 * getCellView, setColumnTitle and the text helpers all rely on this two-level shape.
 * setColumnCount replaces cellParams, so it must come before setHeaders; setHorizontalPadding
 * edits cellParams in place. Adapter, item click, context menu, scroll and touch listeners are
 * passed straight to the container.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

public class HListView extends LinearLayout {

    /**
     * Default column count; the constructor divides the screen width by it, and setColumnCount
     * only accepts smaller counts.
     */
    private final int maxColumns = 4;
    int mode = 1;

    private float defaultTextSize;
    private float textSize;
    private int textColor;

    /**
     * One LayoutParams object shared by every header cell that setHeaders builds, so changing its
     * width changes all of them.
     */
    private LinearLayout.LayoutParams cellParams;
    private int columnWidth;

    MyContainner container;
    LinearLayout header;
    LinearLayout subRow;

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 使用属性
        TypedArray a = context.obtainStyledAttributes(attrs,
                com.wellebex.winner.R.styleable.HListView);
        defaultTextSize = StringUtils.pxToSp(StringUtils.getDimension(R.dimen.font_smaller));
        // Styleable indices 0, 1 and 3 give the text size, colour and header background; the
        // default size is the font_smaller dimension converted from pixels to sp.
        textSize = a.getFloat(0,
                defaultTextSize);
        textColor = a.getColor(1, context
                .getResources().getColor(android.R.color.black));
        Drawable headerBg = a.getDrawable(3);
        a.recycle();

        // 列宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a 1080-pixel-wide screen gives 1080 / 4 = 270 pixels per column.
        columnWidth = dm.widthPixels / maxColumns;
        cellParams = new LinearLayout.LayoutParams(columnWidth,
                LayoutParams.FILL_PARENT);

        // 初始化子项
        container = new MyContainner(context, attrs);
        header = new LinearLayout(context);

        if (headerBg != null) {
            header.setBackgroundDrawable(headerBg);
        }
        header.setOrientation(HORIZONTAL);
        int height = (int) getResources().getDimension(R.dimen.title_height);
        header.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                height));

        container.headerLayout = header;
        container.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        setOrientation(VERTICAL);

        container
                .setBackgroundColor(getContext().getResources().getColor(
                        R.color.white));

        addView(header);

        View gridSplitLine1 = new View(getContext());
        gridSplitLine1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, StringUtils.dipToPx(0.5f)));
        gridSplitLine1.setBackgroundColor(ColorConst.getColor(R.color._d6d6d9));
        addView(gridSplitLine1);
        addView(container);

        // Layout params may not yet be attached while the constructor runs, so the scroll range
        // from the side margins is only set when they are.
        LayoutParams lp = (LayoutParams) this.getLayoutParams();
        if (lp != null) {
            container.setScrollRange(lp.leftMargin + lp.rightMargin);
        }
    }

    public final void setTextSize2(float sp) {
        textSize = sp;
        applyTextSize(header);
    }


    public final void setTextColor3(int color) {
        this.textColor = color;
        applyTextColor(header);
    }


    public final void setContainerScrollListener(ItemCallback pl) {
        container.setPullListener(pl);
    }


    public final void setContainerTouchListener(OnValueChangedListener ol) {
        container.setOffsetListener(ol);
    }


    public final View getCellView(int columnNum) {
        // Header child 1 is subRow, so columnNum counts from 1 here: columnNum 1 returns the cell
        // for headers[1].
        return ((ViewGroup) header.getChildAt(1)).getChildAt(columnNum - 1);
    }


    @Override
    public void setOnCreateContextMenuListener(OnCreateContextMenuListener listener) {
        // Context menu registration goes to the list container, so it applies to the rows rather
        // than to this wrapper.
        container.setOnCreateContextMenuListener(listener);
    }

    public final void setHorizontalPadding(int left, int right) {
        header.setPadding(left, 0, right, 0);

        // Each column gives up a quarter of the total side padding plus one pixel; for example 270
        // - (20 + 20) / 4 - 1 = 259.
        cellParams.width = columnWidth - (left + right) / 4 - 1;
        container.setHorizontalPadding(left, right);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public final void resetHeaderBackground() {
        header.setBackgroundResource(R.color.quote_title_bg_color);
    }

    public final void setHeaders(String[] headers,
            int[] styles,
                                 OnClickListener listener) {
        final Context context = getContext();
        // Rebuilds the header from scratch and replaces subRow on each call.
        header.removeAllViews();

        subRow = new LinearLayout(context);
        subRow.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));

        TextView tv = new TextView(context);
        tv.setGravity(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setSingleLine(true);
        // Column 0 stays a direct child of header, left aligned and without the click listener;
        // headers must hold at least one entry.
        tv.setLayoutParams(cellParams);
        tv.setTextColor(ColorConst.getColor(R.color._676769));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.t5));

        tv.setText(headers[0]);

        header.addView(tv);

        int i = 1;
        for (; i < headers.length; i++) {
            tv = new TextView(context);

            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setSingleLine(true);
            tv.setLayoutParams(cellParams);
            tv.setGravity(android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL);
            tv.setText(headers[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.font_smaller));

            // When styles is given it needs at least headers.length entries; each cell is tagged
            // with its column index, and any style other than -1 underlines the title.
            if (styles != null) {
                tv.setTag(i);
                if (styles[i] != -1) {
                    // 加入下划线
                    tv.getPaint().setFlags(
                            tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    tv.getPaint().setAntiAlias(true);
                }
                tv.setTextColor(ColorConst.getColor(R.color._676769));
            }

            tv.setOnClickListener(listener);
            subRow.addView(tv);
        }

        header.setMinimumHeight(StringUtils.dipToPx(35f));
        header.addView(subRow);
        // This colour replaces any header background taken from the styled attributes.
        header.setBackgroundColor(ColorConst.getColor(R.color._f6f6f8));
    }


    /**
     * Walks the header recursively and descends into subRow; every child that is not a
     * LinearLayout is treated as a TextView.
     */
    private void applyTextColor(LinearLayout row) {
        if (row != null) {
            for (int j = 0; j < row.getChildCount(); j++) {
                View v = row.getChildAt(j);
                if (v instanceof LinearLayout) {
                    applyTextColor((LinearLayout) v);
                } else {
                    ((TextView) v).setTextColor(textColor);
                }
            }
        }
    }


    /**
     * Same walk as applyTextColor; TextView.setTextSize(float) takes sp, the unit textSize is
     * stored in.
     */
    private void applyTextSize(LinearLayout row) {
        if (row != null) {
            for (int j = 0; j < row.getChildCount(); j++) {
                View v = row.getChildAt(j);
                if (v instanceof LinearLayout) {
                    applyTextSize((LinearLayout) v);
                } else {
                    ((TextView) v).setTextSize(textSize);
                }
            }
        }
    }

    public final void setAdapter(ListAdapter adapter) {
        container.setAdapter(adapter);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        container.setOnItemClickListener(listener);
    }

    public final void scrollToTop() {
        container.setSelection(0);
    }

    public final void disableTextFilter() {
        container.setTextFilterEnabled(false);
    }

    /**
     * 设置列标题
     * 
     * @param column
     *            列号，从0开始
     * @param value
     *            标题
     */
    public final void setColumnTitle(int column, String value) {
        // Negative columns and null values are ignored; the method relies on setHeaders having
        // built header and subRow.
        if (column < 0 || value == null) {
            return;
        }

        if (column == 0) {
            int paintFlag = ((TextView) header.getChildAt(column))
                    .getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG;
            ((TextView) header.getChildAt(column)).setText(value);
            ((TextView) header.getChildAt(column)).setPaintFlags(paintFlag);

        } else {
            // Columns from 1 up map to subRow index column - 1 and also take the sortable title
            // colour; both branches add the underline flag.
            int paintFlag = ((TextView) subRow.getChildAt(column - 1))
                    .getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG;
            ((TextView) subRow.getChildAt(column - 1)).setText(value);
            ((TextView) subRow.getChildAt(column - 1))
                    .setTextColor(ColorConst
                            .getColor(R.color.quote_title_sortable_color));
            ((TextView) subRow.getChildAt(column - 1)).setPaintFlags(paintFlag);
        }

    }

    public final void setColumnTitleSafe(final int column, final String value) {
        Runnable setTextRunnable = new HeaderTextUpdater(this, column, value);
        // Compares the current thread with the main looper's thread: on the UI thread the
        // HeaderTextUpdater runs at once, otherwise it is posted to run on the UI thread.
        if (Thread.currentThread().getId() == Looper.getMainLooper()
                .getThread().getId()) {
            setTextRunnable.run();
        } else {
            post(setTextRunnable);
        }
    }

    /**
     * 设置列数, 默认为4
     * 
     * @param cols
     *            列数, 只接受1-3, 其他值不做修改
     */
    public final void setColumnCount(int cols) {
        // Rejects 0 and anything above maxColumns - 1, that is above 3; for example cols 3 on a
        // 1080-pixel screen gives 360-pixel columns.
        if (cols == 0 || cols > maxColumns - 1) {
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Replaces cellParams rather than editing it, so cells from an earlier setHeaders keep
        // their old width and a width set by setHorizontalPadding is not carried over.
        columnWidth = dm.widthPixels / cols;
        cellParams = new LinearLayout.LayoutParams(columnWidth,
                LayoutParams.FILL_PARENT);
    }
}
