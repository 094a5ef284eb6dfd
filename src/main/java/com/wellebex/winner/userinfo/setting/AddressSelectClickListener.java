/*
 * Hands each click to AddressSelectActivity.startLoadThread with the activity it was built for;
 * the clicked view is not used.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

final class AddressSelectClickListener implements View.OnClickListener {
    final AddressSelectActivity activity;

    AddressSelectClickListener(AddressSelectActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        AddressSelectActivity.startLoadThread(activity);
    }
}
