/*
 * Ties the agreement check box to the submit button of the sign screen. On every change it reads
 * canSign, a static flag shared by all FundEtcContractAgreementSignActivity instances.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.widget.CompoundButton;

/**
 * The check box drives the submit button only while signing is allowed.
 */
final class AgreementSignCheckListener implements CompoundButton.OnCheckedChangeListener {
  final FundEtcContractAgreementSignActivity owner;
  
  AgreementSignCheckListener(FundEtcContractAgreementSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // While canSign is false the button state is left unchanged.
    if (FundEtcContractAgreementSignActivity.canSign) {
      // Checking the box enables submit, and unchecking it disables submit.
      this.owner.submitButton.setEnabled(isChecked);
    }
  }
}
