/*
 * Checkbox listener that inverts its state into the trade_login_show_security_info setting.
 * Checking the box stores "false", and unchecking stores "true". LoginResultHandler reads this
 * setting before it shows the security-info dialog.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.widget.CompoundButton;

import com.wellebex.winner.application.base.AppContext;

final class SecurityInfoCheckListener
        implements CompoundButton.OnCheckedChangeListener {
    final HTLoginActivity activity;

    SecurityInfoCheckListener(HTLoginActivity paramHTLoginActivity) {
        activity = paramHTLoginActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        if (paramBoolean) {
            AppContext.getInstance().getConfig().setValue("trade_login_show_security_info", "false");
            return;
        }
        AppContext.getInstance().getConfig().setValue("trade_login_show_security_info", "true");
    }
}
