/*
 * Acts on a business-flag reply for the activity. An enable flag of "1" goes straight to
 * onBeforeSubmit. A flag of "0" opens a confirm dialog that compares the product's risk level with
 * the client's, and its confirm button (ContinueAddClickListener) continues the same submission.
 * An empty flag shows the reply's error text instead.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.text.TextUtils;

import com.wellebex.entrust.BusinessFlagRequest;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRiskChecker;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.bus.fixedinvest.views.FundFixedInvestEntrustView;

final class RiskCheckRunnable implements Runnable
{

    public void run()
    {
        String s = response.getEnableFlag();
        // An empty or null flag means no decision was returned, so the error info is shown as a
        // toast.
        if(!TextUtils.isEmpty(s)){
            // Non-empty values other than "1" and "0" match neither branch, so nothing happens for
            // them.
            if(s.equals("1"))
            {
                activity.onBeforeSubmit();
            } else
            if(s.equals("0"))
            {
                // The product level comes from riskLevelName on the entrust view, which must be a
                // FundFixedInvestEntrustView for the cast to hold; the client level comes from
                // FundRiskChecker.
                StringUtils.showConfirmDialog(activity, "\u60a8\u7684\u98ce\u9669\u8bc4\u6d4b\u7b49\u7ea7\u4e0e\u4ea7\u54c1\u4e0d\u7b26", (new StringBuilder("\u672c\u4ea7\u54c1\u8981\u6c42[")).append(((FundFixedInvestEntrustView)activity.entrustView).riskLevelName).append("]\u98ce\u9669\u627f\u53d7\u80fd\u529b\uff0c\u4f46\t\u60a8\u4e3a[").append(FundRiskChecker.getClientRiskLevelName()).append("]\u3002\u60a8\u662f\u5426\u786e\u5b9a\u8981\u7ee7\u7eed\u8d2d\u4e70\uff1f").toString(), "\u7ee7\u7eed\u6dfb\u52a0", new ContinueAddClickListener(this));
            }
        } else {
            // The error text goes to the activity's own toast helper.
            activity.showToast(response.getErrorInfo());
        }
    }

    final FundFixedUnInvestSettingActivity activity;
    final BusinessFlagRequest response;

    RiskCheckRunnable(FundFixedUnInvestSettingActivity fundfixedunsettingactivity, BusinessFlagRequest businessflagrequest)
    {
        activity = fundfixedunsettingactivity;
        response = businessflagrequest;
    }
}
