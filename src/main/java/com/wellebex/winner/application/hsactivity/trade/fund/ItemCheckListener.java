/*
 * Ties the dialog's confirm button to a single checkbox: checking it enables confirm and
 * unchecking disables it, with no look at other boxes.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.base.items.CustomDialog;

final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
  final CustomDialog item;
  
  final FundEtcContractSigner owner;
  
  ItemCheckListener(FundEtcContractSigner signer, CustomDialog dialog) {
    this.owner = signer;
    this.item = dialog;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    this.item.getConfirmButton().setEnabled(isChecked);
  }
}
