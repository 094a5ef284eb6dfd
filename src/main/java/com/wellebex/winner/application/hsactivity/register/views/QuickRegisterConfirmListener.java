/*
 * Handles the OK press on the quick-register success dialog. It copies the mobile number and
 * certificate from that dialog's LoginRequest result into the user store, marks the user as
 * registered, and then notifies the dialog's QuickRegisterView.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringCipher;

/**
 * 成功对话框点击确定监听事件
 */
final class QuickRegisterConfirmListener implements DialogInterface.OnClickListener {

    final QuickRegisterSuccessDialog dialog;

    QuickRegisterConfirmListener(QuickRegisterSuccessDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 若配置了电话是加密的则解密，否则不解密
        if ("1".equals(AppContext.getInstance().getConfig().getValue("encrypt_for_tel"))) {
            AppContext.getInstance().getUserStore().putValue("user_telephone", StringCipher.instance.decrypt(this.dialog.result.getMobileTel()));
        } else {
            AppContext.getInstance().getUserStore().putValue("user_telephone", this.dialog.result.getMobileTel());
        }
        AppContext.getInstance().getUserStore().putValue("user_cert", this.dialog.result.getCertificate());
        AppContext.getInstance().getUserStore().putValue("is_registed", "true");
        this.dialog.view.notifyRegistered();
    }
}
