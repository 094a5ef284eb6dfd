/*
 * Opens the add-collateral screen for the contract shown on a top-up page, passing the contract's
 * market value and exchange type and expecting a result under request code 300.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseBuchangView;

final class RepurchaseBuCangAddClickListener implements View.OnClickListener {
    final RepurchaseBuCangEntrustPage page;


    RepurchaseBuCangAddClickListener(RepurchaseBuCangEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens until the page's view exists and holds contract info; the view is cast
        // to RepurchaseBuchangView, so it must be of that type.
        if ((this.page.view == null) || (((RepurchaseBuchangView) this.page.view).getContractInfo() == null)) {
            return;
        }
        // Clears the shared static selection map, so amounts from an earlier selection are gone
        // before the new screen opens.
        if (RepurchaseNormalEntrustPage.selectedAmounts != null) {
            RepurchaseNormalEntrustPage.selectedAmounts.clear();
        }
        Intent intent = new Intent();
        intent.putExtra("shizhi", ((RepurchaseBuchangView) this.page.view).getContractInfo().getMarketValue());
        intent.putExtra("exchange_type", ((RepurchaseBuchangView) this.page.view).getContractInfo().getExchangeType());
        intent.setClass(this.page, RepurchaseBucangAddActivity.class);
        this.page.startActivityForResult(intent, 300);
    }

}
