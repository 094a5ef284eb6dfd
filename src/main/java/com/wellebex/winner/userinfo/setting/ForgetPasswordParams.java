/*
 * Request body for the password reset call. The map entries are the fields that are sent, and the
 * final fields keep the same three values for the owner.
 */
package com.wellebex.winner.userinfo.setting;

import java.util.HashMap;

final class ForgetPasswordParams extends HashMap<String, String> {

    final ForgetPasswordSubmitListener owner;
    final String password;
    final String mobile;
    final String authCode;

    ForgetPasswordParams(ForgetPasswordSubmitListener owner, String password, String phone, String verifyCode) {
        this.owner = owner;
        this.password = password;
        this.mobile = phone;
        this.authCode = verifyCode;

        // The constructor arguments fill these three keys. Nothing else is ever put in the map.
        put("new_password", password);
        put("mobile_tel", phone);
        put("auth_check_code", verifyCode);
    }
}
