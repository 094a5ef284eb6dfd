/*
 * Returns true only for a back-key press while the vote web view can go back, consuming it;
 * otherwise it returns false, so the default back handling runs.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
	final VoteMessageHandler handler;
	BackKeyListener(VoteMessageHandler handler){
		this.handler = handler;
	}
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
	        if (keyCode == KeyEvent.KEYCODE_BACK){
	        	if(handler.vote.webView.canGoBack()){
	        		handler.vote.webView.goBack();
	        		return true;
	        	}
	        }
		}
		return false;
	}
}
