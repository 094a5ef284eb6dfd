package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.PickerItemSelectListener;
import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

/**
 * Event listener of account type selected
 */

final class AccountSelectedListener implements PickerItemSelectListener {
    final HTLoginActivity owner;

    AccountSelectedListener(HTLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int index) {
        // Analytics events are sent only when the config value is exactly "1".
        if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
            TCAgent.onEvent(owner, "200036");
        }

        // Account login mode needs both the chosen type's name to equal defaultAccountItem's name
        // and the activity to be in hybrid mode. Otherwise the mode is cleared.
        if (HTLoginActivity.defaultAccountItem.name.equals(this.owner.accountTypes.get(index).name.toString()) && this.owner.isHybridMode) {
            this.owner.isAccountLoginMode = true;
        } else {
            this.owner.isAccountLoginMode = false;
        }

        this.owner.accountTypeView.setText(this.owner.accountTypes.get(index).name);
        // The label is set before the dropdown reloads for the new account type.
        this.owner.loadAccountDropdown();
    }
}
