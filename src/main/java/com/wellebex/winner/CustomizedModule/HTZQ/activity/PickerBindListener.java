/*
 * Setup hook for a picker view: when the picker's layout is bound, it finds the finish and cancel
 * text views and attaches the confirm and dismiss handlers to them.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.PickerViewInitListener;
import com.wellebex.winner.trades.R;

/**
 * 设置监听器
 */
final class PickerBindListener implements PickerViewInitListener {
    final HTLoginActivity activity;

    PickerBindListener(HTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindView(View v) {
        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
        TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
        // The confirm handler gets the finish view itself as well as this listener.
        tv_finish.setOnClickListener(new AccountPickerConfirmListener(this, tv_finish));
        iv_cancel.setOnClickListener(new AccountPickerDismissListener(this));
    }
}
