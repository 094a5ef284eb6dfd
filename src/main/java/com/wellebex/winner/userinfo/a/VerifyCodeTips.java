/*
 * Shows the code-sent message through the shared ToastHelper for one second.
 */
package com.wellebex.winner.userinfo.a;

public final class VerifyCodeTips {
    public static void showCodeSent() {
        ToastHelper.show("验证码已发送").postToast();
    }
}
