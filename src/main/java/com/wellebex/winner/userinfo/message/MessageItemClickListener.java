/*
 * Keeps the ticked list in step with one row's checkbox, then syncs the select-all box. The box
 * has already toggled when onClick runs, so isChecked gives the new state. Unticked removes the
 * first entry with the same account id; ticked appends the notice.
 */
package com.wellebex.winner.userinfo.message;

import android.view.View;
import android.widget.CheckBox;

import com.wellebex.winner.model.UserInfo;

final class MessageItemClickListener implements View.OnClickListener {
    final EditMessageAdapter adapter;
    final UserInfo message;
    MessageItemClickListener(EditMessageAdapter editMessageAdapter,UserInfo message){
        this.adapter=editMessageAdapter;
        this.message=message;
    }

    @Override
    public final void onClick(View v) {
        CheckBox selectCheckBox = (CheckBox) v;
        if (!selectCheckBox.isChecked()) {
            selectCheckBox.setChecked(false);
            for (int i = 0; i < adapter.activity.messages.size(); i++) {
                UserInfo info = adapter.activity.messages.get(i);
                if (info.getAccountId().equals(message.getAccountId())) {
                    adapter.activity.messages.remove(i);
                    break;
                }
            }
        } else {
            selectCheckBox.setChecked(true);
            adapter.activity.messages.add(message);
        }
        if (adapter.activity.messages.size() == adapter.activity.selectedMessages.size()) {
            adapter.activity.selectAllCheckBox.setChecked(true);
        } else {
            // Set before unticking select-all so EditMessageCheckedListener keeps the remaining
            // ticks instead of clearing them.
            adapter.activity.selectAllChanged = true;
            adapter.activity.selectAllCheckBox.setChecked(false);
        }
    }
}
