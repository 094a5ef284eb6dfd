/*
 * Turns off pendingRefresh after the parent's view setup and inherits all other behaviour.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

public class NeeqNewthridmarketConfirmBuySellActivity extends
		NewthridmarketConfirmBuySellActivity {

	@Override
	protected final void initViews() {
		super.initViews();
		pendingRefresh = false;
	}
}
