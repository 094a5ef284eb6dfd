/*
 * A tab page whose view setup and focus restore both do nothing. It passes null to its parent
 * constructor.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.winner.views.tab.TabPage;

/**
 * 收益查询
 */
public class IncomPage extends TabPage {

	protected IncomPage() {
		super(null);
	}

	@Override
	protected final void initViews() {

	}

	@Override
	public final void restoreFocus() {

	}
}
