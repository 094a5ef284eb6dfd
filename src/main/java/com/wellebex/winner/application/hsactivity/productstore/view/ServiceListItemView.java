/*
 * Row view for the service list. The constructor inflates product_service_list_child_view and
 * binds five text views, and each setter writes one value into its view. Every setter writes only
 * when StringUtils.isEmpty reports the value as not empty; otherwise the view keeps its current
 * text.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.helper.StringUtils;

public class ServiceListItemView extends BaseListItemView {
	private TextView nameView;
	private TextView codeView;
	private TextView priceView;
	private TextView statusView;
	private TextView timeLimitView;

	public final void setCode(String code) {
		if (!StringUtils.isEmpty((CharSequence) code))
			this.codeView.setText(code);
	}

	public final void setName(String name) {
		if (!StringUtils.isEmpty((CharSequence) name))
			this.nameView.setText(name);
	}

	public final void setPrice(String price) {
		if (!StringUtils.isEmpty((CharSequence) price))
			this.priceView.setText(price);
	}

	/**
	 * The month count goes into the status view with "个月" appended, so "6" shows as "6个月".
	 */
	public final void setPeriodMonths(String months) {
		if (!StringUtils.isEmpty((CharSequence) months)) {
			String periodMonths = months + "个月";
			this.statusView.setText(periodMonths);
		}
	}

	public final void setTimeLimit(String timeLimit) {
		if (!StringUtils.isEmpty((CharSequence) timeLimit))
			this.timeLimitView.setText(timeLimit);
	}

	/**
	 * Inflating here, before any setter runs, is what makes the view fields non-null for the
	 * setters.
	 */
	public ServiceListItemView(Context context) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.product_service_list_child_view, this, true);
		this.nameView = (TextView) this.findViewById(R.id.name);
		this.codeView = (TextView) this.findViewById(R.id.code);
		this.priceView = (TextView) this.findViewById(R.id.price);
		this.statusView = (TextView) this.findViewById(R.id.prodstatus);
		this.timeLimitView = (TextView) this.findViewById(R.id.timelimit);
	}

}
