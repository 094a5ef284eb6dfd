/*
 * Reacts to the select-all box. Ticking it copies every listed notice into the ticked list.
 * Unticking clears that list unless selectAllChanged shows that an item click caused the untick,
 * in which case the other ticks are kept. The flag is reset after each change.
 */
package com.wellebex.winner.userinfo.message;

import android.widget.CompoundButton;

final class EditMessageCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final UserInfoEditMessageActivity activity;

    EditMessageCheckedListener(UserInfoEditMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.messages.clear();
            for (int i = 0; i < activity.selectedMessages.size(); i++) {
                activity.messages.add(activity.selectedMessages.get(i));
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            if (!activity.selectAllChanged) {
                activity.messages.clear();
                activity.adapter.notifyDataSetChanged();
            }
        }
        activity.selectAllChanged = false;
    }
}
