/*
 * Watches the phone field on the forgot-password screen. Once the trimmed text is exactly 11
 * characters, it sends a GET lookup whose reply PhoneCheckCallback uses to set the activity's
 * prefilled flag.
 */
package com.wellebex.winner.userinfo.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

final class PhoneTextWatcher implements TextWatcher {

    final UserForgetActivity activity;

    PhoneTextWatcher(UserForgetActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the finished text is used, so the two in-progress hooks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneString = s.toString().trim();
        // Shorter or longer input sends no request and leaves prefilled as it was. Each edit that
        // lands on 11 characters sends a fresh lookup.
        if (phoneString.length() != 11) {
            return;
        }
        // The trimmed number is sent as the mobile_tel query parameter.
        OkHttpUtil.getWithParam(UserInfoUrls.checkMobileUrl, "mobile_tel",
                phoneString, new PhoneCheckCallback(this));
    }
}
