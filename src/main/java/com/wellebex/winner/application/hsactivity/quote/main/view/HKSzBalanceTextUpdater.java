/*
 * Runnable that writes the first group's daily limit into huguLimit and its balance into
 * huguBalance. Both values pass through formatAmount first. A balance that isValidAmount accepts
 * is styled in two parts; anything else is shown as plain text.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

/**
 * 更新第一组余额和每日上限
 * */
final class HKSzBalanceTextUpdater implements Runnable {
	final String dailyLimit;
	final String amount;
	final HKSzBalanceView balanceView;

	/**
	 * The second argument is the balance amount and the third is the daily limit.
	 */
	HKSzBalanceTextUpdater(HKSzBalanceView hkSzBalanceView, String string, String string1) {
		balanceView = hkSzBalanceView;
		amount = string;
		dailyLimit = string1;
	}

	@Override
	public final void run() {
		SpannableString amountString = null;
		String amount1 = StringUtils.formatAmount(amount);
		balanceView.huguLimit.setText((new StringBuilder("每日上限:")).append(
				StringUtils.formatAmount(dailyLimit)).toString());
		// The big-text span covers every character but the last and the small-text span covers the
		// last one. For example, a 6-character formatted amount gets big style on 0 to 5 and small
		// style on 5 to 6.
		if (StringUtils.isValidAmount(amount1)) {
			amountString = new SpannableString(amount1);
			amountString.setSpan(
					new TextAppearanceSpan(balanceView.context,
							R.style.hk_balance_big_text), 0,
					amount1.length() - 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			amountString.setSpan(new TextAppearanceSpan(balanceView.context,
					R.style.hk_balance_small_text), amount1.length() - 1,
					amount1.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			balanceView.huguBalance.setText(amountString, TextView.BufferType.SPANNABLE);
		} else {
			balanceView.huguBalance.setText(amount1);
		}
	}
}
