/*
 * A selectable list item inflated from trade_bjhg_pinzhongspinneritemview with a selector
 * background. It displays one label and carries other string values for its caller. Only setLabel
 * changes what is shown; the other setters just store values. spec, variety, month and remark have
 * setters but no getters here.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.trades.R;

public class PinZhongSpinnerItemView extends BaseListItemView {
	/**
	 * This returns null until setDetail has been called.
	 */
	public final String getDetail() {
			return detail;
		}
		public final void setDetail(String detail) {
			this.detail = detail;
		}
	private String label;
	private String code;
	private String name;
	private String market;
	private String category;
	private String unit;
	private String spec;
	private String variety;
	private String month;
	private String quote;
	private String remark;
	private String option;
	private String extra;
	private TextView textView;
	private String detail;
	
	/**
	 * The layout is inflated with this view as its root, so findViewById can find the textview
	 * child. textView is assigned here, before setLabel can use it.
	 */
	public PinZhongSpinnerItemView(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    
		mInflater.inflate(R.layout.trade_bjhg_pinzhongspinneritemview, this);
		this.textView = (TextView)findViewById(R.id.textview);
		this.setBackgroundResource(R.drawable.tabview_selector);
	}
	public final String getLabel() {
		return label;
	}
	/**
	 * This updates both the stored label and the visible text at once.
	 */
	public final void setLabel(String label) {
		this.label = label;
		this.textView.setText(label);
	}
	public final String getCode() {
		return code;
	}
	/**
	 * The code is only stored and does not change the displayed text.
	 */
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getMarket() {
		return market;
	}
	public final void setMarket(String market) {
		this.market = market;
	}
	public final String getCategory() {
		return category;
	}
	public final void setCategory(String category) {
		this.category = category;
	}
	public final String getUnit() {
		return unit;
	}
	public final void setUnit(String unit) {
		this.unit = unit;
	}
	public final void setSpec(String spec) {
		this.spec = spec;
	}
	public final void setVariety(String variety) {
		this.variety = variety;
	}
	public final void setMonth(String month) {
		this.month = month;
	}
	public final String getQuote() {
		return quote;
	}
	public final void setQuote(String quote) {
		this.quote = quote;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final String getOption() {
		return option;
	}
	public final void setOption(String option) {
		this.option = option;
	}
	public final String getExtra() {
		return extra;
	}
	public final void setExtra(String extra) {
		this.extra = extra;
	}
}
