/*
 * Connects an EntrustResultDialog to its layout. The constructor finds the title, list and two
 * count views plus both buttons, and gives each button a listener that calls the dialog's onClick.
 * unbind undoes this by clearing the dialog's view fields and both listeners; it may run only
 * once.
 */
package com.wellebex.winner.trade.bus.newstock.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellebex.winner.trades.R;

public class EntrustResultDialog_ViewBinding implements Unbinder
{
	private EntrustResultDialog target;
	/**
	 * The two buttons are kept so that unbind can remove their listeners.
	 */
	private View lastView;
	private View nextView;

	public EntrustResultDialog_ViewBinding(final EntrustResultDialog target, final View source)
	{
		this.target = target;
		target.mNumNewStockPurchaseTitleTv = Utils.findRequiredViewAsType(source, R.id.num_new_stock_purchase_title_tv, "field 'mNumNewStockPurchaseTitleTv'", TextView.class);
		target.mNewStockLv = Utils.findRequiredViewAsType(source, R.id.new_stock_lv, "field 'mNewStockLv'", ListView.class);
		target.mHuNumTv = Utils.findRequiredViewAsType(source, R.id.hu_num_tv, "field 'mHuNumTv'", TextView.class);
		target.mShenNumTv = Utils.findRequiredViewAsType(source, R.id.shen_num_tv, "field 'mShenNumTv'", TextView.class);
		// The button is first looked up as a plain View, so that the same view both fills the
		// typed field and receives the listener.
		final View view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
		target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
		this.lastView = view;
		view.setOnClickListener(new OkButtonClickListener(this, target));
		final View view2 = Utils.findRequiredView(source, R.id.entrust_btn, "field 'mEntrustBtn' and method 'onClick'");
		target.mEntrustBtn = Utils.castView(view2, R.id.entrust_btn, "field 'mEntrustBtn'", Button.class);
		this.nextView = view2;
		view2.setOnClickListener(new EntrustButtonClickListener(this, target));
	}

	@Override
	public final void unbind()
	{
		final EntrustResultDialog target = this.target;
		// A second unbind finds target already null and throws IllegalStateException.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.mNumNewStockPurchaseTitleTv = null;
		target.mNewStockLv = null;
		target.mHuNumTv = null;
		target.mShenNumTv = null;
		target.mOkBtn = null;
		target.mEntrustBtn = null;
		this.lastView.setOnClickListener(null);
		this.lastView = null;
		this.nextView.setOnClickListener(null);
		this.nextView = null;
	}
}
