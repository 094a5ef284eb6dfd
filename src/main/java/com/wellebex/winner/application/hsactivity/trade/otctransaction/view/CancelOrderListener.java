/*
 * Opens the cancel confirmation when a row's cancel control (click 1) is tapped. It moves
 * page.result to that row and formats the row's product, date, time, amount, shares, price, status
 * and allot number into a prompt. The dialog's OK goes to CancelConfirmListener and its cancel to
 * DismissDialogListener; other click values do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.views.listview.MultiClickListener;

final class CancelOrderListener implements MultiClickListener {
    final BaseOtcQueryPage page;

    CancelOrderListener(BaseOtcQueryPage baseOtcQueryPage) {
        this.page = baseOtcQueryPage;
    }

    @Override
    public void onMultiClick(int index, int click) {
        //撤单点击
        if (click == 1) {
            // CancelConfirmListener later reads allot_no from this same cursor, so the confirmed
            // cancel targets this row only while page.result still points at it.
            page.result.setRowIndex(index);
            StringBuilder prompt = new StringBuilder();
            String prodCode = page.result.getString("prod_code");
            String prodName = page.result.getString("prod_name");
            String entrustDate = page.result.getString("entrust_date");
            String entrustTime = page.result.getString("entrust_time");
            String tradeBalance = page.result.getString("entrust_balance");
            String tradeAmount = page.result.getString("entrust_amount");
            String tradePrice = page.result.getString("entrust_price");
            String tradeStatusName = page.result.getString("entrust_status_name");
            String tradeNo = page.result.getString("allot_no");

            // Each field becomes a tab-indented label and value followed by a blank line; if
            // getString returns null, string concatenation prints the word null.
            prompt.append("\t\t产品代码:\t\t" + prodCode + "\n\n"
                    + "\t\t产品名称:\t\t" + prodName + "\n\n"
                    + "\t\t发生日期:\t\t" + entrustDate + "\n\n"
                    + "\t\t发生时间:\t\t" + entrustTime + "\n\n"
                    + "\t\t委托金额:\t\t" + tradeBalance + "\n\n"
                    + "\t\t委托份额:\t\t" + tradeAmount + "\n\n"
                    + "\t\t委托价格:\t\t" + tradePrice + "\n\n"
                    + "\t\t委托状态:\t\t" + tradeStatusName + "\n\n");
            prompt.append("\t\t申请编号:\t\t" + tradeNo + "\n\n");
            StringUtils.showConfirmDialog(page.getContext(), "撤单确认", prompt.toString(), new CancelConfirmListener(this), new DismissDialogListener(this), "");
        }
    }
}
