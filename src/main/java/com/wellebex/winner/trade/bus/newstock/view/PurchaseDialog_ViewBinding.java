/*
 * Connects a PurchaseDialog to its layout. The constructor finds the prompt text, both buttons and
 * the progress bar, and gives the see-again and help-purchase buttons their own listener objects.
 * unbind clears those fields and listeners, and throws if the bindings were already cleared.
 */
package com.wellebex.winner.trade.bus.newstock.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellebex.winner.trades.R;

public class PurchaseDialog_ViewBinding implements Unbinder
{
	private PurchaseDialog target;
	/**
	 * lastView holds the see-again button and nextView the help-purchase button. They are kept so
	 * that unbind can detach their listeners.
	 */
	private View lastView;
	private View nextView;

	public PurchaseDialog_ViewBinding(final PurchaseDialog target, final View source)
	{
		this.target = target;
		target.tvNumNewStockPurchase = Utils.findRequiredViewAsType(source, R.id.tv_num_new_stock_purchase, "field 'tvNumNewStockPurchase'", TextView.class);
		final View view = Utils.findRequiredView(source, R.id.btn_see_again, "field 'btnSeeAgain' and method 'onClick'");
		target.btnSeeAgain = Utils.castView(view, R.id.btn_see_again, "field 'btnSeeAgain'", Button.class);
		this.lastView = view;
		view.setOnClickListener(new PurchaseDialogFirstClickListener(this, target));
		final View view2 = Utils.findRequiredView(source, R.id.btn_help_purchase, "field 'btnHelpPurchase' and method 'onClick'");
		target.btnHelpPurchase = Utils.castView(view2, R.id.btn_help_purchase, "field 'btnHelpPurchase'", Button.class);
		this.nextView = view2;
		view2.setOnClickListener(new PurchaseDialogSecondClickListener(this, target));
		// The progress bar is only stored; it gets no listener.
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.wait_pb, "field 'progressBar'", ProgressBar.class);
	}

	@Override
	public final void unbind()
	{
		final PurchaseDialog target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.tvNumNewStockPurchase = null;
		target.btnSeeAgain = null;
		target.btnHelpPurchase = null;
		target.progressBar = null;
		this.lastView.setOnClickListener(null);
		this.lastView = null;
		this.nextView.setOnClickListener(null);
		this.nextView = null;
	}
}
