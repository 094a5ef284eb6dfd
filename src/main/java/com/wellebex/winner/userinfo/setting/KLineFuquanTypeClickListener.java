/*
 * Moves the selected mark among the fuquan-type options: the drawable is cleared from the
 * previously chosen view, the clicked view's tag is saved as kline_fuquan_type, and the clicked
 * view becomes fuquanView with the mark on its right.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;

final class KLineFuquanTypeClickListener implements View.OnClickListener {
    final KLineSettingActivity activity;

    KLineFuquanTypeClickListener(KLineSettingActivity kLineSettingActivity) {
        activity = kLineSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        // fuquanView must be non-null before the first click.
        activity.fuquanView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        AppContext.getInstance().getUserManager().getSettings().put("kline_fuquan_type", view.getTag());
        activity.fuquanView = (TextView) view;
        activity.fuquanView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
    }
}
