/*
 * Click handler for the exit confirmation button: it asks AppContext to exit the app, then
 * dismisses the dialog it was given.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;

/**
 * 退出确认按钮的点击监听器
 *
 * @see View.OnClickListener
 */
final class ExitClickListener implements View.OnClickListener {
    /**
     * 待关闭的对话框
     */
    final AlertDialog dialog;

    /**
     * 构造函数
     *
     * @param dialog AlertDialog对象
     */
    ExitClickListener(AlertDialog dialog) {
        // Kept so that onClick dismisses the same dialog the button belongs to.
        this.dialog = dialog;
    }

    /**
     * 退出应用并关闭对话框
     *
     * @param view View对象
     */
    @Override
    public final void onClick(View view) {
        AppContext.getInstance().exitApp();
        dialog.dismiss();
    }
}
