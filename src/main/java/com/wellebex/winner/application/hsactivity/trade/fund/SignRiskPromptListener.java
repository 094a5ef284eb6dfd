/*
 * Confirm-button handler on the sign screen that builds a second prompt from the activity's
 * response and the current session. It reads fund_code and fund_name from the response and formats
 * the session's corporate risk level with StringUtils. Both the response and a current session
 * must exist when the button is pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellebex.winner.helper.StringUtils;

/**
 * On confirm, shows the fund and the client's risk level before signing goes ahead.
 */
final class SignRiskPromptListener implements DialogInterface.OnClickListener {
  final FundEtcContractSignActivity owner;
  
  SignRiskPromptListener(FundEtcContractSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Other buttons do nothing.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      String fundCode = this.owner.response.getString("fund_code");
      String fundName = this.owner.response.getString("fund_name");
      // The raw getCorpRiskLevel value goes through formatRiskLevel before it is shown.
      String riskLevel = StringUtils.formatRiskLevel(this.owner.getWinnerApplication().getQuoteStore().getCurrentSession().getCorpRiskLevel());
      AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
      builder.setTitle("提示");
      builder.setMessage("基金代码:" + fundCode + "\n基金名称：" + fundName + "\n客户风险等级：" + riskLevel);
      // "是" goes on through dismissListener; "否" uses the activity's shared listener.
      builder.setPositiveButton("是", this.owner.dismissListener);
      builder.setNegativeButton("否", this.owner.getPositiveButtonOnClickListener());
      builder.show();
    }
  }
}
