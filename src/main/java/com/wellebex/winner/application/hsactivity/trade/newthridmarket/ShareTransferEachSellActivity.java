/*
 * Sell variant of the agreement screen: after the buy setup it switches the direction to ES and
 * binds the views again.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;

public class ShareTransferEachSellActivity extends ShareTransferEachBuyActivity{
	//股权协议卖
	
	@Override
	public void onWellebexCreate(Bundle bundle) {
		super.onWellebexCreate(bundle);
		entrustMode = EntrustDirection.ES;
		initViews();
		
	}
}
