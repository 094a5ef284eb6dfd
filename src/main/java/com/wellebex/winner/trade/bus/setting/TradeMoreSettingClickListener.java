/*
 * Click listener for the cancel and confirm title buttons of TradeMoreSettingActivity, which edits
 * the activity's fields directly. Cancel restores the list saved when edit mode began. Confirm
 * either toggles edit mode or sends the user to log in.
 */
package com.wellebex.winner.trade.bus.setting;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

final class TradeMoreSettingClickListener implements View.OnClickListener {
    final TradeMoreSettingActivity activity;

    TradeMoreSettingClickListener(TradeMoreSettingActivity tradeMoreSettingActivity) {
        this.activity = tradeMoreSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean z = true;
        // Cancel restores selectedItems from backupItems, then clears the flag and updates the
        // title bar in place rather than calling toggleEditMode. That call would take a fresh
        // snapshot on the way into edit mode.
        if (view.getId() == R.id.cancel_tv) {
            this.activity.selectedItems.clear();
            this.activity.selectedItems.addAll(this.activity.backupItems);
            TradeMoreSettingActivity tradeMoreSettingActivity = this.activity;
            if (this.activity.editMode) {
                z = false;
            }
            // z ends up as the negation of editMode, the same flip toggleEditMode performs.
            tradeMoreSettingActivity.editMode = z;
            this.activity.gridAdapter.setEditMode(this.activity.editMode);
            this.activity.gridAdapter.notifyDataSetChanged();
            this.activity.expandableAdapter.setEditMode(this.activity.editMode);
            this.activity.expandableAdapter.notifyDataSetChanged();
            this.activity.confirmText.setText("编辑");
            this.activity.leftBackButton.setVisibility(0);
            this.activity.cancelText.setVisibility(8);
        } else {
            AppContext.getInstance().getUserStore();
            // When this check is true, loginPending makes onResume re-check on return. Login opens
            // UserLoginActivity when config "user_active_mode" is 1, and function "1-3" otherwise.
            if (AppSettings.isUserInfoComplete()) {
                this.activity.loginPending = true;
                Intent intent = new Intent();
                if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
                    intent.setClass(this.activity, UserLoginActivity.class);
                    ActivityNavigator.startIntentNow(this.activity, intent);
                    return;
                }
                ActivityNavigator.openActivity(this.activity, "1-3", intent);
            } else {
                this.activity.toggleEditMode();
            }
        }
    }
}
