/*
 * A header row of column titles sits over a pull-to-refresh list. The first title stays fixed and
 * the other titles sit in a nested row. The constructor builds three children in order: the
 * header, a thin divider and a ListPanel weighted to fill the rest. ListPanel's createListView
 * hands back the already-built listContainer, so the pull-to-refresh base wraps that same list.
 * Column width is the screen width divided by a column count, and setTitles sizes every title with
 * the shared columnParams, so setColumnCount and setColumnPadding shape only titles built
 * afterwards. List calls go to listContainer, and the refresh-style calls go to listPanel.refresh.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.application.widget.pulllist.PullToRefreshListView;

/**
 * 
 * 左侧固定列，右侧可左右滑动的榜单风格列表
 * 
 * 
 */
public class PullHListView extends LinearLayout {
	MyContainner listContainer;
	LinearLayout headerLayout;
	LinearLayout columnsLayout;
	/**
	 * Fixed at 4 for the constructor's width: a 1080 px wide screen gives 1080 / 4 = 270 px per
	 * column.
	 */
	private final int columnCount = 4; // default column number
	private LinearLayout.LayoutParams columnParams;
	ListPanel listPanel;
	private int columnWidth;
	private int textColor;
	private float ratio;
	private float textSize;

	public PullHListView(Context context) {
		super(context);
	}

	public PullHListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The attributes are read by index: 0 is ratio, 1 is text color and 3 is the header
		// background.
		TypedArray a = context.obtainStyledAttributes(attrs, com.wellebex.winner.R.styleable.HListView);

		textSize = StringUtils.pxToSp(StringUtils.getDimension(R.dimen.font_small));
		// If index 0 is absent, ratio falls back to the small font size converted to sp.
		ratio = a.getFloat(0, textSize);
		Drawable header = a.getDrawable(3);

		textColor = a.getColor(1, context.getResources().getColor(android.R.color.black));
		// Every attribute needed is already copied into fields or locals before the array is
		// recycled.
		a.recycle();

		columnWidth = getResources().getDisplayMetrics().widthPixels / columnCount;
		columnParams = new LinearLayout.LayoutParams(columnWidth, LayoutParams.FILL_PARENT);

		// The container must exist before ListPanel is built at the later step, because
		// ListPanel's super constructor calls createListView, which returns this field and would
		// otherwise get null.
		listContainer = new MyContainner(context, attrs);

		headerLayout = new LinearLayout(context);
		if (header != null) {
			headerLayout.setBackgroundDrawable(header);
		}
		headerLayout.setOrientation(HORIZONTAL);
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) getResources()
				.getDimension(R.dimen.title_height)));
		listContainer.headerLayout = headerLayout;
		listContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		this.setOrientation(VERTICAL);

		addView(headerLayout);

		// This is a 0.5 dp divider line between the header and the list panel.
		View vv = new View(getContext());
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, StringUtils.dpToPx(0.5f));
		vv.setLayoutParams(ll);
		vv.setBackgroundColor(ColorConst.getColor(R.color._d6d6d9));

		addView(vv);

		listPanel = new ListPanel(context, attrs);
		// Height 0 with weight 1 lets the panel take all height left below the header and the
		// divider.
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f);
		addView(listPanel, listParams);

		// Only when layout params are already attached are the left and right margins summed into
		// the container's scroll range.
		LinearLayout.LayoutParams listLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
		if (listLayoutParams != null) {
			listContainer.setScrollRange(listLayoutParams.leftMargin + listLayoutParams.rightMargin);
		}

	}

	public final void refresh() {
		listPanel.refresh();
	}

	public final void setTextColor4(int color) {
		textColor = color;
		applyTextColor(headerLayout);
	}

	public final void setSelectionListener(ItemCallback callback) {
		listPanel.setItemCallback(callback);
	}

	/**
	 * Column numbers start at 1 for the nested title row, which is header child 1, so column 1
	 * maps to its child 0. This only works after setTitles has added that row.
	 */
	public final View getColumnView(int column) {
		return ((ViewGroup) headerLayout.getChildAt(1)).getChildAt(column - 1);
	}

	public final void setItemState(int position, boolean expand, boolean translateY) {
		listPanel.setItemState(position, expand, translateY);
	}

	public final void completeRefresh() {
		refresh();
	}

	public final void hideProgress() {
		refresh();
	}

	public final void stopLoading() {
		refresh();
	}

	@Override
	public void setOnCreateContextMenuListener(OnCreateContextMenuListener onContextMenuListener) {
		listContainer.setOnCreateContextMenuListener(onContextMenuListener);
	}

	public final void setColumnPadding(int paddingLeft, int paddingRight) {
		headerLayout.setPadding(paddingLeft, 0, paddingRight, 0);
		// Each column loses an equal share of the padding plus 1 px. For example, 270 - (20 + 20)
		// / 4 - 1 = 259. The params object is mutated in place, so every title already holding it
		// shares the new width.
		columnParams.width = columnWidth - (paddingLeft + paddingRight) / columnCount - 1;
		listContainer.setHorizontalPadding(paddingLeft, paddingRight);
	}

	/* 计算拦截是否传递到下面的ListView */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touch interception is left to LinearLayout's default behaviour.
		return super.onInterceptTouchEvent(ev);
	}

	public final void highlightHeader() {
		headerLayout.setBackgroundResource(R.color.gray);
	}

	/* listview 的表头, 每列都是TextView */
	public final void setTitles(String[] titles, int[] isSort, OnClickListener listener) {
		Context context = getContext();
		// Old titles are cleared so that repeated calls rebuild the header instead of appending to
		// it.
		headerLayout.removeAllViews();

		columnsLayout = new LinearLayout(context);
		columnsLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));

		// titles[0] is read unconditionally, so titles needs at least one entry; it becomes header
		// child 0, aligned left.
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv.setEllipsize(TruncateAt.END);
		tv.setSingleLine(true);
		tv.setLayoutParams(columnParams);
		tv.setTextColor(ColorConst.getColor(R.color._676769));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_smaller));
		tv.setText(titles[0]);
		headerLayout.addView(tv);

		// Starting at 1 skips the fixed first title; each remaining title goes into columnsLayout,
		// which is added last as header child 1.
		for (int k = 1; k < titles.length; ++k) {
			TextView textView = new TextView(context);

			textView.setEllipsize(TruncateAt.END);
			textView.setSingleLine(true);
			textView.setLayoutParams(columnParams);
			textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			textView.setText(titles[k]);
			textView.setTextColor(textColor);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_smaller));

			// With isSort given, the tag holds the column index k for the shared click listener.
			// isSort must have at least titles.length entries. Any entry other than -1 underlines
			// that title, and all of these titles are greyed over textColor.
			if (isSort != null) {
				textView.setTag(k);
				if (isSort[k] != -1) {
					textView.getPaint().setFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					textView.getPaint().setAntiAlias(true);
				}
				textView.setTextColor(ColorConst.getColor(R.color._676769));
			}
			textView.setOnClickListener(listener);
			columnsLayout.addView(textView);
		}

		headerLayout.setMinimumHeight(StringUtils.dpToPx(35f));
		headerLayout.setBackgroundColor(context.getResources().getColor(R.color._f6f6f8));
		headerLayout.addView(columnsLayout);

	}

	// 添加的子布局也需要设定颜色
	private void applyTextColor(LinearLayout layout) {
		// This walks child LinearLayouts recursively. Every other child is cast to TextView, so
		// only those two kinds may appear in the header.
		if (layout != null) {
			View v = null;
			for (int i = 0; i < layout.getChildCount(); i++) {
				v = layout.getChildAt(i);
				if (v instanceof LinearLayout) {
					applyTextColor((LinearLayout) v);
				} else {
					((TextView) v).setTextColor(textColor);
				}
			}
		}
	}

	public final void setListAdapter(ListAdapter listAdapter) {
		listContainer.setAdapter(listAdapter);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listContainer.setOnItemClickListener(listener);
	}

	public final void scrollToTop() {
		listContainer.setSelection(0);
	}

	public final void disableTextFilter() {
		listContainer.setTextFilterEnabled(false);
	}

	/**
	 * Column 0 is the fixed title in headerLayout and column n is columnsLayout child n - 1. Both
	 * get an underline, and only the columns in the nested row also get the sortable color.
	 * setTitles must have run first.
	 */
	public final void setColumnTitle(int column, String title) {
		if (column < 0 || title == null) {
			return;
		}
		if (column == 0) {
			int flags = ((TextView) headerLayout.getChildAt(column)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
			((TextView) headerLayout.getChildAt(column)).setText(title);
			((TextView) headerLayout.getChildAt(column)).setPaintFlags(flags);

		} else {
			int flags = ((TextView) columnsLayout.getChildAt(column - 1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
			((TextView) columnsLayout.getChildAt(column - 1)).setText(title);
			((TextView) columnsLayout.getChildAt(column - 1)).setTextColor(ColorConst
					.getColor(R.color.quote_title_sortable_color));
			((TextView) columnsLayout.getChildAt(column - 1)).setPaintFlags(flags);
		}
	}

	// 非UI线程调用时post到主线程执行
	public final void setColumnTitleAsync(int column, String title) {
		Runnable r = new TitleUpdateTask(this, column, title);

		// The check compares the current thread with the main looper's thread. On the main thread
		// the update runs at once; otherwise post queues it on this view's message queue.
		if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
			r.run();
		} else {
			post(r);
		}

	}

	// 列表头的更新任务
	private class TitleUpdateTask implements Runnable {
		final PullHListView parent;
		final int column;
		final String title;

		public TitleUpdateTask(PullHListView view, int col, String str) {
			parent = view;
			column = col;
			title = str;
		}

		public void run() {
			parent.setColumnTitle(column, title);
		}
	}

	public final void setColumnCount(int count) {
		// Zero is rejected, which avoids dividing by it, and so is anything above 3. For example,
		// 3 gives 1080 / 3 = 360 px. The new params object reaches only titles created by later
		// setTitles calls.
		if (count == 0 || count > 3) {
			return;
		}

		columnWidth = getResources().getDisplayMetrics().widthPixels / count;
		columnParams = new LinearLayout.LayoutParams(columnWidth, LayoutParams.FILL_PARENT);
	}

	/**
	 * Pull-to-refresh panel that reuses the owner's list instead of making one. An inner class, so
	 * the owner is known while the super constructor calls createListView.
	 */
	final class ListPanel extends PullToRefreshListView {

		protected final View createView(Context context,
				AttributeSet attributeset) {
			// This delegates so that the base class's generic view and its list are the same
			// object.
			return createListView(context, attributeset);
		}

		protected final ListView createListView(Context context,
				AttributeSet attributeset) {
			// The fixed id is set on the shared container each time before it is handed to the
			// base class.
			listContainer.setId(0x1020004);
			return listContainer;
		}

		public ListPanel(Context context, AttributeSet attributeset) {
			super(context, attributeset);
		}
	}
}
