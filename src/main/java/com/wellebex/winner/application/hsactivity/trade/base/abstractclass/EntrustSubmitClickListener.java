/*
 * Click handler for the entrust page's two submit buttons. The main button first calls
 * protectedView on the clicked view, then stops if the main view reports it cannot submit. After
 * that it branches on checkEtcContract: when true, the product-type views send an appropriateness
 * check through the page's trade requester, and every other view shows the OTC agreement; when
 * false, the page goes straight to confirmAndSubmit. The extra submit button only refreshes the
 * main view.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCSubEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.OtcSecuBuyEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.ThridMarketBuyEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.ThridMarketDefiniteBuyEntrustView;
import com.wellebex.winner.trade.base.ProductInfo;
import com.wellebex.winner.trades.R;

final class EntrustSubmitClickListener implements View.OnClickListener {
    final WinnerTradeEntrustPage page;

    EntrustSubmitClickListener(WinnerTradeEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.trade_submit) {
            page.protectedView(v);
            // When the main view rejects its input, nothing further runs, but protectedView has
            // already been applied to the clicked button.
            if (!((WinnerTradeEntrustPage) page).mainView.canSubmit()) {
                return;
            }

            if (page.checkEtcContract()) {
                // OTC and third-market views query the product before entrusting
                final boolean productView = ((WinnerTradeEntrustPage)page).mainView instanceof FundOTCEntrustView || ((WinnerTradeEntrustPage)page).mainView instanceof FundOTCSubEntrustView || ((WinnerTradeEntrustPage)page).mainView instanceof OtcSecuBuyEntrustView || ((WinnerTradeEntrustPage)page).mainView instanceof ThridMarketBuyEntrustView || ((WinnerTradeEntrustPage)page).mainView instanceof ThridMarketDefiniteBuyEntrustView;
                if (productView) {
                    ((WinnerTradeEntrustPage)page).tradeModeHelper = new ProductInfo(2, ((WinnerTradeEntrustPage)page).mainView.getValue(FieldName.code), ((WinnerTradeEntrustPage)page).mainView.getValue(FieldName.prodta_no));
                    // The ProductInfo is built from the main view's code and prodta_no values,
                    // with 2 as its first argument, and is stored on the page's tradeModeHelper.
                    // That same object is then handed to the check.
                    page.tradeRequester.checkAppropriateness(((WinnerTradeEntrustPage)page).tradeModeHelper);
                } else {
                    page.showOtcAgreement();
                }

            } else {
                page.confirmAndSubmit();
            }

        } else if (id == R.id.trade_submit_ex) {
            page.refreshMainView();
        }
    }
}
