/*
 * Closes the phone-number activity when its view is clicked, with no check or saving.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

final class ModifyPhoneFinishClickListener implements View.OnClickListener {
    final ModifyPhoneNumAcitivity activity;

    ModifyPhoneFinishClickListener(ModifyPhoneNumAcitivity acitivity) {
        activity = acitivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
