/*
 * Dispatches clicks from AccountManageActivity by view id. The choices are switching session,
 * toggling the trade-type popup, logging out, or picking a default trade type from popup rows 100
 * and 101, which the activity creates as 100 + index.
 */
package com.wellebex.winner.application.hsactivity.trade.accountmanager;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SwitchSessionActivity;
import com.wellebex.winner.trades.R;

final class AccountManageClickListener implements View.OnClickListener {

    final AccountManageActivity activity;

    AccountManageClickListener(final AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {

        if (v.getId() == R.id.account_change_layout) {
            final Intent cpassowrdIntent = new Intent(activity, SwitchSessionActivity.class);
            cpassowrdIntent.putExtra("activity_id", "");
            activity.startActivity(cpassowrdIntent);
            activity.finish();
        } else if (v.getId() == R.id.setting_def_trade) {

            if (!activity.popupWindow.isShowing()) {
                // The same row toggles the popup. It is shown at the bottom centre of the
                // R.id.main view with no offset, or dismissed if it is already showing.
                activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                activity.popupWindow.dismiss();
            }

        } else if (v.getId() == R.id.logout_btn) {
            // Removes the current account from the quote store and closes the screen, with no
            // confirmation step.
            AppContext.getInstance().getQuoteStore().removeCurrentAccount();
            activity.finish();
        } else if (v.getId() == 100) {
            if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }
            activity.defaultTypeText.setText(activity.tradeTypeNames[0]);
            // Stored as the string "1" or "3". AccountManageActivity reads the key back with
            // getInt and maps 1 and 3 to the two names.
            AppContext.getInstance().getConfig().setString("hs_setting_default_trade_type", "1");
        } else if (v.getId() == 101) {

            if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }
            activity.defaultTypeText.setText(activity.tradeTypeNames[1]);
            AppContext.getInstance().getConfig().setString("hs_setting_default_trade_type", "3");
        }
    }

}
