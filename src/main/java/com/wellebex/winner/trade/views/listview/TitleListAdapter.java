/*
 * Adapter for TitleListItem rows. Each row is laid out as up to four stacked column pairs, with an
 * optional date header, stamp text areas, an operate button and a collapsible menu bar.
 * setTitleInfo must be called before the first getView, which derives the visible pair count from
 * it; setItems resets the per-row selection flags and the date-group map. The three click
 * listeners share this adapter's package fields items, itemListener and multiListener, and they
 * decode the view tags that getView writes. toggleSelect flips the flags and redraws, which shows
 * or hides each row's menu bar.
 */
package com.wellebex.winner.trade.views.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带标题列表Adapter
 */
@SuppressLint("InlinedApi")
public class TitleListAdapter extends BaseAdapter {
	/**
	 * When true, toggleSelect keeps at most one row selected.
	 */
	private boolean singleSelect = true;
	/**
	 * One flag per item, sized in setItems. getView reads it to show or hide the row's menu bar.
	 */
	private boolean[] selected;
	protected Context context;
	/**
	 * Package-visible so the click listeners can look up the clicked row.
	 */
	List<TitleListItem> items;
	/**
	 * Maps the row indices that start a new date group; only rows mapped to true show the date
	 * header.
	 */
	private Map<Integer, Boolean> dateVisible;
	private TitleColumns titleInfo;
	/**
	 * Number of column pairs to show. It stays 0 until setColumnCount or the first inflation in
	 * getView sets it.
	 */
	private int columnCount = 0;
	ItemEventListener itemListener;
	MultiClickListener multiListener;
	/**
	 * getView compares this with 7439 to decide whether to show the operate button.
	 */
	private int tradeType;

	public TitleListAdapter(Context context) {
		super();
		this.context = context;

		// Shared layout for the dashed separators between menu buttons: 1px wide, full height, and
		// inset top and bottom by the button_icon_padding dimension.
		dividerParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
		int i = context.getResources().getDimensionPixelSize(R.dimen.button_icon_padding);
		dividerParams.setMargins(0, i, 0, i);
	}

	/** 设置标题 **/
	public final void setTitleInfo(TitleColumns titleInfo) {
		this.titleInfo = titleInfo;
	}

	public final TitleColumns getTitleInfo() {
		return titleInfo;
	}

	/** 设置ListItem列表 **/
	public final void setItems(List<TitleListItem> items) {
		this.items = items;
		// Selection resets with every new list, and a null list gives an empty array.
		this.selected = new boolean[items == null ? 0 : items.size()];
		if (items != null && items.size() > 0) {
			// The date map is built only when the first item has a non-empty date; otherwise
			// dateVisible is left as it was.
			if (!TextUtils.isEmpty(items.get(0).getDate())) {
				dateVisible = new HashMap<Integer, Boolean>();
				// Starting from an empty string, each row whose date differs from the previous
				// row's date is marked. Dates A, A, B, B, A mark rows 0, 2 and 4.
				String date = "";
				for (int i = 0; i < items.size(); i++) {
					if (!date.equals(items.get(i).getDate())) {
						date = items.get(i).getDate();
						dateVisible.put(i, true);
					}
				}
			}
		}
	}

	/** 切换选中状态 **/
	public final void toggleSelect(int position) {
		// Tapping the selected row clears it, and tapping another row selects that row and clears
		// the rest. With row 1 selected, toggling 3 leaves only row 3 selected.
		if (singleSelect) {
			for (int i = 0; i < selected.length; i++) {
				selected[i] = i == position ? !selected[i] : false;
			}
		} else {
			selected[position] = !selected[position];
		}
		// Redraws so that getView shows or hides each menu bar from the new flags.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private ItemClickListener itemClick = new ItemClickListener(this);
	private MultiTextClickListener multiTextClick = new MultiTextClickListener(
			this);
	private OperateClickListener operateClick = new OperateClickListener(this);
	private LinearLayout.LayoutParams dividerParams;

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Runs once, on the first inflation, unless setColumnCount set a value earlier. The
			// count is ceil(labels / 2), so 5 header labels give 3 pairs, and no labels fall back
			// to 4; titleInfo must be set by this point.
			if (columnCount == 0) {
				columnCount = titleInfo.getColumnCount() / 2 + titleInfo.getColumnCount() % 2;
				if (columnCount == 0) {
					columnCount = 4;
				}
			}
			// Recycled views skip this step, so every branch below sets visibility in both
			// directions.
			view = LayoutInflater.from(context).inflate(
					R.layout.title_list_item, null);
		}

		final TitleListItem item = items.get(position);
		TextView tvDate = (TextView) view.findViewById(R.id.title_list_items_date);
		// The header shows only on rows that begin a date group.
		if (dateVisible != null && dateVisible.get(position) != null && dateVisible.get(position)) {
			tvDate.setVisibility(View.VISIBLE);
			tvDate.setText(item.getDate());
		} else {
			tvDate.setVisibility(View.GONE);
		}
		
		// 动态展示
		if (columnCount > 0 && (item.getColumn1() != null
				|| item.getColumn2() != null)) {
			// Pair 1 (columns 1 and 2) shows when columnCount > 0 and either cell is set. The next
			// three blocks repeat this for pairs 2 to 4, and bindColumn hides a null cell inside a
			// shown pair.
			view.findViewById(R.id.title_list_item_column_1).setVisibility(View.VISIBLE);
			bindColumn((TextView) view.findViewById(R.id.title_list_item_1),
					item.getColumn1());
			bindColumn((TextView) view.findViewById(R.id.title_list_item_2),
					item.getColumn2());
		} else {
			view.findViewById(R.id.title_list_item_column_1).setVisibility(
					View.GONE);
		}

		if (columnCount > 1 && (item.getColumn3() != null
				|| item.getColumn4() != null)) {
			view.findViewById(R.id.title_list_item_column_2).setVisibility(View.VISIBLE);
			bindColumn((TextView) view.findViewById(R.id.title_list_item_3),
					item.getColumn3());
			bindColumn((TextView) view.findViewById(R.id.title_list_item_4),
					item.getColumn4());
		} else {
			view.findViewById(R.id.title_list_item_column_2).setVisibility(
					View.GONE);
		}

		if (columnCount > 2 && (item.getColumn5() != null
				|| item.getColumn6() != null)) {
			view.findViewById(R.id.title_list_item_column_3).setVisibility(View.VISIBLE);
			bindColumn((TextView) view.findViewById(R.id.title_list_item_5),
					item.getColumn5());
			bindColumn((TextView) view.findViewById(R.id.title_list_item_6),
					item.getColumn6());
		} else {
			view.findViewById(R.id.title_list_item_column_3).setVisibility(
					View.GONE);
		}

		if (columnCount > 3 && (item.getColumn7() != null
				|| item.getColumn8() != null)) {
			if (item.getColumn7() != null && item.getColumn7().getText() != null
					&& item.getColumn7().getText().length() > 0) {
				int len = item.getColumn7().getText().length();
				// Texts of 10 or more characters shrink by size = round(14 / (len / 10)), so 14
				// characters give 10 and 20 give 7. The size is stored on the ColumnText, so it
				// stays set on later binds.
				if (len >= 10) {
					double lenf = len / 10.0;
					int size = (int) Math.round(14 / lenf);
					item.getColumn7().setSize(size);
				}
			}
			view.findViewById(R.id.title_list_item_column_4).setVisibility(View.VISIBLE);
			bindColumn((TextView) view.findViewById(R.id.title_list_item_7),
					item.getColumn7());
			bindColumn((TextView) view.findViewById(R.id.title_list_item_8),
					item.getColumn8());
		} else {
			view.findViewById(R.id.title_list_item_column_4).setVisibility(
					View.GONE);
		}

		// The operate button is shown only when the app type is not "htzq" and tradeType is 7439.
		if (!"htzq".equals(AppContext.getInstance().getAppType())) {
			if (tradeType == 7439) {
				view.findViewById(R.id.title_list_item_column_5).setVisibility(
						View.VISIBLE);
				Button mOperateBtn = (Button)view.findViewById(R.id.title_list_item_operate);
				mOperateBtn.setText("解约");
				// Tagged as row * 10, the form OperateClickListener decodes with /10 and %10.
				view.findViewById(R.id.title_list_item_operate).setTag(position * 10);
				view.findViewById(R.id.title_list_item_operate).setOnClickListener(operateClick);
			}
		}

		// The divider shows when any of the three stamp drawables is set.
		View divider = view.findViewById(R.id.divider);

		// 给外层加上横线
		if (item.getStampDrawable() != null || item.getStampDrawable1() != null
				|| item.getStampDrawable2() != null) {
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}

		LinearLayout hold_ll = (LinearLayout) view
				.findViewById(R.id.otc_trans_hold_ll);
		LinearLayout total_ll = (LinearLayout) view
				.findViewById(R.id.otc_trans_total);
		ImageView stamp_img = (ImageView) view
				.findViewById(R.id.title_list_stamp);
		TextView multi_tv = (TextView) view.findViewById(R.id.multi_tv);

		// Each stamp area needs both its drawable and its text. This block and the next both set
		// hold_ll, so the later block's result is the one that stands.
		if (item.getStampDrawable() != null && item.getText2() != null) {
			hold_ll.setVisibility(View.VISIBLE);
			total_ll.setVisibility(View.VISIBLE);
			stamp_img.setImageDrawable(item.getStampDrawable());
			multi_tv.setText(item.getText2());
			multi_tv.setOnClickListener(multiTextClick);
			// The row position on the text view lets MultiTextClickListener report which row was
			// tapped.
			multi_tv.setTag(position);
		} else {
			hold_ll.setVisibility(View.GONE);
		}

		TextView multi_tv1 = (TextView) view.findViewById(R.id.multi_tv1);
		ImageView stamp_img1 = (ImageView) view
				.findViewById(R.id.title_list_stamp1);
		if (item.getStampDrawable1() != null && item.getText1() != null) {
			total_ll.setVisibility(View.VISIBLE);
			hold_ll.setVisibility(View.VISIBLE);
			stamp_img1.setImageDrawable(item.getStampDrawable1());
			multi_tv1.setText(item.getText1());
			multi_tv1.setOnClickListener(multiTextClick);
			multi_tv1.setTag(position);
		} else {
			hold_ll.setVisibility(View.GONE);
		}

		LinearLayout otc_withd_ll2 = (LinearLayout) view
				.findViewById(R.id.withdrawals);
		TextView multi_tv2 = (TextView) view.findViewById(R.id.multi_tv2);
		ImageView stamp_img2 = (ImageView) view
				.findViewById(R.id.title_list_stamp2);
		// The third area is the withdrawals layout, which MultiTextClickListener reports as part
		// 1.
		if (item.getStampDrawable2() != null && item.getText3() != null) {
			total_ll.setVisibility(View.VISIBLE);
			otc_withd_ll2.setVisibility(View.VISIBLE);
			multi_tv2.setText(item.getText3());
			stamp_img2.setImageDrawable(item.getStampDrawable2());
			otc_withd_ll2.setOnClickListener(multiTextClick);
			otc_withd_ll2.setTag(position);
		} else {
			otc_withd_ll2.setVisibility(View.GONE);
		}

		View titleListItems = view.findViewById(R.id.title_list_items);
		// The row body carries the bare position, which ItemClickListener reads as the row index.
		titleListItems.setTag(position);
		titleListItems.setOnClickListener(itemClick);

		LinearLayout contentLinLayout = (LinearLayout) view
				.findViewById(R.id.title_list_menu_content);
		// Menu buttons are rebuilt on every bind, because a recycled view may still hold another
		// row's buttons.
		contentLinLayout.removeAllViews();

		List<MenuAction> actions = item.getMenuItems();
		if (actions != null) {
			for (int m = 0; m < actions.size(); m++) {
				// Separators go between buttons, never before the first one.
				if (m > 0) {
					View line = new View(context);
					line.setLayoutParams(dividerParams);
					line.setBackgroundResource(R.drawable.dash_line_vertical);
					contentLinLayout.addView(line);
				}
				MenuAction action = actions.get(m);
				LinearLayout linearLayout = new LinearLayout(context);
				// Zero width with weight 1 splits the menu bar evenly among the buttons.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
				linearLayout.setLayoutParams(params);
				linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

				Button button = new Button(context);
				button.setText(action.getText());
				if (action.getColor() != -1)
					button.setTextColor(action.getColor());
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				button.setCompoundDrawablesWithIntrinsicBounds(null, action.getIcon(), null, null);
				button.setOnClickListener(itemClick);
				// Row 4, button 2 gives the tag 42. The /10 and %10 decoding in ItemClickListener
				// relies on each row having fewer than ten buttons.
				button.setTag(position * 10 + m);
				button.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
				button.setPadding(0, 0, 0, 0);
				linearLayout.addView(button, linearLayout.getLayoutParams());
				contentLinLayout.addView(linearLayout);
			}
		}

		// selected must have been sized by setItems for the current list.
		view.findViewById(R.id.title_list_menu).setVisibility(
				selected[position] ? View.VISIBLE : View.GONE);

		// parent must be a ListView, or this cast fails.
		final ListView listView = (ListView) parent;
		// When the selected row is the last visible one and the parent has not scrolled,
		// setSelection moves the list to that row.
		if (listView.getLastVisiblePosition() == position && selected[position]
				&& parent.getScrollY() == 0) {
			// 滚动到底部
			listView.setSelection(position);
		}

		return view;
	}

	/** 按列填充数据 **/
	protected static void bindColumn(TextView column, ColumnText info) {
		// A null ColumnText hides the cell. A color or size of -1 leaves the TextView's current
		// value.
		if (column != null) {
			if (info == null)
				column.setVisibility(View.GONE);
			else {
				column.setVisibility(View.VISIBLE);
				column.setText(info.getText());
				if (info.getColor() != -1)
					column.setTextColor(info.getColor());
				if (info.getSize() != -1)
					column.setTextSize(info.getSize());
			}
		}
	}

	/** 设置事件接口 **/
	public final void setItemListener(ItemEventListener itemListener) {
		this.itemListener = itemListener;
	}

	/** 设置列数 **/
	public final void setColumnCount(int count) {
		// Takes effect only while columnCount is still 0, whether it is set here or in getView;
		// counts of 0 or less are ignored.
		if (columnCount == 0 && count > 0)
			columnCount = count;
	}

	/** 设置多文本点击事件 **/
	public final void setMultiListener(MultiClickListener listener) {
		multiListener = listener;
	}

	/**
	 * Only getView reads this value.
	 */
	public final void setTradeType(int type) {
		tradeType = type;
	}
}
