/*
 * Reports TCAgent event "200038" with the view's context on each focus change of the password
 * field, whether gained or lost. It reports only while the app config's talkigdata_enable equals
 * "1".
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class PasswordFocusTrackListener implements View.OnFocusChangeListener {
    final HTLoginActivity owner;

    PasswordFocusTrackListener(HTLoginActivity owner) {
    	this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
            TCAgent.onEvent(view.getContext(), "200038");
        }
    }
}
