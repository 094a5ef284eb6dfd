/*
 * Builds the request body for a password change as a string map: the three passwords under
 * old_password, new_password and confirm_password, plus client_id from the user store.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.application.base.AppContext;

import java.util.HashMap;

final class ModifyPasswordParams extends HashMap<String, String> {
    final ModifyPasswordSubmitListener owner;
    final String oldPassword;
    final String newPassword;
    final String confirmPassword;

    ModifyPasswordParams(ModifyPasswordSubmitListener owner, String oldPassword, String newPassword, String confirmPassword) {
        this.owner = owner;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;

        put("old_password", oldPassword);
        put("new_password", newPassword);
        put("confirm_password", confirmPassword);
        // client_id is read once, at construction, so a later change in the store does not reach
        // this map.
        put("client_id", AppContext.getInstance().getUserStore().getString("client_id"));
    }
}
