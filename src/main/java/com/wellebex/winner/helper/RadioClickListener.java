/*
 * Handles a click on a ratio button. It moves the highlight to the clicked button and fills the
 * quantity field from the amount view using the same arithmetic as AmountWatcher: divide by the
 * button's divisor, round down to a multiple of helper.unit or to whole lots above 100, or round
 * up for trade-all. The amount view must already be set, since it is read outside the try block.
 */
package com.wellebex.winner.helper;

import android.view.View;
import android.widget.RadioButton;

import com.wellebex.winner.trades.R;

/**
 * 数量比例按钮的点击监听器
 */
final class RadioClickListener implements View.OnClickListener {

    final QuantityHelper helper;

    RadioClickListener(QuantityHelper helper) {
        this.helper = helper;
    }

    public final void onClick(View v) {
        // 输入数量的模式
        if (v != helper.selectedButton) {
            if (helper.selectedButton != null)
                helper.selectedButton.setBackgroundResource(R.drawable.btn_quanchang);

            // A zero divisor means the button was never bound; the click ends after the old
            // highlight is cleared.
            if (helper.unitMap.get(v.getId()) == 0) return;

            helper.selectedButton = (RadioButton) v;
            int myunit = helper.unitMap.get(v.getId());

            String strLot = helper.amountView.getText().toString();
            // On placeholder text the button still becomes selectedButton but shows the unselected
            // background.
            if (strLot.contains("买") || "--".equals(strLot) || strLot == null || StringUtils.isEmpty(strLot)) {
                if (helper.selectedButton != null)
                    helper.selectedButton.setBackgroundResource(R.drawable.btn_quanchang);
                return;
            }
            try {
                String strQuantity = "0";
                Double amount = Double.parseDouble(strLot);
                // Example: amount 350, unit 100, divisor 2 → 1, so a quantity is computed. A zero
                // unit throws, and the empty catch leaves the field unchanged.
                long maxQuantity = (long) amount.doubleValue() / (long) (helper.unit * myunit);

                if (v.getId() == R.id.trade_all_btn) {
                    if (maxQuantity > 0)
                        strQuantity = String.valueOf((long) Math.ceil((double) amount.doubleValue() / (double) myunit));
                } else {
                    if (maxQuantity > 0) {
                        // Example: 175 % 100 = 75, so the quantity becomes 100.
                        if ((double) amount.doubleValue() / myunit % helper.unit != 0)
                            strQuantity = String.valueOf((long) Math.floor(((double) amount.doubleValue() / (double) myunit - (double) amount.doubleValue() / (double) myunit % helper.unit)));
                        else
                            strQuantity = String.valueOf((long) Math.floor((double) amount.doubleValue() / (double) myunit));

                        // 每手数量大于100时按整手取整
                        if (helper.lotView != null) {
                            String strLotValue = helper.lotView.getText().toString();
                            if (!StringUtils.isEmpty(strLotValue)) {
                                int lotValue = Integer.valueOf(strLotValue);
                                if (lotValue > 100) {
                                    strQuantity = String.valueOf((long) Math.floor((double) amount.doubleValue() / (double) myunit / Integer.valueOf(helper.lotView.getText().toString())) * Integer.valueOf(helper.lotView.getText().toString()));
                                }
                            }
                        }
                    }
                }
                // Set before setText so QuantityWatcher, which fires during setText, sees a match
                // and keeps the new selection.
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
