/*
 * Click listener for the close button of the fund detail dialog that
 * FundCompanyDetailRowClickListener builds; a click only dismisses that dialog.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.app.Dialog;
import android.view.View;

final class FundCompanyDetailDismissListener implements View.OnClickListener
{
	final FundCompanyDetailView view;
	final Dialog dialog;

	FundCompanyDetailDismissListener(FundCompanyDetailView view, Dialog dialog)
	{
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.dismiss();

	}
}
