/*
 * Reacts when a stock code is submitted on a NewthridmarketEntrustBaseActivity. While refresh is
 * enabled and the code is valid, it builds a new stockInfo and fires the code-type, quote and
 * balance requests through the activity's networkHandler. It also sets loadingFlag, so later
 * submits skip those requests. A code shorter than six characters clears that flag, the submitting
 * flag and the form, which re-arms the next lookup.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;

final class EntrustSubmitCallback implements TextSubmitListener {
    final NewthridmarketEntrustBaseActivity activity;

    EntrustSubmitCallback(NewthridmarketEntrustBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextSubmit(CharSequence charsequence) {
        if (activity.refreshEnabled) {
            if (activity.isStockCodeValid()) {
                boolean flag = true;
                // Without stock accounts in the session a toast is shown and no requests are sent.
                if (AppContext.getInstance().getQuoteStore().getSession().getStockAccounts()
                        == null) {
                    activity.showToast("\u8BF7\u91CD\u65B0\u8FDB\u5165\u5F53\u524D\u9875\u9762\uFF0C\u83B7\u53D6\u80A1\u4E1C\u8D26\u53F7");
                    flag = false;
                }
                if (flag && !activity.loadingFlag) {
                    activity.stockInfo = new SecuritySubscription();
                    activity.stockInfo.setName(charsequence.toString());
                    TradeRequests2.queryCodeType(activity.networkHandler, 0L, activity.stockInfo.getStockCode());
                    // s stays null when entrustMode is neither IB nor IS, and is then passed to
                    // queryNeeqInfo as it is.
                    String s = null;
                    if (activity.entrustMode == EntrustDirection.IB)
                        s = "6S";
                    else if (activity.entrustMode == EntrustDirection.IS)
                        s = "6B";
                    if (activity.getActivityId().equals("1-21-30-1-4") || activity.getActivityId().equals("1-21-30-1-5") || activity.getActivityId().equals("1-21-30-1-6") || activity.getActivityId().equals("1-21-30-1-7")) {
                        charsequence.toString();
                        activity.requestStockDetail();
                        activity.requestEntrust();
                    }
                    // pendingRefresh picks the queryNeeqInfo path. Otherwise, unless submitting is
                    // set, only the two activity ids below trigger queryStockInfo, each with a
                    // fixed second argument.
                    if (activity.pendingRefresh)
                        TradeRequests2.queryNeeqInfo(s, activity.stockInfo.getStockCode(), activity.networkHandler);
                    else if (!activity.submitting)
                        if (activity.getActivityId().equals("1-21-30-1-4"))
                            activity.queryStockInfo(charsequence.toString(), "6S");
                        else if (activity.getActivityId().equals("1-21-30-1-5"))
                            activity.queryStockInfo(charsequence.toString(), "6B");
                    TradeRequests2.queryMoneyBalance(activity.networkHandler);
                    activity.loadingFlag = true;
                    activity.selectMarketCode(activity.marketType);
                }
            }
            // Runs even when the code is invalid or loading is in progress, so shortening the code
            // below six characters resets the flags.
            if (charsequence.toString().length() < 6) {
                activity.loadingFlag = false;
                activity.submitting = false;
                activity.clearFields();
            }
        }
    }
}
