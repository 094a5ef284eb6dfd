/*
 * Opens WebViewGeneralActivity for one of SpecialDataComponent's five tiles and passes that tile's
 * configured string as the url extra.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.hybird.WebViewGeneralActivity;

final class SpecialDataClickListener implements View.OnClickListener {
	final SpecialDataComponent owner;

	SpecialDataClickListener(SpecialDataComponent specialDataComponent) {
		owner = specialDataComponent;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(owner.activity,WebViewGeneralActivity.class);
		// The clicked view's id picks the string; for example, a tap on LL_special_market sends
		// marketTitle. Any other id returns before startActivity, so nothing opens.
		switch (v.getId()) {
		case R.id.RL_special_data:
			intent.putExtra("url", owner.mainTitle);
			break;
		case R.id.LL_special_market:
			intent.putExtra("url", owner.marketTitle);
			break;
		case R.id.LL_special_winners:
			intent.putExtra("url", owner.winnersTitle);
			break;	
		case R.id.LL_special_margin:
			intent.putExtra("url", owner.marginTitle);
			break;	
		case R.id.LL_special_notice:
			intent.putExtra("url", owner.noticeTitle);
			break;	
		default:
			return;
		}
		owner.activity.startActivity(intent);
		
	}
}
