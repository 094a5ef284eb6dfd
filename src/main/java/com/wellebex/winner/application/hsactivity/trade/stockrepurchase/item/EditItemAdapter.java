/*
 * List adapter over a date-grouped query result: positions that mapPosition maps to -1 become date
 * bars, and all others become editable rows showing stock_name and back_balance. Typed text per
 * position lives in the values map, which PositionTextWatcher writes and reports to
 * changeListener, and getView restores it when a row is rebuilt. focusedPosition, set by
 * BalanceFocusListener, lets getView put focus back on the row the user was in. One MySoftKeyBoard
 * is created lazily and shared by all rows, so setScrollView must be called before the first row
 * is built to have any effect.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trades.R;

import java.util.HashMap;

public final class EditItemAdapter extends DateGroupAdapter {
	protected Activity activity;
	protected HashMap<Integer, String> values = new HashMap<Integer, String>();// 存起tag与数量的对应关系
	protected ScrollView scrollView;
	protected MySoftKeyBoard softKeyBoard;
	protected ItemChangeListener changeListener;
	protected View.OnClickListener itemClickListener;
	/**
	 * -1 means no row has had focus yet.
	 */
	int focusedPosition = -1;

	public EditItemAdapter(Activity activity, String name) {
		super(activity, name);
		this.activity = activity;
	}

	@Override
	public final View getView(int index, View convertview, ViewGroup parent) {
		View view;
		// Each call builds a fresh view and ignores convertview, so watchers and focus listeners
		// are only ever attached to new EditText objects.
		if (mapPosition(index) == -1) {
			view = new TextView(context);
			view.setBackgroundResource(R.drawable.zixun_datebar);
		} else {
			view = View.inflate(context,
					R.layout.winner_trade_edit_item, null);
			LinearLayout ll = (LinearLayout) view.findViewById(R.id.item);
			ll.setTag(index);
			if (itemClickListener != null) {
				ll.setOnClickListener(itemClickListener);
			}
			if (softKeyBoard == null) {
				softKeyBoard = new MySoftKeyBoard(activity, 0);
				if (scrollView != null) {
					softKeyBoard.setScrollView(scrollView);
				}
			}
			EditText et = (EditText) view.findViewById(R.id.trade_option);
			softKeyBoard.attachEditText(et);
			// Keys are list positions, not record rows, so date bars shift them: if position 0 is
			// a date bar, the first record's text is stored under 1.
			if (values.get(index) != null) {
				et.setText(values.get(index));
			}
			if (index == focusedPosition) {
				et.requestFocus();
			}

			if (queryResult != null) {
				// The cursor is moved to the mapped record row, not the list position, before any
				// field is read.
				queryResult.setRowIndex(mapPosition(index));
				TextView name = (TextView) view.findViewById(R.id.name);
				TextView money = (TextView) view.findViewById(R.id.money);
				name.setText(queryResult.getString("stock_name"));
				money.setText(queryResult.getString("back_balance"));
			}
			et.addTextChangedListener(new PositionTextWatcher(this, index));
			// Position and row are both the list index here; the listener passes row through
			// mapPosition itself.
			et.setOnFocusChangeListener(new BalanceFocusListener(this, et,
					index, index));
		}

		bindSixInfoRow(index, view);

		return view;
	}

	@Override
	protected final void bindSixInfoRow(int index, View view) {
		if (mapPosition(index) == -1) {
			super.bindSixInfoRow(index, view);
		}
	}

	// --------------------------对外接口 begin----------------------------

	public final void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	public final void setChangeListener(ItemChangeListener listener) {
		changeListener = listener;
	}

	/**
	 * The adapter keeps the given map object itself, so PositionTextWatcher writes straight into
	 * the caller's map.
	 */
	public final void setValues(HashMap<Integer, String> map) {
		this.values = map;
	}

	public final void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}
}
