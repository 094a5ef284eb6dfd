/*
 * Holds the shared state of a trade quantity input: the amount view, the quantity field, an
 * optional lot view, per-button divisors and the selected ratio button. RadioClickListener,
 * AmountWatcher and QuantityWatcher in this package read and write this state directly.
 * setAmountView and setQuantityView must run before any bound button is clicked, because the click
 * listener reads both views without null checks.
 */
package com.wellebex.winner.helper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

/**
 * 数量辅助类
 */
public final class QuantityHelper {

    TextView amountView;
    EditText quantityEdit;
    RadioButton selectedButton;
    /**
     * Multiple to which computed quantities are rounded down; the default is 1.
     */
    int unit = 1;
    private String sellableFlag = null;
    /**
     * Last value written by a listener; QuantityWatcher compares against it to tell the helper's
     * own writes from user edits.
     */
    String lastQuantity;
    /**
     * Button id to divisor; an unbound id reads as 0, which RadioClickListener treats as "ignore".
     */
    SparseIntArray unitMap = new SparseIntArray();
    private View.OnClickListener clickListener = new RadioClickListener(this);
    private View groupView;

    public QuantityHelper() {
    }


    /**
     * Non-positive units and ids not found in view are ignored.
     */
    public final void bindButton(View view, int buttonId, int unit) {
        if (unit <= 0) {
            return;
        }

        RadioButton button = (RadioButton) view.findViewById(buttonId);
        if (button != null) {
            button.setOnClickListener(clickListener);
            unitMap.put(buttonId, unit);
            groupView = view;
        }
    }


    public final void setAmountView(TextView view) {
        amountView = view;
        // The view must be non-null because its text is read before the null check below.
        if (amountView.getText().toString().equals("可卖股数")) {
            sellableFlag = "2";
        }
        if (amountView != null) {
            amountView.addTextChangedListener(new AmountWatcher(this));
        }
    }


    public final void setQuantityView(EditText edit) {
        quantityEdit = edit;
        quantityEdit.addTextChangedListener(new QuantityWatcher(this));
    }


    public final void setUnit(int unit) {
        this.unit = unit;
    }


    public final void reset() {
        if (quantityEdit != null) {
            // Setting "" runs QuantityWatcher, which deselects any button whose lastQuantity
            // differs.
            quantityEdit.setText("");
        }

        if (selectedButton != null) {
            selectedButton.setBackgroundResource(R.drawable.btn_quanchang);
            selectedButton = null;
        }
    }

    TextView lotView;
    public final void setLotView(TextView lot2Text) {
        lotView = lot2Text;
    }
}
