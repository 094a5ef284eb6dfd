/*
 * On any checkbox change, recomputes whether the sign activity's contract dialog may be confirmed.
 * It scans the whole agreeCheckBoxes list rather than trusting the changed box alone.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Iterator;

final class SignCheckListener implements CompoundButton.OnCheckedChangeListener {
  final FundEtcContractSignActivity owner;
  
  SignCheckListener(FundEtcContractSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // A null or empty list returns early, leaving the confirm button as it was.
    if ((this.owner.agreeCheckBoxes == null) || (this.owner.agreeCheckBoxes.size() == 0)) {
      return;
    }
    Iterator<CheckBox> iterator = this.owner.agreeCheckBoxes.iterator();
    // the confirm button is enabled only when every agreement box is checked
    boolean allChecked = true;
    while (iterator.hasNext()) {
      if (!iterator.next().isChecked()) {
        allChecked = false;
        // One unchecked box settles the answer, so the scan stops there.
        break;
      }
    }
    this.owner.contractDialog.getConfirmButton().setEnabled(allChecked);
  }
}
