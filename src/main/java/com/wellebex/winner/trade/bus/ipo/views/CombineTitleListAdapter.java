/*
 * Shows calendar rows from its own items2 list rather than the base adapter's list, so getCount,
 * getItem and getView all read items2, and setItems2 must be called before rows can appear. Each
 * row lays out four column pairs (1-2, 3-4, 5-6 and 7-8). A pair's container is hidden when both
 * of its texts are empty; otherwise both texts are bound. A heading appears above a row whose
 * group title differs from the previous row's, and the row's position is stored as the tag of the
 * clickable view so one shared listener can handle every row.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.trade.views.listview.ColumnText;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;

import java.util.List;

/**
 * 组一下<br>
 * 这个list界面，采用按组合的分组适配器<br>
 * 
 * 
 */
public final class CombineTitleListAdapter extends TitleListAdapter {
	private View.OnClickListener itemClickListener;
	/**
	 * Rows in display order. getCount and getItem treat null as an empty list.
	 */
	private List<CalendarItem> items2;

	public CombineTitleListAdapter(Context context) {
		super(context);
	}

	public final void setItems2(List<CalendarItem> items2) {
		this.items2 = items2;
	}

	@Override
	public final int getCount() {
		return items2 == null ? 0 : items2.size();
	}

	@Override
	public final Object getItem(int position) {
		return items2 == null ? null : items2.get(position);
	}

	/**
	 * 设置每一项的点击监听，点击的行号保存在视图的 tag 中
	 * 
	 * @param listener
	 */
	public final void setOnItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// Recycled views keep their old visibility and texts, so each block below sets GONE or
		// VISIBLE in both branches.
		if (null == convertView) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			// Inflated with no parent, so the layout params of the XML root are not applied; this
			// is what the lint suppression covers.
			convertView = inflater.inflate(R.layout.combine_title_list_item,
					null);
		}
		// No null check is needed here: with a null items2, getCount is 0 and the list asks for no
		// views.
		CalendarItem item = items2.get(position);
		// A pair is hidden only when both of its columns are empty. For example, column1 "A" with
		// column2 null still shows the pair. While a pair is hidden, texts left over from a
		// recycled view stay in it but cannot be seen.
		if (isEmptyText(item.getColumn1()) && isEmptyText(item.getColumn2())) {
			convertView.findViewById(R.id.title_list_item_column_1)
					.setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.title_list_item_column_1)
					.setVisibility(View.VISIBLE);
			bindColumn((TextView) convertView.findViewById(R.id.title_list_item_1),
					item.getColumn1());

			bindColumn((TextView) convertView.findViewById(R.id.title_list_item_2),
					item.getColumn2());
		}

		if (isEmptyText(item.getColumn3()) && isEmptyText(item.getColumn4())) {
			convertView.findViewById(R.id.title_list_item_column_2)
					.setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.title_list_item_column_2)
					.setVisibility(View.VISIBLE);
			bindColumn((TextView) convertView.findViewById(R.id.title_list_item_3),
					item.getColumn3());

			bindColumn((TextView) convertView.findViewById(R.id.title_list_item_4),
					item.getColumn4());
		}

		if (isEmptyText(item.getColumn5()) && isEmptyText(item.getColumn6())) {
			convertView.findViewById(R.id.title_list_item_column_3)
					.setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.title_list_item_column_3)
					.setVisibility(View.VISIBLE);
			bindColumn((TextView) convertView.findViewById(R.id.title_list_item_5),
					item.getColumn5());

			bindColumn((TextView) convertView.findViewById(R.id.title_list_item_6),
					item.getColumn6());
		}

		if (isEmptyText(item.getColumn7()) && isEmptyText(item.getColumn8())) {
			convertView.findViewById(R.id.title_list_item_column_4)
					.setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.title_list_item_column_4)
					.setVisibility(View.VISIBLE);
			bindColumn((TextView) convertView.findViewById(R.id.title_list_item_7),
					item.getColumn7());

			bindColumn((TextView) convertView.findViewById(R.id.title_list_item_8),
					item.getColumn8());
		}
		// 标题栏处理：首行或与上一行分组不同时显示分组标题
		View titleView = convertView.findViewById(R.id.combine_title_layout);
		if (item.getGroupTitle() == null) {
			titleView.setVisibility(View.GONE);
		} else {
			boolean isSameGroup = false;
			if (position != 0) {
				// Only the previous row is compared. Titles A, A, B, A give headings at positions
				// 0, 2 and 3. If the previous row's title is null, equals returns false and the
				// heading shows.
				isSameGroup = item.getGroupTitle().equals(
						items2.get(position - 1).getGroupTitle());
			}

			if (isSameGroup) {
				titleView.setVisibility(View.GONE);
			} else {
				TextView titleText = (TextView) convertView
						.findViewById(R.id.combine_title);

				titleText.setText(item.getGroupTitle().toString());
				titleView.setVisibility(View.VISIBLE);
			}
		}

		View v = convertView.findViewById(R.id.title_list_items);
		// The click listener reads the row position back from this tag.
		v.setTag(Integer.valueOf(position));
		if (this.itemClickListener != null) {
			v.setOnClickListener(this.itemClickListener);
		}

		// Reset on every bind so a recycled view always ends up with the same background.
		convertView.setBackgroundColor(ColorConst.getColor(R.color._ffffff));
		return convertView;
	}

	/**
	 * Whitespace-only text such as " " counts as non-empty.
	 */
	private static boolean isEmptyText(ColumnText column) {
		return (null == column) || (null == column.getText())
				|| column.getText().equals("");
	}

}
