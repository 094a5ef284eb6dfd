/*
 * Trade main screen whose title is read from the quote cache under the key "1-21-51".
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;

public class LofFundMainActivity extends TradeMainActivity {

	@Override
	public  CharSequence getCustomeTitle() {
		return AppContext.getInstance().getQuoteCache().getTitle("1-21-51"); 
	}
	
}
