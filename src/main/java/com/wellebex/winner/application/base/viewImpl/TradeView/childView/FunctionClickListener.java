/*
 * Click listener that passes the function id and title it was built with to the fragment
 * presenter's openFunction, which picks the screen to open.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.view.View;

final class FunctionClickListener implements View.OnClickListener {
    final AbstractGeneralFragment fragment;
    final String functionId;
    final String title;
    
    FunctionClickListener(AbstractGeneralFragment fragment, String functionId, String title) {
        this.fragment = fragment;
        this.functionId = functionId;
        this.title = title;
    }
    
    @Override
    public final void onClick(View v) {
        fragment.presenter.openFunction(functionId, title);
    }
}
