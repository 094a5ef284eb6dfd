/*
 * Dispatches clicks from the login screen's views, by view id, to the owner HTLoginActivity. The
 * code-request branch checks the account text and shows a cancelable progress dialog. It then
 * sends an AccountContentInput built from the current trade type's item for the picked account
 * type, and replies go to the owner's responseHandler. Other ids log a TCAgent event when
 * talkigdata_enable is "1", then log in, close the screen, redraw the captcha, clear inputs or
 * open a picker.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.wellebex.trade.message.AccountContentInput;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * Click listener for the buttons of the login screen
 */

final class LoginButtonClickListener implements View.OnClickListener {
    /** owner activity */
    final HTLoginActivity owner;

    LoginButtonClickListener(HTLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.getCode) {
            String currentAccount = owner.accountInput.getText().toString();
            // Without an account picker there is no selected index, so the tap is ignored, even
            // before the empty-account check.
            if (owner.accountPicker == null) {
                return;
            }
            int selectedType = owner.accountPicker.getSelectedIndex();
    
            // An empty account shows an alert and sends nothing.
            if (currentAccount.length() == 0) {
                new AlertDialog.Builder(owner).setMessage(R.string.longin_invalid_dialog_text)
                        .setPositiveButton(R.string.dialog_ok_btn_text, null).show();
            } else {
                owner.progressDialog = ProgressDialog.show(owner, null, "登录中...", true);
                owner.progressDialog.setCancelable(true);
                AccountContentInput contentInput = new AccountContentInput();
                // The picker's index selects from currentTradeType's items, so that list must have
                // an entry at every index the picker can return.
                contentInput.setInputContent(owner.currentTradeType.getItems().get(selectedType).inputContent);
                contentInput.setContentType(owner.currentTradeType.getItems().get(selectedType).contentType);
                contentInput.setAccountContent(currentAccount);
                TradeRequests2.sendAccountContent(contentInput, owner.responseHandler);
            }
        } else if (id == R.id.login_btn) {
            if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
                TCAgent.onEvent(v.getContext(), "200043");
            }
            HTLoginActivity.performLogin(owner);
        } else if (id == R.id.cancel_btn) {
            owner.finish();
        } else if (id == R.id.captcha_reload || id == R.id.captcha_view) {
            if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
                TCAgent.onEvent(v.getContext(), "200039");
            }
            // Both the reload button and the captcha view itself refresh the captcha by
            // invalidating the view so it redraws.
            owner.captchaView.invalidate();
        } else if (id == R.id.resetting_btn) {
            if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
                TCAgent.onEvent(v.getContext(), "200042");
            }
            owner.clearInputs();
        } else if (id == R.id.account_type) {
            if (owner.accountPicker != null) {
                owner.accountPicker.show();
            }
        } else if (id == R.id.tradetime) {
            if (owner.timePicker != null) {
                owner.timePicker.show();
            }
        }
    }

}
