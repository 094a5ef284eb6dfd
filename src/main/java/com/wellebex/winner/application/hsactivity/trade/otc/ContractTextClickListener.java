/*
 * Opens screen "1-90" from AgreementSigner's activity, passing a fixed title and the tapped view's
 * tag as key_url.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

/**
 * Opens the e-contract text for a tapped contract item; the clicked view's tag holds the contract
 * address as set up by AgreementSigner.
 */
final class ContractTextClickListener implements View.OnClickListener {
    final AgreementSigner owner;

    ContractTextClickListener(AgreementSigner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("title", "电子合同文本");
        // The tag is cast to String, so each contract item's tag must be a String.
        intent.putExtra("key_url", (String) v.getTag());
        ActivityNavigator.openActivity(owner.activity, "1-90", intent);
    }
}
