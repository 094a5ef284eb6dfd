/*
 * Base row view that shows one query-result row as up to six text cells grouped in three lines.
 * The constructor allocates the cells and calls initViews, which subclasses override to inflate
 * their own layout and look up the same cell ids. setData moves the result to the requested row,
 * fills the cells through bindTextViews, then calls the bindExtra hook. resolveColor turns the
 * row's direction or profit fields into a colour.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.Service;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class SixTradeView extends DataSetTableView{
	protected TextView[] textViews;
	protected LinearLayout firstLine;
	protected LinearLayout secondLine;
	protected LinearLayout thirdLine;

	/**
	 * Starts as black; subclasses may write it in bindExtra.
	 */
	protected int textColor = ColorConst.colorBlack;

	public SixTradeView(Context context) {
		super(context);
		textViews = new TextView[6];
		// initViews is overridable and runs before any subclass field initializer, so subclass
		// fields it assigns must not have initializers.
		initViews(context);
	}

	protected void initViews(Context context) {
		LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE); 
		layoutInflater.inflate(R.layout.trade_sixinfo_list_item, this, true);
		firstLine=(LinearLayout) findViewById(R.id.sixinfo_firstlinear);
		secondLine=(LinearLayout) findViewById(R.id.sixinfo_secondlinear);
		thirdLine=(LinearLayout) findViewById(R.id.sixinfo_thirdlinear);

		textViews[0] = (TextView) findViewById(R.id.tv0);
		textViews[1] = (TextView) findViewById(R.id.tv1);
		textViews[2] = (TextView) findViewById(R.id.tv2);
		textViews[3] = (TextView) findViewById(R.id.tv3);
		textViews[4] = (TextView) findViewById(R.id.tv4);
		textViews[5] = (TextView) findViewById(R.id.tv5);
	}

	/**
	 * Empty hook called after the cells are bound; subclasses add row-specific work here.
	 */
	protected void bindExtra(QueryResult dataSet) {
	}

	@Override
	public void setData(ResponsePacket data, int index) {
		super.setData(data, index);
		QueryResult dataset = (QueryResult) data;
		dataset.setRowIndex(index);
		bindTextViews(dataset, textViews);
		bindExtra(dataset);
	}

	/**
	 * Cell i shows field i while i is below both the cell count and the field count; cells past
	 * the field count keep their old text. fieldIndex counts the cells actually filled and drives
	 * line visibility at the end.
	 */
	public void bindTextViews(QueryResult dataset, TextView[] textViews) {
		int[] fields = dataset.getFields();
		int fieldIndex = 0, textIndex = 0;
		for (; textIndex < textViews.length && textIndex < fields.length; textIndex++) {
			String fieldName = StringUtils.formatValue(dataset.getFieldValue(fields[textIndex])).trim();
			if (fieldName != null) {
				fieldName = fieldName.trim();
				textViews[textIndex].setText(fieldName);

				// Every cell gets the same colour, from the row's buy/sell direction. It reads
				// entrust_bs, or bs_name when that is blank: "1" or text containing 买 gives dark
				// gray, "2" or text containing 卖 blue dark. Only when that value is empty is
				// entrust_bs_name checked for exactly 买入 or 卖出. Anything else gives black.
				TextView label = textViews[textIndex];
				int title;
				String value = dataset.getString("entrust_bs");
				if (StringUtils.isBlank(value))
					value = dataset.getString("bs_name");
				
				if (!StringUtils.isEmpty(value)) {
					if ("1".equals(value) || value.contains("买")) {
						title = ColorConst.colorDarkGray;
					} else if ("2".equals(value) || value.contains("卖")) {
						title = ColorConst.colorBlueDark;
					} else {
						title = ColorConst.colorBlack;
					}
				} else {
					value = dataset.getString("entrust_bs_name");
					if (!StringUtils.isEmpty(value)) {
						if ("买入".equals(value)) {
							title = ColorConst.colorDarkGray;
						} else if ("卖出".equals(value)) {
							title = ColorConst.colorBlueDark;
						} else {
							title = ColorConst.colorBlack;
						}
					} else {
						title = ColorConst.colorBlack;
					}
				}
				label.setTextColor(title);
				
				fieldIndex++;
			}
			// The second cell is set to 16sp unless its field title ends with 码; no other size is
			// applied here.
			if (textIndex == 1) {
				String fieldType = dataset.getFieldTitle(fields[textIndex]);
				if (fieldType != null) {
					if (!fieldType.endsWith("码")) {
						textViews[textIndex].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					}
				}
			}
			
		}
		// Layouts without the line groups (SixTradeCheckView) leave them null and show every cell.
		if (secondLine == null) {
			return;
		}
		// With at most two filled cells only the first line stays; with three or four the third
		// line is hidden. Otherwise all lines are shown.
		if (fieldIndex <= 2) {
			secondLine.setVisibility(GONE);
			thirdLine.setVisibility(GONE);
		} else if (fieldIndex <= 4) {
			secondLine.setVisibility(VISIBLE);
			thirdLine.setVisibility(GONE);
		} else {
			secondLine.setVisibility(VISIBLE);
			thirdLine.setVisibility(VISIBLE);
		}
	}

	/**
	 * Tag 1 colours by profit, tag 0 by buy/sell direction, and any other tag gives black.
	 */
	public int resolveColor(QueryResult dataSet, int tag) {
		int color;
		if(tag==1){
			// Profit comes from income_balance, else hold_profit. For example 12.5 gives dark
			// gray, -3 blue dark, and 0.0000005 black, since values within 1e-6 of zero count as
			// zero. Text that fails to parse is judged by a leading minus sign.
			String value = dataSet.getString("income_balance");
			if (value.length() == 0)
				value = dataSet.getString("hold_profit");
			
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
			} else if (tag == 0) {
				String value = dataSet.getString("entrust_bs");
				if (StringUtils.isBlank(value))
					value = dataSet.getString("bs_name");
				
				// A non-empty value matching neither side falls through to black; entrust_bs_name
				// is consulted only when the first value is empty.
				if (!StringUtils.isEmpty(value)) {
					if ("1".equals(value) || value.contains("买")) {
						return ColorConst.colorDarkGray;
					} else if ("2".equals(value) || value.contains("卖")) {
						return ColorConst.colorBlueDark;
					} 
				} else {
					value = dataSet.getString("entrust_bs_name");
					if (!StringUtils.isEmpty(value)) {
						if ("买入".equals(value)) {
							return ColorConst.colorDarkGray;
						} else if ("卖出".equals(value)) {
							return ColorConst.colorBlueDark;
						}
					}
				}
				color =ColorConst.colorBlack;
		}else
			color = ColorConst.colorBlack;
		
		return color;
		}

}
