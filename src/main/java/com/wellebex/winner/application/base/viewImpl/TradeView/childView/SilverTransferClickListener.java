/*
 * Click listener that delegates to openSilverTransfer on the LoginSuccFragment's presenter, which
 * needs a loaded session.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.view.View;

final class SilverTransferClickListener implements View.OnClickListener {
    final LoginSuccFragment fragment;
    
    SilverTransferClickListener(LoginSuccFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        fragment.presenter.openSilverTransfer();
    }
}
