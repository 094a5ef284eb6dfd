package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.helper.QuoteCells;

/**
 * Quote adapter that shows data rows only from minIndex to maxIndex. Every other position shows a
 * placeholder header.
 */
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
		if(position <= maxIndex && position >= minIndex){
			// Data rows are offset by minIndex, so position minIndex maps to row 0.
			return super.getView(position - minIndex, convertView, parent);
		}else{
			if(convertView == null){
				// The placeholder header is built once and cached, and later calls with no
				// recycled view return that same instance.
				if(headerView == null){
					QuoteField[] headers;
					if(firstInfo != null){
						headers = QuoteCells.createPlaceholderCells(QuoteCells.colSpan);
					}else if(secondInfo != null){
						headers = QuoteCells.createPlaceholderCells(QuoteCells.rowSpan);
					}else{
						headers = QuoteCells.createPlaceholderCells(fieldBytes.length);
					}
					v = buildQuoteView(v, headers);
					firstRow = (LinearLayout)((LinearLayout)v).getChildAt(0);
					secondRow = (LinearLayout)((LinearLayout)v).getChildAt(1);
					for(int j = 0; j < firstRow.getChildCount(); j++){
						((TextView)firstRow.getChildAt(j)).setText("--");
					}
					// Cells from index 2 onward fill the second row, which is why that row's child
					// index is j-2.
					for(int j = 2; j < headers.length; j++){
						if(secondRow.getChildAt(j - 2) instanceof TextView){
							TextView label = (TextView)secondRow.getChildAt(j - 2);
							label.setText(headers[j].text);
							label.setTextSize(headers[j].size);
							label.setTextColor(headers[j].color);
						}else if(secondRow.getChildCount() != 0){
							LinearLayout subRow = (LinearLayout)secondRow.getChildAt(j - 2);
							for(int k = 0; k < subRow.getChildCount(); k++){
								TextView label = (TextView)subRow.getChildAt(k);
								label.setText(headers[j].subCells[k].text);
								label.setTextSize(headers[j].subCells[k].size);
								label.setTextColor(headers[j].subCells[k].color);
							}
						}
					}
					// Tag -1 marks the view as a header.
					v.setTag(-1);
					headerView = (View)v;
				}
				v = headerView;
			}else if(convertView != null){
				QuoteField[] headers;
				if(firstInfo != null){
					headers = QuoteCells.createPlaceholderCells(QuoteCells.colSpan);
				}else if(secondInfo != null){
					headers = QuoteCells.createPlaceholderCells(QuoteCells.rowSpan);
				}else{
					headers = QuoteCells.createPlaceholderCells(fieldBytes.length);
				}
				firstRow = (LinearLayout)((LinearLayout)v).getChildAt(0);
				secondRow = (LinearLayout)((LinearLayout)v).getChildAt(1);
				for(int j = 0; j < firstRow.getChildCount(); j++){
					View label = firstRow.getChildAt(j);
					if(label instanceof TextView)
						((TextView)label).setText("--");
				}
				for(int j = 2; j < headers.length; j++){
					if(secondRow.getChildAt(j - 2) instanceof TextView){
						TextView label = (TextView)secondRow.getChildAt(j - 2);
						label.setText(headers[j].text);
						label.setTextSize(headers[j].size);
						label.setTextColor(headers[j].color);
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
}
