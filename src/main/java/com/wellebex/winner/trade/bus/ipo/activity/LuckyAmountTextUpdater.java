/*
 * Shows msg in infoTextView. When the balance covers payDouble the text is plain; otherwise payTXT
 * and txt are appended and the text is coloured with two spans.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.trades.R;

final class LuckyAmountTextUpdater implements Runnable {
	final IPOLuckyQueryGDZQActivity activity;

	LuckyAmountTextUpdater(IPOLuckyQueryGDZQActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.balanceDouble >= activity.payDouble)
			activity.infoTextView.setText(activity.msg);
		else {
			SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(
					activity.msg + activity.payTXT
							+ activity.txt);
			ForegroundColorSpan localObject1 = new ForegroundColorSpan(ColorConst.getColor(R.color._454545));
			// The first span covers msg. The second starts one character past the end of msg and
			// runs to the end of the combined text. For example, msg of length 10, payTXT of 4 and
			// txt of 6 give spans 0–10 and 11–20.
			ForegroundColorSpan localObject2 = new ForegroundColorSpan(ColorConst.getColor(R.color._e30412));
			localSpannableStringBuilder.setSpan(localObject1, 0, activity.msg.length(),
					33);
			localSpannableStringBuilder.setSpan(localObject2,
					1 + activity.msg.length(),
					(activity.msg + activity.payTXT
							+ activity.txt).length(),
					18);
			activity.infoTextView.setText(localSpannableStringBuilder);
		}
	}
}
