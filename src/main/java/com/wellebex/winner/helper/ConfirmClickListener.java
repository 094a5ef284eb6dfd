/*
 * Handles a confirm-button click by dismissing and forgetting the dialog tracked in StringUtils,
 * then passing the same click on to the positive listener of the given RatePromptDialogTask.
 */
package com.wellebex.winner.helper;

import android.content.DialogInterface;

/**
 * 关闭当前对话框后转发点击事件
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

    ConfirmClickListener(RatePromptDialogTask task) {
        parent = task;
    }

    final RatePromptDialogTask parent;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (StringUtils.dialog != null && StringUtils.dialog.isShowing()) {
            StringUtils.dialog.dismiss();
        }
        StringUtils.dialog = null;
        StringUtils.dialogContent = null;
        parent.positiveListener.onClick(dialogInterface, i);
    }
}
