/*
 * Click handler for the entrust action buttons. It validates the form, then either submits at once
 * or asks for confirmation first. The button's tag holds two action parts joined by a hyphen,
 * which go to OptionEntrust.submit directly when there is no confirmation message, or through
 * ConfirmClickListener when one exists.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.trades.R;

final class SubmitClickListener implements View.OnClickListener {
	final OptionEntrust entrust;

	SubmitClickListener(OptionEntrust optionEntrust) {
		super();
		this.entrust = optionEntrust;
	}

	@Override
	public final void onClick(View view) {
		entrust.getEntrustPage().protectedView(view);
		if (!StringUtils.isNotEmpty(entrust.getEntrustPage().getFieldText(
				FieldName.code))) {
			StringUtils.showToast(R.string.codecannotempty);
			return;
		} else if (!(StringUtils.isNotEmpty(entrust.getEntrustPage().getFieldText(
				FieldName.contract)) && StringUtils.isNotEmpty(entrust.getEntrustPage().getFieldText(
				FieldName.amount)))) {
			StringUtils.showToast(R.string.stockcannotempty);
			return;
		} else if (entrust.getEntrustPage().getSpinner(FieldName.prop).getSelectedItemPosition() < 2
				&& (!StringUtils.isNotEmpty(entrust.getEntrustPage().getFieldText(
						FieldName.price)))) {
			// A price is required only when prop position 0 or 1 is selected. Higher positions put
			// their own label in the price box.
			StringUtils.showToast(R.string.entrustpricecannotemprt);
			return;
		} else if (!entrust.getEntrustPage().getMainView().canSubmit()) {
			return;
		}
		final String entrustMsg = entrust.getEntrustConfirmMsg();
		// The tag must contain at least one hyphen: "a-b" splits into "a" and "b", and both parts
		// are read below.
		final String[] actionArray = view.getTag().toString().split("-");
		if (TextUtils.isEmpty(entrustMsg)) {
			entrust.submit(actionArray[0], actionArray[1]);
			return;
		} else {
			final String actionPrompt = entrustMsg + "委托方式:"
					+ ((TextView) view).getText();
			new AlertDialog.Builder(entrust.getContext())
					.setTitle(entrust.getEntrustPage().getCustomeTitle())
					.setMessage(actionPrompt).setPositiveButton(
							android.R.string.ok,
							new ConfirmClickListener(this,
									actionArray)).setNegativeButton(
							android.R.string.cancel, null).show();
		}

	}
}
