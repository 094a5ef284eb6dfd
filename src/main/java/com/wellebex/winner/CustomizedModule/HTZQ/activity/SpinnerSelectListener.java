/*
 * Each spinner selection clears the safety password field, then passes the chosen position to
 * HTLoginActivity.applySafetyInputFor.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final HTLoginActivity owner;

    SpinnerSelectListener(HTLoginActivity owner) {
    	this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.owner.safetyPasswordInput.setText("");
        // The field is already cleared before this check, so it still empties when safetyTypes is
        // null or empty, and nothing else happens.
        if (this.owner.safetyTypes == null || this.owner.safetyTypes.size() == 0) return;
        HTLoginActivity.applySafetyInputFor(this.owner, pos);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
