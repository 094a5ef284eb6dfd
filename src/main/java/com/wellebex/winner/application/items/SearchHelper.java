/*
 * Each row is a horizontal LinearLayout built in code with two text views and an add icon, and
 * rows are reused through convertView. Row i is tied to items[i], which is captured at
 * construction, so rows and items must stay in the same order, and a later change to stockItems
 * does not reach this adapter. Both click listeners are attached again on every getView, so a
 * reused row acts for its current position.
 */
package com.wellebex.winner.application.items;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Adapter of the keyboard's result list. Each row comes from buildItemList: "codeAndName" is the
 * "code,name,type" label and "exist" tells whether the stock is already one of the user's own.
 * Tapping a row selects the stock; the add icon, shown for stocks not yet added, adds it.
 */
final class SearchHelper extends BaseAdapter
{
	final MySoftKeyBoard keyboard;
	final Activity activity;
	final ArrayList<Map<String, String>> rows;
	final SearchItem[] items;

	SearchHelper(MySoftKeyBoard keyboard, Activity activity, ArrayList<Map<String, String>> rows)
	{
		this.keyboard = keyboard;
		this.activity = activity;
		this.rows = rows;
		// buildItemList keeps the order of stockItems, so row i is stockItems[i].
		this.items = keyboard.stockItems;
	}

	@Override
	public final int getCount()
	{
		return rows == null ? 0 : rows.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return rows.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The id is the position itself, so ids change whenever rows are reordered.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		LinearLayout row = (LinearLayout)convertView;
		// Only a null convertView builds new children; a reused row keeps its three children at
		// indexes 0, 1 and 2, which the code below relies on.
		if (row == null)
		{
			row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setMinimumHeight((int)activity.getResources().getDimension(R.dimen.fenshidata_numwidth));
			// The padding is given in raw pixels and is not scaled by screen density.
			row.setPadding(20, 0, 20, 0);
			TextView code = new TextView(activity);
			// The size unit is pixels because getDimensionPixelSize has already converted the
			// dimension.
			code.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.font_small));
			code.setTextColor(activity.getResources().getColor(R.color.stock_code_color));
			row.addView(code, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView name = new TextView(activity);
			name.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.font_small));
			name.setTextColor(activity.getResources().getColor(R.color.stock_name_color));
			row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			ImageView add = new ImageView(activity);
			add.setImageResource(R.drawable.search_add_my_stock);
			row.addView(add, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		final Map<String, String> map = rows.get(position);
		// String.valueOf turns a missing label into "null", and split treats separator as a regex;
		// for example, "A,B,C" split on "," shows A and B, and the type part is not displayed.
		String[] parts = String.valueOf(map.get("codeAndName")).split(MySoftKeyBoard.separator);
		((TextView)row.getChildAt(0)).setText(parts.length > 0 ? parts[0] : "");
		((TextView)row.getChildAt(1)).setText(parts.length > 1 ? parts[1] : "");
		ImageView add = (ImageView)row.getChildAt(2);
		// INVISIBLE keeps the icon's space, so the columns of added and not-added rows stay
		// aligned.
		add.setVisibility("true".equals(map.get("exist")) ? View.INVISIBLE : View.VISIBLE);
		add.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The row changes only when addMyStock returns true; exist is then set in the row
				// map itself, and the redraw hides the icon.
				if (items != null && position < items.length && items[position].stock != null
						&& AppContext.getInstance().getUserStore().addMyStock(items[position].stock))
				{
					map.put("exist", "true");
					notifyDataSetChanged();
				}
			}
		});
		row.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Guards against rows outnumbering the captured items.
				if (items == null || position >= items.length)
					return;
				SearchItem item = items[position];
				// Entries the quote reply did not match are still plain keys; selectStock then
				// reports the code as unknown.
				SecuritySubscription subscription = item.stock instanceof SecuritySubscription ? (SecuritySubscription)item.stock : null;
				// A null stock passes null for both the name and the subscription.
				MySoftKeyBoard.selectStock(keyboard, item.stock == null ? null : item.stock.getName(), subscription);
			}
		});
		return row;
	}
}
