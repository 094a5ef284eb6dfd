/*
 * Routes taps on the futures trade menu to other screens. The tapped view's id is compared with
 * string resource ids, so each menu entry view must carry its label resource's id as its view id.
 * Two entries launch an activity class directly with an explicit intent. The rest pass a string
 * key to ActivityNavigator.openActivityById with the owning activity. An id that matches no branch
 * does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trades.R;

final class FuturesMenuClickListener implements View.OnClickListener {
	FuturesMenuClickListener(final FuturesTradeActivity activity) {
		this.futuresTradeActivity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		// A fresh Intent is built on every tap, so nothing carries over from an earlier click.
		int i = view.getId();
		final Intent intent = new Intent();
		if (i == R.string.ftt_kuaisuweituo) {
			// The application context only supplies the package for the component name. The launch
			// goes through the activity's own startActivity, so no new-task flag is needed.
			intent.setClass(this.futuresTradeActivity.getApplicationContext(), FuturesKuaiSuWeiTuoActivity.class);
			this.futuresTradeActivity.startActivity(intent);
		}else if (i == R.string.ftt_putongweituo) {
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "2-8-3");
		}else if (i == R.string.ftt_chacheweituo) {
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "2-8-4");
		}else if (i == R.string.ftt_dangriweituo) {
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "2-8-5");
		}else if (i == R.string.ftt_dangrichengjiao) {
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "2-8-6");
		}else if (i == R.string.ftt_lishichengjiao) {
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "2-8-10");
		}else if (i == R.string.ftt_chaxunzijin) {
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "2-8-7");
		}else if (i == R.string.ftt_chaxunchicang) {
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "2-8-8");
		}else if (i == R.string.ftt_lishiweituo) {
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "2-8-9");
		}else if (i == R.string.ftt_zhangdan) {
			intent.setClass(this.futuresTradeActivity.getApplicationContext(), BillActivity.class);
			this.futuresTradeActivity.startActivity(intent);
		}else if (i == R.string.fft_banktofutures) {
			intent.putExtra("key_bank", true);
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "1-21-6-1");
		}else if (i == R.string.fft_futurestobank) {
			intent.putExtra("key_bank", false);
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "1-21-6-2");
		}else if (i == R.string.fft_turnflow) {
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "1-21-6-5");
		}else if (i == R.string.fft_bankbalance) {
			ActivityNavigator.openActivityById(this.futuresTradeActivity, "2-8-13");
		}
    }
	
	final FuturesTradeActivity futuresTradeActivity;
}
