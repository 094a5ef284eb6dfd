/*
 * Select-all handler that goes by the box's tag, not its checked state. Tag "false" selects every
 * account, and any other tag clears the selection. In both cases the tag flips, the icon is
 * swapped and the list is redrawn.
 */
package com.wellebex.winner.userinfo.account;

import android.widget.CompoundButton;

import com.wellebex.stockwinner.ajzq.R;

final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final UserInfoAccountEditActivity activity;

    SelectAllListener(UserInfoAccountEditActivity mUserInfoAccountEditActivity) {
        super();
        activity = mUserInfoAccountEditActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // AccountItemClickListener also sets this tag when single rows are ticked, so the tag
        // follows the real selection even when isChecked does not.
        if ("false".equals(buttonView.getTag())) {
            buttonView.setTag("true");
            activity.selectedAccounts.clear();
            // Copies item by item after clearing, so the selection holds each account once.
            for (int i = 0; i < activity.allAccounts.size(); i++) {
                activity.selectedAccounts.add(activity.allAccounts.get(i));
            }
            buttonView.setButtonDrawable(R.drawable.my_stock_select);
            activity.adapter.notifyDataSetChanged();
        } else {
            buttonView.setTag("false");
            activity.selectedAccounts.clear();
            buttonView.setButtonDrawable(R.drawable.my_stock_noselect);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
