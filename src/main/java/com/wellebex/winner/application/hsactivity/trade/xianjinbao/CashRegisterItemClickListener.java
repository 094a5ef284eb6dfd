/*
 * Opens activity "1-90" for a clicked view, passing the view's tag as key_url and its text as the
 * title. The view must be a TextView whose tag is a String, or the casts throw.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.helper.ActivityNavigator;

final class CashRegisterItemClickListener implements View.OnClickListener {
    final CashRegisterActivity activity;

    CashRegisterItemClickListener(CashRegisterActivity cashRegisterActivity) {
        this.activity = cashRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("key_url", (String)view.getTag());
        intent.putExtra("activity_title_key", ((TextView)view).getText());
        ActivityNavigator.openActivity(view.getContext(), "1-90", intent);
    }
}
