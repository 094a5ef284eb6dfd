/*
 * Runnable that relabels one column header of an HListView. Index 0 is the title cell in header. A
 * higher index is treated as a sortable column: it maps to subRow child index-1, is coloured as
 * the active column, and is recorded in the view's mode field. Each run reads mode to find the
 * column highlighted last time.
 */
package com.wellebex.winner.application.widget;

import android.text.TextPaint;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ColorConst;

final class HeaderTextUpdater implements Runnable {
	
	final HListView listView;
	final int index;
	final String text;
	
	HeaderTextUpdater(HListView listView, int index, String text) {
		this.listView = listView;
		this.index = index;
		this.text = text;
	}
	
	@Override
	public final void run() {
		// A negative index or null text leaves the header unchanged.
		if (index>=0 && text != null) {
			if (index == 0) { // 标题
				// The underline bit is cleared from the cell's current paint flags so that the new
				// label is drawn without an underline.
				int paintFlags =  ((TextView)listView.header.getChildAt(index)).getPaintFlags() & ~TextPaint.UNDERLINE_TEXT_FLAG;
				((TextView)listView.header.getChildAt(index)).setText(text);
				((TextView)listView.header.getChildAt(index)).setPaintFlags(paintFlags);
			} else {
				// Column numbers start at 1 in subRow; for example, index 3 updates child 2, the
				// third cell.
				int paintFlags =  ((TextView)listView.subRow.getChildAt(index-1)).getPaintFlags() & ~TextPaint.UNDERLINE_TEXT_FLAG;
				((TextView)listView.subRow.getChildAt(index-1)).setText(text);

				// The old column is put back to the normal sortable colour before this one is
				// highlighted; mode must be 1 or more here.
				if (listView.mode != index) {
					((TextView)listView.subRow.getChildAt(listView.mode-1)).setTextColor(ColorConst.getColor(R.color.quote_title_sortable_color));
				}
				((TextView)listView.subRow.getChildAt(index-1)).setTextColor(0xfff24957);
				((TextView)listView.subRow.getChildAt(index-1)).setPaintFlags(paintFlags);
				// Storing the column here lets the next update find it and reset its colour.
				listView.mode = index;
			}
		}
	}
	
}
