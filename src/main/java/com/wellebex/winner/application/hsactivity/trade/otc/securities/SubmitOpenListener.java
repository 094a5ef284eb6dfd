/*
 * Submits the open-account request on any button of the dialog it is attached to, unlike
 * SubmitOnConfirmListener, so it should be set only on the button meant to submit.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.DialogInterface;

final class SubmitOpenListener implements android.content.DialogInterface.OnClickListener {

    private final SecuritiesOpenForSC activity;

    SubmitOpenListener(SecuritiesOpenForSC securitiesOpenForSC) {
        activity = securitiesOpenForSC;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 提交开户请求
        SecuritiesOpenForSC.submitOpenAccount(activity);
    }

}
