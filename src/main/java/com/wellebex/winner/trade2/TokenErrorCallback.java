/*
 * Runs when the network layer reports an expired session, after TradeEntry.initSession registers
 * it. It clears the quote store's accounts, then routes to a null target with an intent flagged
 * SHOW_TOKEN_ERROR. It uses the top activity's context, or the stack's saved context when there is
 * none.
 */
package com.wellebex.winner.trade2;

import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.network.SessionExpiredListener;

final class TokenErrorCallback implements SessionExpiredListener {
	final TradeDispatcher dispatcher;
	TokenErrorCallback(TradeDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	@Override
	public final void onSessionExpired() {
		AppContext.getInstance().getQuoteStore().clearAccounts();
		Intent rIntent = new Intent();
		rIntent.putExtra("SHOW_TOKEN_ERROR", true);
		Context context = ActivityStack.getInstance().getTopContext();
		ActivityNavigator.routeActivity(context == null ? ActivityStack.getInstance().getContext() : context, null,
			rIntent);
	}

}
