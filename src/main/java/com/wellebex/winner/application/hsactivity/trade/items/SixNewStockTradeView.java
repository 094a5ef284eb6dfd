/*
 * Renders one query-result row as up to six text cells for new-stock listings, using a layout
 * inflated once in the constructor. setData moves the result to the row and writes formatted field
 * values into the cells in field order. It then hides unused lines and the operation area, runs
 * the bindExtra hook, and finally paints every cell in defaultTextColor. profitColor is a
 * standalone helper that picks a colour from the row's profit figure.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.Service;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class SixNewStockTradeView extends DataSetTableView{
	protected TextView[] textViews;
	protected LinearLayout firstLine;
	protected LinearLayout secondLine;
	protected LinearLayout thirdLine;

	protected Context context;
	
	protected int defaultTextColor = ColorConst.colorBlack;

	public SixNewStockTradeView(Context context) {
		super(context);
		// Six cells, matching tv0 to tv5 in the layout; the loop in setData is bounded by the same
		// count of six.
		textViews = new TextView[6];
		LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE); 
		layoutInflater.inflate(R.layout.trade_newstock_sixinfo_list_item, this, true);
		firstLine=(LinearLayout) findViewById(R.id.sixinfo_firstlinear);
		secondLine=(LinearLayout) findViewById(R.id.sixinfo_secondlinear);
		thirdLine=(LinearLayout) findViewById(R.id.sixinfo_thirdlinear);

		textViews[0] = (TextView) findViewById(R.id.tv0);
		textViews[1] = (TextView) findViewById(R.id.tv1);
		textViews[2] = (TextView) findViewById(R.id.tv2);
		textViews[3] = (TextView) findViewById(R.id.tv3);
		textViews[4] = (TextView) findViewById(R.id.tv4);
		textViews[5] = (TextView) findViewById(R.id.tv5);
					
		this.context = context;
	}

	/**
	 * Hook for subclasses, called after the cells are filled; any text colour it sets is
	 * overwritten by the colour loop at the end of setData.
	 */
	protected void bindExtra(QueryResult result){
		
	}
	
	@Override
	public final void setData(ResponsePacket data, int index) {
		super.setData(data, index);
		QueryResult dataset = (QueryResult) data;
		dataset.setRowIndex(index);
		TextView[] textViews = this.textViews;
		int[] fields = dataset.getFields();
		int fieldIndex = 0, textIndex = 0;
		// Cell i shows field i, so only the first six fields are used; when there are fewer
		// fields, the remaining cells keep whatever text they had.
		for (; textIndex < 6 && textIndex < fields.length; textIndex++) {
			String fieldName = StringUtils.formatValue(dataset.getFieldValue(fields[textIndex])).trim();
			if (fieldName != null) {
				fieldName = fieldName.trim();
				textViews[textIndex].setText(fieldName);
				fieldIndex++;
			}
			// The second cell is set to 16sp unless its field title ends with 码.
			if (textIndex == 1) {
				String fieldType = dataset.getFieldTitle(fields[textIndex]);
				if (fieldType != null) {
					if (!fieldType.endsWith("码")) {
						textViews[textIndex].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					}
				}
			}
		}
		// This method only hides lines: with at most two filled cells the second and third lines
		// go, and with three or four only the third line goes.
		if (fieldIndex <= 2) {
			secondLine.setVisibility(GONE);
			thirdLine.setVisibility(GONE);
		} else if (fieldIndex <= 4) {
			thirdLine.setVisibility(GONE);
		}

		// The operation area of the layout is hidden for every row bound here.
		this.findViewById(R.id.newstock_operation_layout).setVisibility(View.GONE);
		bindExtra(dataset);
		// Runs after bindExtra, so every cell ends up in defaultTextColor.
		TextView[] textVi = this.textViews;
		for( int i=0; i < textVi.length; i++ ){
			TextView tv = textVi[i];
			tv.setTextColor( defaultTextColor );
		}
	}

	/**
	 * Reads income_balance, or hold_profit when that is empty. Above 1e-6 gives dark gray, below
	 * -1e-6 blue dark, and anything between black. Text that fails to parse is judged by its sign,
	 * so "-x" gives blue dark and "x" dark gray. No value at all gives black.
	 */
	public static int profitColor(QueryResult dataSet) {
		String value = dataSet.getString("income_balance");
		if (value.length() == 0)
			value = dataSet.getString("hold_profit");
		int color;
		if (value.length() != 0) {
			try {
				double v = Double.parseDouble(value);
				if (v > 1.0e-6)
					color = ColorConst.colorDarkGray;
				else if (v < -1.0e-6)
					color = ColorConst.colorBlueDark;
				else
					color = ColorConst.colorBlack;
			} catch (NumberFormatException e) {
				color = value.startsWith("-") ? ColorConst.colorBlueDark : ColorConst.colorDarkGray;
			}
		} else {
			color = ColorConst.colorBlack;
		}
		return color;
		}

}
