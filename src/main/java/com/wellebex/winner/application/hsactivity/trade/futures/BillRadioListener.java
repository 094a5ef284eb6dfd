/*
 * Radio-group listener that keeps a reference to its BillActivity but does nothing when the
 * checked button changes, so switching selection has no effect.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.widget.RadioGroup;

final class BillRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final BillActivity billActivity;

	BillRadioListener(BillActivity billactivity)
	{
		billActivity = billactivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkId)
	{
		// 选择变化时不做处理
	}

}
