/*
 * Runnable that writes the second group's daily limit into gangguLimit and its balance into
 * gangguBalance, formatting both with formatAmount. A valid balance is split into big and small
 * text styles, and anything else is set as plain text.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

/**
 * 更新第二组余额和每日上限
 * */
final class HKSzLimitTextUpdater implements Runnable {
	final String dailyLimit;
	final String amount;
	final HKSzBalanceView balanceView;

	/**
	 * The second argument is the balance amount and the third is the daily limit.
	 */
	HKSzLimitTextUpdater(HKSzBalanceView hkSzBalanceView, String string, String string1) {
		balanceView = hkSzBalanceView;
		amount = string;
		dailyLimit = string1;
	}

	@Override
	public final void run() {
		SpannableString amountString = null;
		String amount1 = StringUtils.formatAmount(amount);
		balanceView.gangguLimit.setText((new StringBuilder("每日上限:")).append(
				StringUtils.formatAmount(dailyLimit)).toString());
		// The last character gets the small style and all earlier ones the big style; a
		// 4-character amount is styled big on 0 to 3 and small on 3 to 4.
		if (StringUtils.isValidAmount(amount1)) {
			amountString = new SpannableString(amount1);
			amountString.setSpan(
					new TextAppearanceSpan(balanceView.context,
							R.style.hk_balance_big_text), 0,
					amount1.length() - 1,
					android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			amountString.setSpan(new TextAppearanceSpan(balanceView.context,
					R.style.hk_balance_small_text), amount1.length() - 1,
					amount1.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			balanceView.gangguBalance.setText(amountString, TextView.BufferType.SPANNABLE);
		} else {
			balanceView.gangguBalance.setText(amount1);
		}
	}
}
