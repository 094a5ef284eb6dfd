/*
 * Fills a ViewHolder's three text fields from the row view and clears them again in unbind. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.wellebex.winner.trade.bus.newstock.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellebex.winner.trades.R;

public class ViewHolder_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind, which is how a repeated call is detected.
	 */
	private ViewHolder target;

	public ViewHolder_ViewBinding(final ViewHolder target, final View source)
	{
		this.target = target;
		target.tvStockNameCode = Utils.findRequiredViewAsType(source, R.id.stock_name_code_tv, "field 'tvStockNameCode'", TextView.class);
		target.tvAmount = Utils.findRequiredViewAsType(source, R.id.num_new_stock_purchase_tv, "field 'tvAmount'", TextView.class);
		target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.error_info_tv, "field 'tvErrorInfo'", TextView.class);
	}

	@Override
	public final void unbind()
	{
		final ViewHolder target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.tvStockNameCode = null;
		target.tvAmount = null;
		target.tvErrorInfo = null;
	}
}
