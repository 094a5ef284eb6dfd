/*
 * Reconfigures the safety password input when a safety account type is picked. It looks up the
 * LoginAccount at the selected position and uses its code to show or hide the verification row and
 * the password field. The code also decides the hint, the label text taken from the account name,
 * and whether typed text is masked.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.trades.R;

final class LoginTypeSpinnerListener implements AdapterView.OnItemSelectedListener {

    LoginTypeSpinnerListener(DBWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // The field is emptied on every selection, even before any safety types are loaded.
        activity.safetyPassword.setText("");
        if (activity.safetyTypes == null
                || activity.safetyTypes.size() == 0) {
            return;
        }
        // Spinner positions must match the order of safetyTypes, because position indexes the list
        // directly.
        LoginAccount mLoginAccount = activity.safetyTypes.get(position);
        if (mLoginAccount == null) {
            return;
        }
        String label = mLoginAccount.getCode();
        String hint = mLoginAccount.getName();
        // The input type is saved here and applied again after the mode-specific changes, so only
        // visibility, hint, label and masking differ between modes.
        int inputType = activity.safetyPassword.getInputType();
        // An empty code hides both the verification row and the field. A code other than "1", "2"
        // or "3" shows the field but keeps the previous hint, label and masking.
        if (TextUtils.isEmpty(label)) {
            activity.verifyRow.setVisibility(View.GONE);
            activity.safetyPassword.setVisibility(View.GONE);
        } else {
            activity.safetyPassword.setVisibility(View.VISIBLE);
            // Only code "1" shows the verification row. Codes "1" and "3" show typed text plainly,
            // while "2" masks it.
            if (label.equals("1")) {// 口令卡
                activity.verifyRow.setVisibility(View.VISIBLE);
                activity.safetyPassword.setHint(R.string.login_safety_verify_hint);
                activity.safetyPwdLabel.setText(hint);
                activity.safetyPassword.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            } else if (label.equals("2")) {// 通讯密码
                activity.verifyRow.setVisibility(View.GONE);
                activity.safetyPassword.setHint(R.string.login_safety_comm_hint);
                activity.safetyPwdLabel.setText(hint);
                activity.safetyPassword.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else if (label.equals("3")) {// 动态口令
                activity.verifyRow.setVisibility(View.GONE);
                activity.safetyPassword.setHint(R.string.login_safety_dyn_hint);
                activity.safetyPwdLabel.setText(hint);
                activity.safetyPassword.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            }
            activity.safetyPassword.setInputType(inputType);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    final DBWLoginActivity activity;

}
