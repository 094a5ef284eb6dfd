/*
 * Passes debounced clicks on the OK button to EntrustResultDialog.onClick, which for this button
 * only closes the dialog. EntrustResultDialog_ViewBinding installs it.
 */
package com.wellebex.winner.trade.bus.newstock.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OkButtonClickListener extends DebouncingOnClickListener
{
	final EntrustResultDialog_ViewBinding binding;
	final EntrustResultDialog dialog;

	OkButtonClickListener(final EntrustResultDialog_ViewBinding binding, final EntrustResultDialog dialog)
	{
		this.binding = binding;
		this.dialog = dialog;
	}

	@Override
	public final void doClick(final View view)
	{
		this.dialog.onClick(view);
	}
}
