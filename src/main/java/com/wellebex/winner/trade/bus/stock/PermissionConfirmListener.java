/*
 * Single-use dialog handler that checks trading rights after the user confirms. When the
 * configured app_type ends with xsdzq, it reads the holder's rights string for the current
 * exchange type and stock account. A "d" in that string sends the pending request; otherwise
 * submit is restored and a notice is shown. Other app types go straight to checkRiskBuy.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

/**
 * 权限确认：对 xsdzq 版本检查退市整理股票交易权限（权限串含 "d"）后继续，其他版本走风控买入
 */
final class PermissionConfirmListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;
    boolean handled;

    PermissionConfirmListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (handled)
            return;
        handled = true;
        dialog.dismiss();

        if (AppContext.getInstance().getConfig().getValue("app_type").endsWith("xsdzq")) {
            String permStr = (String) AppContext.getInstance().getQuoteStore().getCurrentSession().getHolderRights()
                    .get(page.entrustView.getExchangeType() + "_" + page.entrustView.getStockAccount());
            if (permStr.contains("d")) {
                AbstractTradeStockEntrustPage.sendPendingRequest(page);
                return;
            }
            // Submit is restored before the notice, so the user can try again after reading it.
            page.postSubmit(true);
            StringUtils.showMessage(
                    page.context,
                    "您未开通退市整理股票交易权限，请持本人身份证到开户营业部现场申请开通权限。");
            return;
        }
        page.checkRiskBuy();
    }
}
