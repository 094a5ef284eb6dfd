/*
 * Opens the risk questionnaire screen from the agreement view by starting
 * RZDXQuestionnaireActivity, with its activity id passed as an extra.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.Intent;
import android.view.View;

// 去做风险评估和查看风险评估点击监听
final class QuestionnaireClickListener implements View.OnClickListener {
    final XYRAgreementSignEntrustView view;

    QuestionnaireClickListener(XYRAgreementSignEntrustView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(view.getContext(),
                RZDXQuestionnaireActivity.class);
        intent.putExtra("activity_id", "1-21-4-27-1");
        view.getContext().startActivity(intent);
    }
}
