/*
 * Guards the agree checkbox. When it is checked, the listener scans the agreement flags in order
 * and unchecks the box with a toast naming the first unread agreement. If every agreement is read,
 * it also unchecks the box when no questionnaire result has been stored.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.widget.CompoundButton;

import com.wellebex.winner.helper.StringUtils;

final class AgreementReadCheckListener implements CompoundButton.OnCheckedChangeListener {
    final XYRAgreementSignEntrustView view;

    AgreementReadCheckListener(XYRAgreementSignEntrustView view) {
        this.view = view;
    }

    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked) {
            int i = 0;
            // Assumes agreementFlags has at least as many entries as agreementItems.
            while(i < view.agreementItems.size()){
                if(!view.agreementFlags.get(i)){
                    StringUtils.showToast(((String[])(view.agreementItems.get(i)))[0] + "未阅读");
                    // setChecked(false) re-enters this listener with isChecked false, which falls
                    // through without action.
                    view.agreeCheckBox.setChecked(false);
                    return;
                }
                i++;
            }
            // lastMessage is filled from the total score when an evaluation reply arrives, so an
            // empty value means no assessment yet.
            if(RZDXQuestionnaireActivity.lastMessage.length() <= 0){
                StringUtils.showToast("请进行风险评估答题");
                view.agreeCheckBox.setChecked(false);
            }
            
        }
    }
}
