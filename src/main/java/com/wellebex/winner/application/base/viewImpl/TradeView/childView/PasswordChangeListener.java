/*
 * Click listener that asks the fragment's presenter to open function 1-21-2 titled '密码修改', using
 * the same openFunction path as the menu items.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.view.View;

final class PasswordChangeListener implements View.OnClickListener {
    final AbstractGeneralFragment fragment;
    
    PasswordChangeListener(AbstractGeneralFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        fragment.presenter.openFunction("1-21-2", "密码修改");
    }
}
