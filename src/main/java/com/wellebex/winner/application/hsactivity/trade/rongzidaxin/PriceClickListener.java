/*
 * Steps the amount field down or up by 100 from the minus and plus buttons. It focuses the field,
 * reads its text, adjusts the number, and writes it back with the cursor at the end.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class PriceClickListener implements View.OnClickListener {
    final RZDXTradeBaseActivity activity;

    PriceClickListener(RZDXTradeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
        public final void onClick(View v) {
            // Focus moves to the amount field first so the selection calls below apply to it.
            activity.amountEditText.requestFocus();
            String price = activity.amountEditText.getText().toString();

            int id = v.getId();
            if (id == R.id.price_sub) {
                // Minus on an empty field leaves it empty.
                if (price.length() > 0) {
                    Double priceInt = Double.parseDouble(StringUtils
                            .toNumberText(0, price));
                    // Values below 100 clamp to 0 rather than going negative. For example, 250 is
                    // written back as 150, and 60 becomes 0.
                    if (priceInt >= 100) {
                        String s = StringUtils.formatDecimal(priceInt - 100, 0,
                                1L);
                        activity.amountEditText.setText(s);
                        activity.amountEditText
                        .setSelection(s.length());
                    } else {
                        activity.amountEditText.setText("" +0);
                        activity.amountEditText
                        .setSelection(("" + 0)
                        .length());
                    }
                }

            } else if (id == R.id.price_add) {
                if (price.length() > 0) {
                    // A 15-character value starting with thirteen 9s is refused with an
                    // out-of-range toast. Any other value is increased, so 300 becomes 400.
                    if (!price.startsWith("9999999999999")
                            || price.length() != 15) {
                        Double priceInt = Double
                                .parseDouble(StringUtils.toNumberText(0, price));
                        String s = StringUtils.formatDecimal(priceInt + 100, 0,
                                1L);
                        activity.amountEditText.setText(s);
                        activity.amountEditText.setSelection(s
                                .length());
                    } else {
                        StringUtils.showToast("加减后的数值超出范围");
                    }
                } else {
                    // An empty field starts at 100, with the cursor placed after its three
                    // characters.
                    activity.amountEditText.setText("100");
                    activity.amountEditText.setSelection(3);
                }
            }
        }
}
