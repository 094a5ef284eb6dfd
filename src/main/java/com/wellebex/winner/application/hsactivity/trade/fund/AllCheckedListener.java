/*
 * On any checkbox change, recomputes whether the signer's contract dialog may be confirmed. It
 * scans the whole contractCheckBoxes list rather than trusting the changed box alone.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Iterator;

final class AllCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final FundEtcContractSigner owner;
  
  AllCheckedListener(FundEtcContractSigner signer) {
    this.owner = signer;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // A null or empty list returns early, leaving the confirm button as it was.
    if ((this.owner.contractCheckBoxes == null) || (this.owner.contractCheckBoxes.size() == 0)) {
      return;
    }
    Iterator<CheckBox> iterator = this.owner.contractCheckBoxes.iterator();
    // the confirm button is enabled only when every contract box is checked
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
