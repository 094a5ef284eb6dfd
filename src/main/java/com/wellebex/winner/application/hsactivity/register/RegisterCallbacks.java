/*
 * Passes register view events to the activity: a send start shows the progress dialog and a
 * failure dismisses it. A success sets "key_is_register_unsyn_my_stock" to "true" in config, then
 * navigateNext chooses the next screen.
 */
package com.wellebex.winner.application.hsactivity.register;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.register.views.RegisterCallback;

final class RegisterCallbacks implements RegisterCallback {
    final PhoneNumLoginActivity activity;

    RegisterCallbacks(PhoneNumLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSendStart() {
        activity.showProgressDialog();
    }

    @Override
    public final void onSendSuccess() {
        // 标记自选股待同步
        AppContext.getInstance()
                .getConfig().setValue("key_is_register_unsyn_my_stock",
                "true");
        activity.navigateNext();
    }

    @Override
    public final void onSendFailure() {
        activity.dismissProgressDialog();
    }
}
