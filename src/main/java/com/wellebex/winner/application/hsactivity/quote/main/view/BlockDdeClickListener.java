/*
 * Sends the click to one of two Navigator destinations chosen by the clicked view's id, passing
 * the owner's context and the quote currently held by its fenshiView.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

import com.wellebex.winner.helper.Navigator;

final class BlockDdeClickListener implements View.OnClickListener
{
	final FenshiMainView view;

	BlockDdeClickListener(FenshiMainView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		// Relies on the clicked views having ids 0 and 1, not resource ids. Any other id is
		// ignored.
		switch (v.getId())
		{
		case 0:
			// The quote is read at click time, so it follows whatever stock fenshiView holds at
			// that moment.
			Navigator.openStockBlock(view.getContext(),view.fenshiView.getQuote());
			break;
		case 1:
			Navigator.openDde(view.getContext(), view.fenshiView.getQuote());
			break;
		default:
			break;
		}
	}
}
