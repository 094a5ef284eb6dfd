/*
 * Validates the three password fields of ModifyPasswordAcitivity on each click and shows the first
 * failing rule as a toast. When every check passes, it wraps the passwords in ModifyPasswordParams
 * and sends them with OkHttpUtil.patch to UserInfoUrls.modifyPwdUrl, with a ModifyPasswordCallback
 * that holds this listener.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.Map;

/**
 * Checks the three password fields in order and sends a PATCH request when all pass.
 */
final class ModifyPasswordSubmitListener implements View.OnClickListener {
    final ModifyPasswordAcitivity activity;

    ModifyPasswordSubmitListener(ModifyPasswordAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String oldPassword = StringUtils.getText(activity.oldPasswordEdit);
        String newPassword = StringUtils.getText(activity.newPasswordEdit);
        String confirmPassword = StringUtils.getText(activity.confirmPasswordEdit);
        // The checks run in this order and stop at the first failure, so only one toast shows per
        // click.
        if (StringUtils.isEmpty(oldPassword)) {
            StringUtils.showToast("旧密码不能为空");
        } else if (StringUtils.isEmpty(newPassword)) {
            StringUtils.showToast("新密码不能为空");
        } else if (StringUtils.isEmpty(confirmPassword)) {
            StringUtils.showToast("确认密码不能为空");
        } else if (!StringUtils.isValidPassword(newPassword) || !StringUtils.isValidPassword(oldPassword)) {
            StringUtils.showToast("密码必须是6-16位的字母、数字或者下划线组成");
        } else if (!newPassword.equals(confirmPassword)) {
            StringUtils.showToast("两次输入的密码不一致");
        } else {
            // ModifyPasswordParams is itself the Map; each of its entries becomes one field of the
            // PATCH form body.
            Map<String, String> params = new ModifyPasswordParams(
                    this, oldPassword, newPassword, confirmPassword
            );

            // The call returns at once, before the server answers; the outcome reaches
            // ModifyPasswordCallback later on a network thread.
            OkHttpUtil.patch(UserInfoUrls.modifyPwdUrl, params, new ModifyPasswordCallback(this));
        }
    }
}
