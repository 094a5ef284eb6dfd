/*
 * Row adapter for the stock editing list. Each row shows a name and a code, with a check box wired
 * to CheckBoxClickListener and a top image wired to TopClickListener. moveItem reorders names,
 * codes and the activity's marketTypes together, so the three lists stay aligned by index. One
 * position can be marked hidden, so its row is built but drawn invisible.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;

import java.util.ArrayList;

final class MyStockAdapter extends ArrayAdapter<String> {
		private ArrayList<String> names;
		private ArrayList<String> codes;

		// 隐藏的Item的Position
		private int hiddenPosition = -1;

		final EditMyStockActivity activity;

		MyStockAdapter(EditMyStockActivity activity, ArrayList names, ArrayList codes) {
			super(activity, R.layout.item_list_element, names);
			this.activity = activity;
			this.names = names;
			this.codes = codes;

		}

		/**
		 * Moves one entry in all three parallel lists. Removing at index from first shifts later
		 * indices, and index to is applied after that shift.
		 */
		public final void moveItem(int from, int to) {
			// 删除源数据，得到删除的那个position中的对象，重新添加到datas中去
			if (names.size() == 0 || codes.size() == 0) {
				return;
			}
			// Example: with [A,B,C,D], moveItem(0,2) removes A, giving [B,C,D], then inserts it at
			// 2, giving [B,C,A,D].
			this.names.add(to, this.names.remove(from));
			this.codes.add(to, this.codes.remove(from));
			this.activity.marketTypes.add(to,
					this.activity.marketTypes.remove(from));
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			// convertView is ignored, so every call inflates a fresh view. Each new listener
			// therefore carries the position being built now.
			StockItemViewHolder vh=new StockItemViewHolder();


			View view = activity.getLayoutInflater().inflate(
					R.layout.item_list_element, parent, false);
			vh.nameView = ((TextView) view.findViewById(R.id.stock_name));
			vh.codeView = ((TextView) view.findViewById(R.id.stock_code));
			vh.topImage = ((ImageView) view.findViewById(R.id.first_top));
			vh.dragImage = ((ImageView) view.findViewById(R.id.dragId));
			vh.checkBox = ((CheckBox) view.findViewById(R.id.my_stock_check_box));
			// View.setMinimumHeight takes pixels, so 60 is not scaled by screen density.
			view.setMinimumHeight(60);

			vh.checkBox.setOnClickListener(new CheckBoxClickListener(this,vh,position));
			vh.topImage.setOnClickListener(new TopClickListener(this,position));

			EditMyStockActivity.bindItem(activity,vh, position);
			// The market type must parse as a short. Otherwise Short.parseShort throws
			// NumberFormatException and the row cannot be built.
			String marketType = (String) this.activity.marketTypes
					.get(position);
			new ItemKey(
					(String) this.activity.stockCodes.get(position), Short
							.parseShort(marketType));
			// INVISIBLE keeps the row's space in the list, unlike GONE, so the other rows do not
			// shift.
			if ((position == this.hiddenPosition)) {
				view.setVisibility(View.INVISIBLE);
			}
			return view;

		}

		/**
		 * The new value only takes effect when getView next builds that row.
		 */
		public final void setHiddenPosition(int position) {
			this.hiddenPosition = position;
		}
	}
