/*
 * Enables the contract dialog's agree button only when every contract checkbox is checked, and
 * re-scans the whole list on each toggle.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class ContractCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AgreementSigner owner;

    ContractCheckListener(AgreementSigner owner) {
        this.owner = owner;
    }

    @Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no boxes the button is left as it is. Example: three templates with two boxes
        // ticked keep it disabled.
        if (owner.contractCheckBoxes != null && owner.contractCheckBoxes.size() != 0) {
            boolean enableOK = true;
            for (CheckBox checkBox : owner.contractCheckBoxes) {
                if (!checkBox.isChecked()) {
                    enableOK = false;
                    break;
                }
            }
            owner.contractDialog.getPositiveButton().setEnabled(enableOK);
        }
    }
}
