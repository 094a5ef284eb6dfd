/*
 * Receives a picker's inflated root view. bindView finds the iv_cancel and tv_finish TextViews and
 * hooks them to listeners that dismiss or confirm the owner's timePicker.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.PickerViewInitListener;
import com.wellebex.winner.trades.R;

/**
 * 初始化选择器视图（确认按钮和取消按钮）
 */

final class PickerViewInitializer implements PickerViewInitListener {
    final HTLoginActivity owner;

    PickerViewInitializer(HTLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void bindView(View root) {
        TextView cancelView = root.findViewById(R.id.iv_cancel);
        final TextView confirmView = root.findViewById(R.id.tv_finish);

        // Both listeners read owner.timePicker only at click time, so that field must be set
        // before either button is tapped.
        confirmView.setOnClickListener(new PickerConfirmListener(this, confirmView));

        cancelView.setOnClickListener(new PickerDismissListener(this));
    }
}
