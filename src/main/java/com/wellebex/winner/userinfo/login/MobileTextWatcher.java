/*
 * Watches the phone field on the password page and sends a registration check whenever the trimmed
 * text is exactly 11 characters, routing the reply to MobileCheckCallback.
 */
package com.wellebex.winner.userinfo.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

final class MobileTextWatcher implements TextWatcher {
    final UserLoginActivity activity;

    MobileTextWatcher(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence cs, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String mobile = editable.toString().trim();

        // Other lengths send nothing, so phoneRegistered keeps the answer of the last 11-character
        // check; deleting one digit, for example, leaves the earlier answer in place.
        if (mobile.length() == 11) {
            OkHttpUtil.getWithParam(UserInfoUrls.checkMobileUrl, "mobile_tel", mobile, new MobileCheckCallback(this));
        }
    }
}
