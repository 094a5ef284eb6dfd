/*
 * Single-page list screen that relies entirely on its base class, adding no columns of its own.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;

public class HKMainBordActivity extends AbstractSinglePageHListActivity {
	@Override
	protected final void initColumns() {
	}
}
