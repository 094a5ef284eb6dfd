/*
 * On each focus change, reads talkigdata_enable from the app config and compares it with "1". It
 * does this whatever the view or hasFocus value is.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;

final class FocusLogListener implements View.OnFocusChangeListener {
    final HTLoginActivity owner;

    FocusLogListener(HTLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1");
    }
}
