/*
 * Recomputes the quantity field whenever the amount text changes while a ratio button is selected.
 * It divides the amount by the button's unitMap divisor and then rounds: down to a multiple of
 * helper.unit, or to whole lots when the lot view shows more than 100, or up for the trade-all
 * button. lastQuantity is written before setText, so QuantityWatcher sees the new text as the
 * helper's own and keeps the button selected.
 */
package com.wellebex.winner.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellebex.winner.trades.R;

/**
 * 可用数量观察者
 */
final class AmountWatcher implements TextWatcher {

    final QuantityHelper helper;

    AmountWatcher(QuantityHelper helper) {
        this.helper = helper;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void afterTextChanged(Editable s) {
        if (helper.selectedButton != null) {
            View v = helper.selectedButton;
            // Divisor registered through bindButton; SparseIntArray returns 0 for an unknown id.
            int myunit = helper.unitMap.get(v.getId());

            String strLot = helper.amountView.getText().toString();
            // Placeholder text (containing "买", "--" or empty) leaves the quantity untouched and
            // shows the unselected background, though selectedButton stays set.
            if (strLot.contains("买") || "--".equals(strLot) || strLot == null || StringUtils.isEmpty(strLot)) {
                if (helper.selectedButton != null)
                    helper.selectedButton.setBackgroundResource(R.drawable.btn_quanchang);
                return;
            }
            try {
                String strQuantity = "0";
                Double amount = Double.parseDouble(strLot);
                // Used only as a greater-than-zero test. Example: amount 350, unit 100, divisor 2
                // → 350/200 = 1. A zero product throws ArithmeticException, which the empty catch
                // absorbs, leaving the field unchanged.
                long maxQuantity = (long) amount.doubleValue() / (long) (helper.unit * myunit);

                if (v.getId() == R.id.trade_all_btn) {
                    // Trade-all rounds up and ignores unit, so 350 with divisor 1 gives 350.
                    if (maxQuantity > 0)
                        strQuantity = String.valueOf((long) Math.ceil((double) amount.doubleValue() / (double) myunit));
                } else {
                    if (maxQuantity > 0) {
                        // Example: 350 with divisor 2 is 175, and 175 % 100 = 75, so the result is
                        // 175 − 75 = 100.
                        if ((double) amount.doubleValue() / myunit % helper.unit != 0)
                            strQuantity = String.valueOf((long) Math.floor(((double) amount.doubleValue() / (double) myunit - (double) amount.doubleValue() / (double) myunit % helper.unit)));
                        else
                            strQuantity = String.valueOf((long) Math.floor((double) amount.doubleValue() / (double) myunit));

                        // 每手数量大于100时按整手取整
                        if (helper.lotView != null) {
                            String strLotValue = helper.lotView.getText().toString();
                            if (!StringUtils.isEmpty(strLotValue)) {
                                int lotValue = Integer.valueOf(strLotValue);
                                // Example: lot 200 with 350/2 = 175 gives floor(175/200)·200 = 0.
                                if (lotValue > 100) {
                                    strQuantity = String.valueOf((long) Math.floor((double) amount.doubleValue() / (double) myunit / Integer.valueOf(helper.lotView.getText().toString())) * Integer.valueOf(helper.lotView.getText().toString()));
                                }
                            }
                        }
                    }
                }

                helper.lastQuantity = strQuantity;

                helper.quantityEdit.setText(strQuantity);
                helper.quantityEdit.setSelection(strQuantity.length());
                if (helper.selectedButton != null)
                    helper.selectedButton.setBackgroundResource(R.drawable.btn_quanchang_h);
                else helper.selectedButton = null;
            } catch (Exception e) {

            }
        }
    }
}
