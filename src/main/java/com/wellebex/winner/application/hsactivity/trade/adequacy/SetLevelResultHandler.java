/*
 * Handles the reply to submitRiskLevel. On status 240 it stores the chosen level's code and name
 * in the current session, sets "corp_valid_flag" to "0" in its extra info, and opens
 * AppropriatenessMatchActivity with type 2, the score and the level name. Any other status only
 * closes the progress dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.Intent;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trade.base.AppropriatenessMatchActivity;

final class SetLevelResultHandler extends ResponseHandler {

    final STAdequacyQuestionMacs macs;

    SetLevelResultHandler(STAdequacyQuestionMacs questionMacs) {
        macs = questionMacs;
    }

    @Override
    public final void onSuccess(Message msg) {
        macs.dismissProgressDialog();
        ProtocolMessage packet = (ProtocolMessage) msg.obj;
        switch (packet.getStatus()) {
            case 240:
                macs.showToast("风险等级设置成功！");
                ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
                // Relies on selectedLevelIndex having been set by ConfirmLevelListener or
                // LevelChoiceListener before the request was sent.
                session.setCorpRiskLevel(macs.levels.get(macs.selectedLevelIndex).getPageKey());
                session.setCorpRiskLevelName(macs.levels.get(macs.selectedLevelIndex).getPageToken());
                session.getExtraInfo().put("corp_valid_flag", "0");
                Intent intent = new Intent(macs, AppropriatenessMatchActivity.class);
                intent.putExtra("type", 2);
                // Both values come from showRiskLevelResult; on the manual path they still hold
                // the computed score and its matched level name.
                intent.putExtra("total", macs.scoreText);
                intent.putExtra("riskLevelName", macs.riskLevelName);
                macs.startActivity(intent);
                break;
        }
    }

    @Override
    public final void onFinished() {
        macs.dismissProgressDialog();
    }
}
