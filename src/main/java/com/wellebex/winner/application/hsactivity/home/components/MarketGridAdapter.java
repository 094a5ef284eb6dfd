/*
 * Feeds a list with a single row: a table of buttons, three per row, one for each usable field of
 * the quote groups reported by SecurityInfoReport. getView walks all stock entries and keeps keys
 * within a fixed range. It finds each entry's group by masking off the low byte and turns each
 * usable field into a button whose id is the field code. All buttons share one
 * ButtonClickListener, which reads the context back from this adapter to open the page for that
 * code.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockEntry;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;

import java.util.Iterator;
import java.util.List;

public final class MarketGridAdapter extends BaseAdapter {
	/**
	 * One listener serves every button, so per-button data travels only through each button's text
	 * and id.
	 */
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	
	Context context;
	
	public MarketGridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The whole grid is one list item, so getView builds everything for position 0.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new empty table is made on every call: it is filled and returned when convertView is
		// null, returned empty when the detail list is null, and discarded when convertView is
		// reused.
		TableLayout view = new TableLayout(context);
		view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		List<StockEntry> list = SecurityInfoReport.getInstance().getAllDetails();
		if (list != null) {
			// A recycled convertView is returned as is, so the buttons are built once and not
			// rebuilt from newer details.
			if (convertView == null) {
				int count = 0;
				TableRow tableRow = null;
				for (Iterator<StockEntry> iterator = list.iterator(); iterator.hasNext();) {
					StockEntry stockEntry = iterator.next();
					// only entries in the range [16384, 20224) get buttons
					if (stockEntry.position.key < 16384 || stockEntry.position.key >= 20224) {
						continue;	
					}
					
					// The mask drops the low byte, e.g. key 16401 (0x4011) looks up group 16384
					// (0x4000).
					StockField array[] = SecurityInfoReport.getInstance().getDetails(
							stockEntry.position.key & 0xff00);
					if (array != null) {
						int currentCount = 0;
						for (StockField stockfield : array) {
							if (stockfield == null || stockfield.name == null) {
								continue;
							}
							// A field with code 0 and an empty name gets no button; a null field
							// or name was already skipped.
							if (stockfield.code != 0 || stockfield.name.length() > 0) {
								Button button = new Button(context);
								button.setLayoutParams(new TableRow.LayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
								button.setPadding(0, 2, 0, 2);
								button.setBackgroundResource(R.drawable.home_info_bg);
								button.setGravity(17);
								button.setText(stockfield.name.trim());
								// The field code becomes the view id that ButtonClickListener
								// passes as the page code; a field with code 0 and a non-empty
								// name still gets a button, but its clicks are ignored.
								button.setId(stockfield.code);
								button.setTextColor(Color.BLACK);
								button.setTextSize(18.0F);
								button.setOnClickListener(clickListener);
								// three buttons per row
								currentCount = count % 3;
								if (currentCount == 0) {
									if (tableRow != null) {
										view.addView(tableRow);
									}
									tableRow = new TableRow(context);
									tableRow
											.setLayoutParams(new TableLayout.LayoutParams(
													ViewGroup.LayoutParams.MATCH_PARENT,
													ViewGroup.LayoutParams.WRAP_CONTENT));
								}
								tableRow.addView(button);
								count++;
							}
						}
					}
				}

				if (tableRow != null) {
					// pad the last row with empty cells
					if ((count % 3) != 0) {
						int j = count % 3;
						for (; j < 3; j++) {
							TextView textView = new TextView(context);
							textView.setLayoutParams(new TableRow.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
							textView.setBackgroundDrawable(null);
							tableRow.addView(textView);
						}
					}
					view.addView(tableRow);
				}
				convertView = view;
			}
			convertView.setFocusable(false);
			convertView.setPadding(0, 5, 0, 0);
			return convertView;
		}
		return view;
	}

}
