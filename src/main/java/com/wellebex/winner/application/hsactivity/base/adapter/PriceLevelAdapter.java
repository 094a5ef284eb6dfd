/*
 * Shows a loaded window of quote rows inside a longer list. Positions from minIndex to maxIndex
 * are drawn by BaseQuoteAdapter, with the position shifted down by minIndex, and every other
 * position gets a placeholder row showing dashes. The list length comes from setTotalCount, which
 * passes it to setCount. Placeholder rows are tagged -1 and built from QuoteCells placeholder
 * cells, whose count depends on whether currencyInfo, stockIndexInfo or neither is set.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.helper.QuoteCells;

public final class PriceLevelAdapter extends BaseQuoteAdapter {
	
	private View 	headerView;
	protected int 	minIndex = 0;
	protected int 	maxIndex = 0;
	
	public PriceLevelAdapter(Context aContext, byte[] fields,
			int defaultStockIndex) {
		super(aContext, fields, defaultStockIndex);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Both bounds are inclusive; e.g. minIndex 20 and maxIndex 39 draw position 25 as loaded
		// row 5.
		if(position <= maxIndex && position >= minIndex){
			return super.getView(position - minIndex, convertView, parent);
		}else{
			if(convertView == null){
				// A new placeholder header is built for each call with no recycled view, so
				// no instance is shared between rows.
				headerView = null;
				if(headerView == null){
					QuoteField[] headers;
					if(currencyInfo != null){
						headers = QuoteCells.createPlaceholderCells(QuoteCells.colSpan);
					}else if(stockIndexInfo != null){
						headers = QuoteCells.createPlaceholderCells(QuoteCells.rowSpan);
					}else{
						headers = QuoteCells.createPlaceholderCells(keys.length);
					}
					v = createRowView(v, headers);
					// Child 0 of the row layout holds the fixed columns and child 1 holds the
					// scrolling cells.
					fixedColumn = (LinearLayout)((LinearLayout)v).getChildAt(0);
					scrollContent = (LinearLayout)((LinearLayout)v).getChildAt(1);
					for(int j = 0; j < fixedColumn.getChildCount(); j++){
						((TextView)fixedColumn.getChildAt(j)).setText("--");
					}
					// Header cells from index 2 on map to scrolling child j - 2, so j = 2 fills
					// child 0.
					for(int j = 2; j < headers.length; j++){
						if(scrollContent.getChildAt(j - 2) instanceof TextView){
							TextView label = (TextView)scrollContent.getChildAt(j - 2);
							label.setText(headers[j].text);
							label.setTextSize(headers[j].textSize);
							label.setTextColor(headers[j].textColor);
						}else if(scrollContent.getChildCount() != 0){
							LinearLayout subRow = (LinearLayout)scrollContent.getChildAt(j - 2);
							for(int k = 0; k < subRow.getChildCount(); k++){
								TextView label = (TextView)subRow.getChildAt(k);
								label.setText(headers[j].subFields[k].text);
								label.setTextSize(headers[j].subFields[k].textSize);
								label.setTextColor(headers[j].subFields[k].textColor);
							}
						}
					}
					// The -1 tag marks the row as a placeholder.
					v.setTag(-1);
					headerView = (View)v;
				}
				v = headerView;
			}else if(convertView != null){
				QuoteField[] headers;
				if(currencyInfo != null){
					headers = QuoteCells.createPlaceholderCells(QuoteCells.colSpan);
				}else if(stockIndexInfo != null){
					headers = QuoteCells.createPlaceholderCells(QuoteCells.rowSpan);
				}else{
					headers = QuoteCells.createPlaceholderCells(keys.length);
				}
				fixedColumn = (LinearLayout)((LinearLayout)v).getChildAt(0);
				scrollContent = (LinearLayout)((LinearLayout)v).getChildAt(1);
				for(int j = 0; j < fixedColumn.getChildCount(); j++){
					View label = fixedColumn.getChildAt(j);
					// Only TextView children of the fixed column are set to dashes; other views
					// are skipped.
					if(label instanceof TextView)
						((TextView)label).setText("--");
				}
				for(int j = 2; j < headers.length; j++){
					if(scrollContent.getChildAt(j - 2) instanceof TextView){
						TextView label = (TextView)scrollContent.getChildAt(j - 2);
						label.setText(headers[j].text);
						label.setTextSize(headers[j].textSize);
						label.setTextColor(headers[j].textColor);
					}else if(scrollContent.getChildCount() != 0){
						LinearLayout subRow = (LinearLayout)scrollContent.getChildAt(j - 2);
						for(int k = 0; k < subRow.getChildCount(); k++){
							TextView label = (TextView)subRow.getChildAt(k);
							label.setText(headers[j].text);
							label.setTextSize(headers[j].textSize);
							label.setTextColor(headers[j].textColor);
						}
					}
				}
				v.setTag(-1);
			}
			return v;
		}
	}
	public final void setMinIndex(int minIndex) {
		this.minIndex = minIndex;
	}
	public final void setMaxIndex(int maxIndex) {
		this.maxIndex = maxIndex;
	}
	/** 列表总行数，加载窗口之外的行显示占位 */
	public final void setTotalCount(int totalCount) {
		setCount(totalCount);
	}
}
