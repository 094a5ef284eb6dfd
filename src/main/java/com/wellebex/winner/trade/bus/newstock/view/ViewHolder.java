/*
 * Holds the three text views of one row in the new-stock result list, bound with ButterKnife from
 * the row view passed to the constructor.
 */
package com.wellebex.winner.trade.bus.newstock.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellebex.winner.trades.R;

class ViewHolder
{
	@BindView(R.id.num_new_stock_purchase_tv)
	TextView tvAmount;
	@BindView(R.id.stock_name_code_tv)
	TextView tvStockNameCode;
	@BindView(R.id.error_info_tv)
	TextView tvErrorInfo;

	public ViewHolder(final View view)
	{
		ButterKnife.bind(this, view);
	}
}
