/*
 * Starts a number-availability check whenever the trimmed phone field holds exactly 11 characters,
 * sending it as mobile_tel to checkMobileUrl with PhoneExistCallback.
 */
package com.wellebex.winner.userinfo.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

final class PhoneNumberTextWatcher implements TextWatcher {
    final ModifyPhoneNumAcitivity activity;

    PhoneNumberTextWatcher(ModifyPhoneNumAcitivity acitivity) {
        activity = acitivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String mobile = editable.toString().trim();
        // Each edit that leaves 11 characters sends a new request; other lengths send none and
        // leave counting as it was.
        if (mobile.length() == 11) {
            OkHttpUtil.getWithParam(UserInfoUrls.checkMobileUrl, "mobile_tel", mobile, new PhoneExistCallback(this));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
