/*
 * Handles a click on the declare button: when the activity's static input check passes, it shows a
 * dialog with a cancel button, and only the dialog's confirm button (DeclareSubmitListener) sends
 * the declaration.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.view.View;

/**
 * 申报点击Listener
 */
final class DeclareClickListener implements View.OnClickListener {

    final HKCompanyActionDeclarationActivity activity;

    DeclareClickListener(HKCompanyActionDeclarationActivity st) {
        activity = st;
    }

    @Override
    public final void onClick(View v) {
        if (HKCompanyActionDeclarationActivity.validateInput(activity)) {
            activity.showConfirmDialog("提示", "确定提交申报?", new DeclareSubmitListener(this), true);
        }
    }
}
