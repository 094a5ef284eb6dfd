/*
 * Acts on questionnaire replies on the UI thread, branching on the reply status. One status fills
 * in the questionnaire. Another records the evaluation score and risk level and shows the result.
 * A third stores the chosen risk level and requests a follow-up, and status 7424 saves a valid
 * date and may close the screen. The session's risk fields and the static lastMessage are the
 * state it updates. The 240 branch sends a packet built with 7424, and a reply carrying that
 * status lands in the last branch, so those two run in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.message.RiskEvaluation;
import com.wellebex.trade.message.RiskLevelRequest;
import com.wellebex.trade.message.RiskQuestionnaire;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;

final class QuestionnaireResultRunnable implements Runnable {
    final QuestionnaireHandler handler;
    final int code;
    final byte[] data;

    QuestionnaireResultRunnable(QuestionnaireHandler handler, int code, byte[] data) {
        this.handler = handler;
        this.code = code;
        this.data = data;
    }

    public final void run() {
        // Each branch parses only when the payload has a data set; otherwise the reply is dropped
        // without any message.
        if (code == 28339) {
            RiskQuestionnaire payload = new RiskQuestionnaire(
                    data);
            if (payload.getDataSet() != null) {
                handler.activity.parseQuestionnaire(payload);
            }
        } else if (code == 28340) {
            RiskEvaluation payload = new RiskEvaluation(
                    data);
            if (payload.getDataSet() != null) {
                // valid_flag is cleared before the new score is recorded.
                AppContext.getInstance()
                          .getQuoteStore().getSession()
                          .putExtraInfo("valid_flag", null);
                // Stored statically so AgreementReadCheckListener can tell that an assessment has
                // been done. It holds the total score text, not the message shown.
                RZDXQuestionnaireActivity.lastMessage = payload
                        .getTotalScore();
                String investAdvice = payload.getInvestAdvice();
                String levelCode = payload.getCorpRiskLevel();
                // The message is the invest advice, a newline, and then a sentence with the score
                // and the level name from StringUtils.getRiskLevelName.
                String message = investAdvice
                        + "\n"
                        + "您的得分为"
                        + RZDXQuestionnaireActivity.lastMessage
                        + "分，风险等级为"
                        + StringUtils.getRiskLevelName(levelCode) + "。";
                ClientSession clientSession = AppContext.getInstance().getQuoteStore().getSession();
                // Both the raw level code and its display name go on the session.
                clientSession.setCorpRiskLevel(levelCode);
                clientSession.setCorpRiskLevelName(StringUtils
                        .getRiskLevelName(levelCode));
                // The OK button's listener does nothing, so the dialog simply closes and the
                // screen stays open.
                new AlertDialog.Builder(handler.activity)
                        .setTitle("风险测评结果")
                        .setMessage(message)
                        .setPositiveButton("确定",
                                new ResultDialogListener(this))
                        .create().show();
                // corp_valid_flag is written to the extra-info map directly, after the dialog has
                // been shown.
                AppContext.getInstance().getQuoteStore().getSession()
                        .getExtraInfo().put("corp_valid_flag",
                                "0");
            }
        } else if (code == 240) {

            RiskLevelRequest payload = new RiskLevelRequest(
                    data);

            if (payload.getDataSet() != null) {
                ClientSession clientSession = AppContext
                        .getInstance().getQuoteStore().getSession();
                // The stored level is the one the user picked, read from allowedCodes at the
                // activity's selectedIndex, not a value from the reply payload.
                clientSession
                        .setCorpRiskLevel(RZDXQuestionnaireActivity.allowedCodes[handler.activity.selectedIndex]);
                clientSession
                        .setCorpRiskLevelName(StringUtils
                                .getRiskLevelName(RZDXQuestionnaireActivity.allowedCodes[handler.activity.selectedIndex]));
                Toast.makeText(handler.activity, "风险等级设置成功！",
                        Toast.LENGTH_SHORT).show();

                // The follow-up request is built with 103 and 7424 and sent without forcing. Its
                // answer is handled by the 7424 branch below.
                ResponsePacket packet = new ResponsePacket(
                        103, 7424);
                TradeRequests2.sendCommandNoForce(
                        packet, handler.activity.questionnaireCallback);
            }
        } else if (code == 7424) {
            ResponsePacket payload = new ResponsePacket(data);
            String validDate = payload.getString("valid_date");
            // A blank valid date leaves the session's end date unchanged.
            if (validDate != null && validDate.trim().length() > 0) {
                AppContext.getInstance().getQuoteStore().getSession()
                        .setCorpEndDate(validDate);
            }
            Intent intent = handler.activity.getIntent();
            // Only when the screen was opened with etc_contract set to 1 does it return RESULT_OK
            // (-1) with its own intent, finish, and open the next screen; otherwise the screen
            // stays open.
            if (intent.getIntExtra("etc_contract", -1) == 1) {
                handler.activity.setResult(-1, intent);
                handler.activity.finish();
                ActivityNavigator.openActivityById(handler.activity,
                        "1-21-33-0");
            }
        }
    }
}
