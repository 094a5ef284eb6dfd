/*
 * Applies one server response to the risk questionnaire screen, with the branch chosen by the
 * action code the task was built with. The questionnaire and evaluation responses either fill the
 * question list or record the score and risk level. The evaluation and manual-level paths then
 * both send the same follow-up request with function 7424, which is the code the last branch
 * parses. That branch stores the validity date, passes the score and level name to the
 * appropriateness match screen, and closes the questionnaire. State is shared through the current
 * client session and the questionnaire's answerKey and answerValue fields.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.Intent;
import android.widget.Toast;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.message.RiskEvaluation;
import com.wellebex.trade.message.RiskLevelRequest;
import com.wellebex.trade.message.RiskQuestionnaire;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.base.AppropriatenessMatchActivity;

/**
 * Processes a response packet for the risk questionnaire page.
 */
final class AdequacyResultTask implements Runnable {
  
  
  /**
   * Action code of the response; run compares it with four values and does nothing for any other.
   */
  final int action;
  /**
   * Raw response bytes, parsed by whichever packet type the action code selects.
   */
  final byte[] payload;
  final QuestionnaireResultHandler page;
  
  
  
  AdequacyResultTask(QuestionnaireResultHandler resultHandler, int actionType,
                            byte[] data) {
    this.page = resultHandler;
    this.action = actionType;
    this.payload = data;
  }

  
  
  @Override
  public final void run() {
    if (this.action == 28339) {
      RiskQuestionnaire questionnaire = new RiskQuestionnaire(payload);
      // A null data set skips filling, so the question list stays as it was.
      if (questionnaire.getDataSet() != null) {
        STAdequacyQuestionnaire.fillQuestions(page.questionnaire, questionnaire);
      }
    } else if (this.action == 28340) {
      RiskEvaluation evaluationResult = new RiskEvaluation(payload);
      if (evaluationResult.getDataSet() != null) {
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        if (session != null) {
          session.putExtraInfo("valid_flag", null);
        }
        // answerKey and answerValue are read later by the 7424 branch when it starts the match
        // screen.
        page.questionnaire.answerKey = evaluationResult.getTotalScore();
        evaluationResult.getInvestAdvice();
        String riskLevelId = evaluationResult.getCorpRiskLevel();
        page.questionnaire.answerValue = evaluationResult.getString("corp_risk_level_name");
        Intent launchIntent = page.questionnaire.getIntent();
        if (launchIntent != null) {
          // The launch intent is returned as the result only when the screen was opened from the
          // login flow. -1 is Activity.RESULT_OK, and the limit_trade_login_about extra is removed
          // before the intent is handed back.
          if (launchIntent.getBooleanExtra("limit_from_loginactivity", false)) {
            if (launchIntent.getBooleanExtra("limit_trade_login_about", false)) {
              launchIntent.removeExtra("limit_trade_login_about");
            }
            page.questionnaire.setResult(-1, launchIntent);
          }
        }
        if (session != null) {
          session.setCorpValidFlag("0");
          session.setCorpRiskLevel(riskLevelId);
          session.setCorpRiskLevelName(page.questionnaire.answerValue);
        }
        // The evaluation and manual-level paths both end with this request, built with the same
        // function code that the last branch handles.
        TradeRequests2.sendCommandNoForce(new ResponsePacket(103, 7424), page.questionnaire.resultCallback);
      }
    } else if (this.action == 240) {
      RiskLevelRequest levelRequest = new RiskLevelRequest(payload);
      if (levelRequest.getDataSet() != null) {
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        if (session != null) {
          // The level id is questionIdArray at selectedIndex, so selectedIndex must be a valid
          // index into that array. The same id also yields the level name.
          session.setCorpRiskLevel(STAdequacyQuestionnaire.questionIdArray[page.questionnaire.selectedIndex]);
          session.setCorpRiskLevelName(StringUtils.getRiskLevelName(STAdequacyQuestionnaire.questionIdArray[page.questionnaire.selectedIndex]));
        }
        Toast.makeText(page.questionnaire, "\u98ce\u9669\u7b49\u7ea7\u8bbe\u7f6e\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
        TradeRequests2.sendCommandNoForce(new ResponsePacket(103, 7424), page.questionnaire.resultCallback);
      }
    } else if (this.action == 7424) {
      ResponsePacket complianceData = new ResponsePacket(payload);
      String validityPeriod = complianceData.getString("valid_date");
      ClientSession currentSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
      // A null, empty or whitespace-only valid_date, or no session, leaves the stored end date
      // unchanged. The screen switch below still happens.
      if (validityPeriod != null && validityPeriod.trim().length() > 0 && currentSession != null) {
        currentSession.setCorpEndDate(validityPeriod);
      }
      Intent roomIntent = new Intent(page.questionnaire, AppropriatenessMatchActivity.class);
      roomIntent.putExtra("type", 2);
      // On the 240 path this task never sets answerKey or answerValue, so the match screen gets
      // whatever values the questionnaire already held.
      roomIntent.putExtra("total", page.questionnaire.answerKey);
      roomIntent.putExtra("riskLevelName", page.questionnaire.answerValue);
      page.questionnaire.startActivity(roomIntent);
      // Finishing after the start removes the questionnaire from the back stack, so going back
      // does not return to it.
      page.questionnaire.finish();
    }
  }
}
