/*
 * Passes debounced clicks on the entrust button to EntrustResultDialog.onClick, which opens the
 * trade page and closes the dialog. EntrustResultDialog_ViewBinding installs it.
 */
package com.wellebex.winner.trade.bus.newstock.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EntrustButtonClickListener extends DebouncingOnClickListener
{
	final EntrustResultDialog_ViewBinding binding;
	final EntrustResultDialog dialog;

	EntrustButtonClickListener(final EntrustResultDialog_ViewBinding binding, final EntrustResultDialog dialog)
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
