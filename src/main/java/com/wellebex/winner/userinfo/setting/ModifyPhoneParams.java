/*
 * Builds the phone-change request map: client_id from the user store, and the submitted number,
 * password and check code under mobile_tel, password and auth_check_code; the same values are also
 * kept in fields.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.application.base.AppContext;

import java.util.HashMap;

final class ModifyPhoneParams extends HashMap<String, String> {
    final ModifyPhoneSubmitClickListener owner;
    final String mobile;
    final String password;
    final String authCode;

    ModifyPhoneParams(ModifyPhoneSubmitClickListener owner, String mobile, String password, String authCode) {
        this.owner = owner;
        this.mobile = mobile;
        this.password = password;
        this.authCode = authCode;

        put("client_id", AppContext.getInstance().getUserStore().getString("client_id"));
        put("mobile_tel", mobile);
        put("password", password);
        put("auth_check_code", authCode);
    }
}
