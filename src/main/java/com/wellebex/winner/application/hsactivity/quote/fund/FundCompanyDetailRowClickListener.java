/*
 * Opens a dialog with the full details of the tapped fund row. The row's tag gives its position,
 * which selects that row in the shared FundInfo before any getter is read. The layout is inflated
 * anew for each click, and its close button gets a FundCompanyDetailDismissListener.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.packet.request.FundInfo;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

/**
 * 基金列表行点击后显示基金详细信息
 */
final class FundCompanyDetailRowClickListener implements View.OnClickListener
{
	final FundCompanyDetailView view;

	FundCompanyDetailRowClickListener(FundCompanyDetailView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View view)
	{
		Context context = this.view.getContext();
		FundInfo dataSet = (FundInfo) this.view.dataSet;
		// Without this step the getters would read whichever row the shared data set was last
		// moved to, for example the row the adapter bound last.
		dataSet.setRowIndex((Integer) view.getTag());
		Dialog dialog = new Dialog(context, R.style.stock_detail_window);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.fund_detail, null);
		((TextView) contentView.findViewById(R.id.TV_fund_name_value)).setText(dataSet.getFundName());
		((TextView) contentView.findViewById(R.id.TV_fund_code_value)).setText(dataSet.getFundCode());
		((TextView) contentView.findViewById(R.id.TV_fund_nav_value)).setText(dataSet.getNav());
		// An empty total value hides its whole table row rather than showing a blank field. Every
		// other field is set even when empty.
		if(StringUtils.isEmpty(dataSet.getTotalNav()))
			((TableRow)contentView.findViewById(R.id.total_nav_row)).setVisibility(View.GONE);
		else
		((TextView) contentView.findViewById(R.id.TV_fund_total_nav_value)).setText(dataSet.getTotalNav());
		((TextView) contentView.findViewById(R.id.TV_fund_status_value)).setText(dataSet.getStatusName());
		((TextView) contentView.findViewById(R.id.TV_fund_risklevel_value)).setText(dataSet.getFundRisklevel());
		((TextView) contentView.findViewById(R.id.TV_fund_risklevel_name_value)).setText(dataSet.getFundRisklevelName());
		Button button = (Button) contentView.findViewById(R.id.close_dialog);
		button.setOnClickListener(new FundCompanyDetailDismissListener(this.view, dialog));
		// The dialog uses the stock_detail_window style and is shown at once; its close button's
		// listener holds the only reference to it.
		dialog.setContentView(contentView);
		dialog.show();
	}
}
