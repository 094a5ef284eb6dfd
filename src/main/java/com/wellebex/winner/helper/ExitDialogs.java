/*
 * Builds an AlertDialog for the given Activity and has StringUtils.showDialog fill it with the
 * default alert layout and a message made of a fixed prefix, the app_name string and "?". It then
 * wires an ExitClickListener to the btn_ok view.
 */
package com.wellebex.winner.helper;

import android.app.Activity;
import android.app.AlertDialog;

import com.wellebex.winner.trades.R;

/**
 * 退出对话框辅助类
 *
 */
public final class ExitDialogs {
    /**
     * 显示退出对话框方法
     *
     * @param ctx Activity对象
     */
    public static void showExitDialog(Activity ctx) {
        AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        StringUtils.showDialog(ctx, dialog, R.layout.alert_dialog_default, "\u786e\u5b9a\u9000\u51fa" + ctx.getResources().getString(R.string.app_name) + "?", null, false).findViewById(R.id.btn_ok)
                .setOnClickListener(new ExitClickListener(dialog));
    }
}
